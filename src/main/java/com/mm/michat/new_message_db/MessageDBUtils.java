package com.mm.michat.new_message_db;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.ChatMessage;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;

import org.json.JSONObject;

import java.io.File;

/**
 * Operations on the local chat store that the screens call: marking messages deleted or
 * withdrawn, drafts, summaries, and the clean-up actions of the settings.
 */
public class MessageDBUtils {

    /** Empties the session list (the messages stay). */
    public static void cleanAllSession() {
        ConversionDB.clearAllRecord();
        MiChatApplication.unReadUserTopListBeanList.clear();
    }

    /** Deletes every stored message; the conversations stay, without a last message. */
    public static void cleanAllChattingrecords() {
        for (String table : ChatMessageDB.allTables()) {
            MessageDBHelper.db().execSQL("DROP TABLE IF EXISTS \"" + table + "\"");
        }
        ConversionDB.updateAll("summary", "");
    }

    /** Deletes the files in the app's cache folders. */
    public static void cleanAllCache() {
        deleteContents(MiChatApplication.getContext().getCacheDir());
        deleteContents(MiChatApplication.getContext().getExternalCacheDir());
    }

    /** Deletes all messages and conversations (another account signs in). */
    public static void clearAppChatAllData() {
        for (String table : ChatMessageDB.allTables()) {
            MessageDBHelper.db().execSQL("DROP TABLE IF EXISTS \"" + table + "\"");
        }
        ConversionDB.clearAllRecord();
        MiChatApplication.unReadUserTopListBeanList.clear();
    }

    /** Deletes the messages of one peer. */
    public static void clearOneUserChatDB(String userId) {
        ChatMessageDB.dropTable(userId);
    }

    /** Sets the conversation's last message from the peer's newest stored message ("" if none). */
    public static void updateConversionSummary(String userId) {
        MessageBean last = ChatMessageDB.queryLastRecord(userId);
        ConversionDB.updateField(userId, "summary", last == null ? "" : last.summary);
        ConversionDB.updateField(userId, "msg_id", last == null ? "" : last.msg_id);
    }

    public static String getCoversionDraft(String userId) {
        ConversionBean c = ConversionDB.queryRecord(userId);
        return c == null ? "" : c.draft;
    }

    public static void updateCoversionDraft(String userId, String draft) {
        ConversionDB.updateField(userId, "draft", draft);
    }

    /** Removes a message from its peer's table. */
    public static int deleteOneMsg(MessageBean bean) {
        return bean == null ? 0 : ChatMessageDB.deleteRecord(bean);
    }

    /** Marks a message deleted; returns the number of rows changed (0 if it is not stored). */
    public static int updateMsgHasDelete(MessageBean bean) {
        MessageBean stored = bean == null ? null : ChatMessageDB.queryOne(bean);
        if (stored == null) {
            return 0;
        }
        stored.status = MessageStatus.msg_has_delete;
        int n = ChatMessageDB.updateRecord(stored);
        updateConversionSummary(bean.user_id);
        return n;
    }

    /**
     * Turns a stored message into the withdraw notice that bean carries (a text line whose text
     * is bean.desrc).
     */
    public static void updateMsgHasRevoke(MessageBean bean) {
        MessageBean stored = ChatMessageDB.queryOne(bean);
        if (stored == null) {
            return;
        }
        stored.status = MessageStatus.msg_has_revoke;
        stored.msg_type = MessageBigType.messageText;
        stored.desrc = bean.desrc;
        stored.summary = bean.desrc;
        ChatMessageDB.updateRecord(stored);
    }

    /** When the withdrawn message is the conversation's last one, its summary becomes the notice. */
    public static void updateConversionMsgHasRevoke(MessageBean bean) {
        ConversionBean c = ConversionDB.queryRecord(bean.user_id);
        if (c != null && bean.msg_id.equals(c.msg_id)) {
            ConversionDB.updateField(bean.user_id, "summary", bean.desrc);
        }
    }

    /** Clears the message-charge notes of all conversations. */
    public static void resetChargeDesc() {
        ConversionDB.updateAll("charge_desc", "");
    }

    /** Keeps the downloaded file of a voice message. */
    public static void updateCustomVoicePath(MessageBean bean, String path) {
        MessageBean stored = ChatMessageDB.queryOne(bean);
        if (stored != null) {
            stored.voice_path = path;
            ChatMessageDB.updateRecord(stored);
        }
    }

    /**
     * The stored/shown form of an IM message in the conversation with userId; actionId is the
     * action of a custom message (-1 for others). Null when there is no IM message.
     */
    public static MessageBean constructionSendMessage(ChatMessage message, String userId, int actionId) {
        if (message == null || message.getMessage() == null) {
            return null;
        }
        TIMMessage im = message.getMessage();
        MessageBean bean = new MessageBean();
        bean.user_id = userId == null ? "" : userId;
        bean.msg_id = message.getMsgId() == null ? "" : message.getMsgId();
        bean.msg_seq = message.getMsgSeq();
        bean.msg_timestamp = message.getTimestamp();
        bean.isSelf = message.isSelf() ? 1 : 0;
        bean.read = message.isSelf() || message.isRead() ? 1 : 0;
        bean.peer_read = message.isPeerReaded() ? 1 : 0;
        bean.status = status(message.getMessageStatus());
        bean.summary = message.getSummary() == null ? "" : message.getSummary();
        bean.custom_int = actionId;
        TIMElem first = im.getElementCount() > 0 ? im.getElement(0) : null;
        TIMElemType type = first == null ? TIMElemType.Text : first.getType();
        if (type == TIMElemType.Custom) {
            bean.desrc = message.getDesc() == null ? "" : message.getDesc();
            JSONObject json = json(bean.desrc);
            if (actionId == 814) {
                bean.msg_type = MessageBigType.messageCustomVoice;
                bean.voice_duration = json.optLong("duration");
            } else if (actionId == 815) {
                bean.msg_type = MessageBigType.messageCustomVideo;
                bean.video_path = json.optString("video_url");
                bean.video_preview = json.optString("cover_url");
                bean.video_duration = json.optLong("duration");
            } else {
                bean.msg_type = MessageBigType.messageCustom;
                bean.image_large_path = json.optString("url");
            }
        } else if (type == TIMElemType.Image) {
            bean.msg_type = MessageBigType.messageImage;
            bean.imagelocal_path = message.getMediaLocalPath();
            bean.image_large_path = message.getMediaRemotePath();
        } else if (type == TIMElemType.Sound) {
            bean.msg_type = MessageBigType.messageSound;
            bean.voice_path = message.getMediaLocalPath();
            bean.voice_duration = message.getDuration();
        } else if (type == TIMElemType.Video) {
            bean.msg_type = MessageBigType.messageVideo;
            bean.video_path = message.getMediaRemotePath();
            bean.video_duration = message.getDuration();
        } else {
            bean.msg_type = MessageBigType.messageText;
            bean.desrc = bean.summary;
        }
        return bean;
    }

    static int status(TIMMessageStatus status) {
        if (status == TIMMessageStatus.Sending) {
            return MessageStatus.msg_sending;
        }
        if (status == TIMMessageStatus.SendFail) {
            return MessageStatus.msg_send_fail;
        }
        return MessageStatus.msg_send_succ;
    }

    static JSONObject json(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteContents(f);
            }
            f.delete();
        }
    }
}
