package com.mm.michat.base.utils;

import android.content.Context;

import com.mm.michat.chat.adapter.MsgListAdapter;
import com.mm.michat.chat.entity.AdapterEvent;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.entity.MessageVoiceBean;
import com.mm.michat.chat.utils.manager.ChatService;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.callback.UploadVoiceCallback;
import com.mm.michat.new_message_db.ChatMessageDB;
import com.mm.michat.new_message_db.MessageBean;
import com.mm.michat.new_message_db.MessageBigType;
import com.mm.michat.new_message_db.MessageDBUtils;
import com.mm.michat.new_message_db.MessageStatus;
import com.mm.michat.personal.entity.UpLoadBean;
import com.tencent.imsdk.TIMConversationType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Sends recorded voice messages: each one is shown at once as "sending" (AdapterEvent "add"),
 * its file is uploaded to the app's file server, and then a custom voice message (814, Ext
 * "voice" with voice_url and duration) goes to the peer; the row is then updated by
 * "voicesuccess" or "voicefailed". A failed upload keeps uploadVoiceFailedErrorCode, so the
 * resend button can upload it again (reUploadAndSend).
 */
public class SendMessageVoiceUtils {

    public static final int uploadVoiceFailedErrorCode = 120004;
    private static SendMessageVoiceUtils instance;
    private final String kind;
    private final int uploadFailedCode;
    private final String name;

    public static synchronized SendMessageVoiceUtils getInstance() {
        if (instance == null) instance = new SendMessageVoiceUtils(CustomMessage.EXT_VOICE, uploadVoiceFailedErrorCode, "语音");
        return instance;
    }

    /** kind: the Ext, the upload's media type and the start of the events' names; name: what the user calls it. */
    SendMessageVoiceUtils(String kind, int uploadFailedCode, String name) {
        this.kind = kind;
        this.uploadFailedCode = uploadFailedCode;
        this.name = name;
    }

    /**
     * Whether a just-recorded file is complete: it exists, is not empty and has stopped growing
     * (its length is read again until two reads agree, for at most two seconds). Runs off the
     * main thread.
     */
    public static Boolean checkFileWritingOn(File file) {
        return fileSettled(file);
    }

    private static boolean fileSettled(File file) {
        if (file == null) return false;
        long last = -1;
        for (int i = 0; i < 20; i++) {
            long len = file.exists() ? file.length() : -1;
            if (len > 0 && len == last) return true;
            last = len;
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Shows the message as sending and starts its upload and send. */
    public void addListAndDispose(MessageVoiceBean voiceBean) {
        MessageBean bean = new MessageBean();
        bean.setUser_id(voiceBean.getTarget_id());
        bean.setMsg_id(voiceBean.getMsg_id());
        bean.setMsg_seq(voiceBean.getMsg_sel());
        bean.setMsg_timestamp(voiceBean.getTimestamp());
        bean.setIsSelf(1);
        bean.setRead(1);
        bean.setStatus(MessageStatus.msg_sending);
        bean.setSummary("[" + name + "]");
        show(bean, voiceBean);
        EventBus.getDefault().post(new AdapterEvent("add", bean));
        upload(bean, voiceBean);
    }

    /** Sets the type, file and length that the message's row shows. */
    protected void show(MessageBean bean, MessageVoiceBean voiceBean) {
        bean.setMsg_type(MessageBigType.messageCustomVoice);
        bean.setVoice_path(voiceBean.getFilePath());
        bean.setVoice_duration(voiceBean.getDuration());
    }

    /** Uploads a message whose upload failed again and sends it. */
    public void reUploadAndSend(MessageBean message, Context context, MsgListAdapter<MessageBean> adapter) {
        MessageVoiceBean voiceBean = request(message);
        voiceBean.setTarget_id(message.getUser_id());
        voiceBean.setMsg_id(message.getMsg_id());
        voiceBean.setMsg_sel(message.getMsg_seq());
        voiceBean.setTimestamp(message.getMsg_timestamp());
        MessageDBUtils.deleteOneMsg(message);
        message.setStatus(MessageStatus.msg_sending);
        message.setCustom_int(0);
        message.setCustom_ext4("");
        if (adapter != null) adapter.updateMessage(message);
        upload(message, voiceBean);
    }

    /** The file and length of a message to send again. */
    protected MessageVoiceBean request(MessageBean message) {
        MessageVoiceBean voiceBean = new MessageVoiceBean();
        voiceBean.setFilePath(message.getVoice_path());
        voiceBean.setDuration(message.getVoice_duration());
        return voiceBean;
    }

    private void upload(final MessageBean bean, MessageVoiceBean voiceBean) {
        File file = FileUtil.getFileByPath(voiceBean.getFilePath());
        if (!FileUtil.isFile(file)) {
            failed(bean, voiceBean, uploadFailedCode, name + "文件不存在");
            return;
        }
        new UploadFileService().uploadVoiceFile(kind, file, "0", voiceBean, new UploadVoiceCallback<UpLoadBean>() {
            @Override
            public void onSuccess(UpLoadBean uploaded, MessageVoiceBean request) {
                if (uploaded == null || StringUtil.isEmpty(uploaded.url)) {
                    failed(bean, request, uploadFailedCode, "上传失败");
                } else {
                    uploaded(bean, request, uploaded.url);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg, MessageVoiceBean request) {
                failed(bean, request, uploadFailedCode, errMsg);
            }
        });
    }

    /** The file is on the file server at url: sends the message. */
    protected void uploaded(MessageBean bean, MessageVoiceBean voiceBean, String url) {
        send(bean, voiceBean, kind + "_url", url);
    }

    /** Sends the custom message: Ext, the given keys and values, and the length. */
    void send(final MessageBean bean, final MessageVoiceBean voiceBean, String... fields) {
        String desc;
        try {
            JSONObject json = new JSONObject().put("Ext", kind);
            for (int i = 0; i < fields.length; i += 2) {
                json.put(fields[i], fields[i + 1]);
            }
            desc = json.put("duration", voiceBean.getDuration()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        bean.setDesrc(desc);
        new ChatService(voiceBean.getTarget_id(), TIMConversationType.C2C).sendMessage(new CustomMessage(desc),
                new ReqCallback<ChatMessage>() {
                    @Override
                    public void onSuccess(ChatMessage sent) {
                        sent.save();
                        bean.setMsg_seq(sent.getMsgSeq());
                        bean.setStatus(MessageStatus.msg_send_succ);
                        EventBus.getDefault().post(event(kind + "success", bean, voiceBean, 0, ""));
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        failed(bean, voiceBean, errCode, errMsg);
                    }
                });
    }

    /** Marks the message failed, keeps it in the chat's history and tells the screen. */
    private void failed(MessageBean bean, MessageVoiceBean voiceBean, int code, String message) {
        bean.setStatus(MessageStatus.msg_send_fail);
        bean.setCustom_int(code);
        bean.setCustom_ext4(StringUtil.show(message));
        ChatMessageDB.insertRecord(bean);
        EventBus.getDefault().post(event(kind + "failed", bean, voiceBean, code, StringUtil.show(message)));
    }

    /** The screen's event about the message. */
    protected AdapterEvent event(String what, MessageBean bean, MessageVoiceBean voiceBean, int code, String message) {
        return new AdapterEvent(what, bean, voiceBean, code, message);
    }
}
