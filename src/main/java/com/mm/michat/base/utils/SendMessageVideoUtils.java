package com.mm.michat.base.utils;

import android.content.Context;

import com.mm.michat.chat.adapter.MsgListAdapter;
import com.mm.michat.chat.entity.AdapterEvent;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.entity.MessageVideoBean;
import com.mm.michat.chat.utils.manager.ChatService;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.callback.UploadVideoCallback;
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
 * Sends recorded videos like SendMessageVoiceUtils sends voice: shown as sending ("add"), the
 * video and then its cover are uploaded, then a custom video message (815, Ext "video" with
 * video_url, cover_url and duration) goes to the peer; "videosuccess" / "videofailed" update the
 * row. A failed upload keeps uploadVideoFailedErrorCode for reUploadAndSend.
 */
public class SendMessageVideoUtils {

    public static final int uploadVideoFailedErrorCode = 120005;
    private static SendMessageVideoUtils instance;

    public static synchronized SendMessageVideoUtils getInstance() {
        if (instance == null) instance = new SendMessageVideoUtils();
        return instance;
    }

    /** Whether the recorded file is complete (exists, not empty, no longer growing). */
    public static Boolean checkFileWritingOn(File file) {
        return SendMessageVoiceUtils.fileSettled(file);
    }

    public void addListAndDispose(MessageVideoBean videoBean) {
        MessageBean bean = new MessageBean();
        bean.setUser_id(videoBean.getTarget_id());
        bean.setMsg_id(videoBean.getMsg_id());
        bean.setMsg_seq(videoBean.getMsg_sel());
        bean.setMsg_timestamp(videoBean.getTimestamp());
        bean.setMsg_type(MessageBigType.messageCustomVideo);
        bean.setIsSelf(1);
        bean.setRead(1);
        bean.setStatus(MessageStatus.msg_sending);
        bean.setVideo_path(videoBean.getVideofilePath());
        bean.setVideo_preview(videoBean.getConverfilePath());
        bean.setVideo_duration(videoBean.getDuration());
        bean.setSummary("[视频]");
        EventBus.getDefault().post(new AdapterEvent("add", bean));
        upload(bean, videoBean);
    }

    public void reUploadAndSend(MessageBean message, Context context, MsgListAdapter<MessageBean> adapter) {
        MessageVideoBean videoBean = new MessageVideoBean();
        videoBean.setTarget_id(message.getUser_id());
        videoBean.setMsg_id(message.getMsg_id());
        videoBean.setMsg_sel(message.getMsg_seq());
        videoBean.setTimestamp(message.getMsg_timestamp());
        videoBean.setVideofilePath(message.getVideo_path());
        videoBean.setConverfilePath(message.getVideo_preview());
        videoBean.setDuration(message.getVideo_duration());
        MessageDBUtils.deleteOneMsg(message);
        message.setStatus(MessageStatus.msg_sending);
        message.setCustom_int(0);
        message.setCustom_ext4("");
        if (adapter != null) adapter.updateMessage(message);
        upload(message, videoBean);
    }

    private void upload(final MessageBean bean, MessageVideoBean videoBean) {
        File video = FileUtil.getFileByPath(videoBean.getVideofilePath());
        if (!FileUtil.isFile(video)) {
            failed(bean, videoBean, uploadVideoFailedErrorCode, "视频文件不存在");
            return;
        }
        new UploadFileService().uploadVideoFile("video", video, "0", videoBean, new UploadVideoCallback<UpLoadBean>() {
            @Override
            public void onSuccess(UpLoadBean uploaded, MessageVideoBean request) {
                if (uploaded == null || StringUtil.isEmpty(uploaded.url)) {
                    failed(bean, request, uploadVideoFailedErrorCode, "上传失败");
                } else {
                    uploadCover(bean, request, uploaded.url);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg, MessageVideoBean request) {
                failed(bean, request, uploadVideoFailedErrorCode, errMsg);
            }
        });
    }

    /** The cover is optional: without one (or if its upload fails) the video goes without it. */
    private void uploadCover(final MessageBean bean, MessageVideoBean videoBean, final String videoUrl) {
        File cover = FileUtil.getFileByPath(videoBean.getConverfilePath());
        if (!FileUtil.isFile(cover)) {
            send(bean, videoBean, videoUrl, "");
            return;
        }
        new UploadFileService().uploadVideoFile("image", cover, "0", videoBean, new UploadVideoCallback<UpLoadBean>() {
            @Override
            public void onSuccess(UpLoadBean uploaded, MessageVideoBean request) {
                send(bean, request, videoUrl, uploaded == null ? "" : StringUtil.show(uploaded.url));
            }

            @Override
            public void onFail(int errCode, String errMsg, MessageVideoBean request) {
                send(bean, request, videoUrl, "");
            }
        });
    }

    private void send(final MessageBean bean, final MessageVideoBean videoBean, String videoUrl, String coverUrl) {
        String desc;
        try {
            desc = new JSONObject().put("Ext", CustomMessage.EXT_VIDEO).put("video_url", videoUrl)
                    .put("cover_url", coverUrl).put("duration", videoBean.getDuration()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        bean.setDesrc(desc);
        new ChatService(videoBean.getTarget_id(), TIMConversationType.C2C).sendMessage(new CustomMessage(desc),
                new ReqCallback<ChatMessage>() {
                    @Override
                    public void onSuccess(ChatMessage sent) {
                        sent.save();
                        bean.setMsg_seq(sent.getMsgSeq());
                        bean.setStatus(MessageStatus.msg_send_succ);
                        EventBus.getDefault().post(new AdapterEvent("videosuccess", bean, videoBean, 0, ""));
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        failed(bean, videoBean, errCode, errMsg);
                    }
                });
    }

    private void failed(MessageBean bean, MessageVideoBean videoBean, int code, String message) {
        bean.setStatus(MessageStatus.msg_send_fail);
        bean.setCustom_int(code);
        bean.setCustom_ext4(StringUtil.show(message));
        ChatMessageDB.insertRecord(bean);
        EventBus.getDefault().post(new AdapterEvent("videofailed", bean, videoBean, code, StringUtil.show(message)));
    }
}
