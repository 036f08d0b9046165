package com.mm.michat.new_message_db;

import com.mm.michat.app.MiChatApplication;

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
