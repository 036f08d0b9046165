package com.mm.michat.base.utils;

import com.mm.michat.chat.entity.AdapterEvent;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.entity.MessageVideoBean;
import com.mm.michat.chat.entity.MessageVoiceBean;
import com.mm.michat.common.callback.UploadVideoCallback;
import com.mm.michat.new_message_db.MessageBean;
import com.mm.michat.new_message_db.MessageBigType;
import com.mm.michat.personal.entity.UpLoadBean;

import java.io.File;

/**
 * Sends recorded videos like SendMessageVoiceUtils sends voice: shown as sending ("add"), the
 * video and then its cover are uploaded, then a custom video message (815, Ext "video" with
 * video_url, cover_url and duration) goes to the peer; "videosuccess" / "videofailed" update the
 * row. A failed upload keeps uploadVideoFailedErrorCode for reUploadAndSend.
 */
public class SendMessageVideoUtils extends SendMessageVoiceUtils {

    public static final int uploadVideoFailedErrorCode = 120005;
    private static SendMessageVideoUtils instance;

    public static synchronized SendMessageVideoUtils getInstance() {
        if (instance == null) instance = new SendMessageVideoUtils();
        return instance;
    }

    private SendMessageVideoUtils() {
        super(CustomMessage.EXT_VIDEO, uploadVideoFailedErrorCode, "视频");
    }

    @Override
    protected void show(MessageBean bean, MessageVoiceBean videoBean) {
        bean.setMsg_type(MessageBigType.messageCustomVideo);
        bean.setVideo_path(videoBean.getFilePath());
        bean.setVideo_preview(((MessageVideoBean) videoBean).getConverfilePath());
        bean.setVideo_duration(videoBean.getDuration());
    }

    @Override
    protected MessageVoiceBean request(MessageBean message) {
        MessageVideoBean videoBean = new MessageVideoBean();
        videoBean.setVideofilePath(message.getVideo_path());
        videoBean.setConverfilePath(message.getVideo_preview());
        videoBean.setDuration(message.getVideo_duration());
        return videoBean;
    }

    /** The cover is optional: without one (or if its upload fails) the video goes without it. */
    @Override
    protected void uploaded(final MessageBean bean, MessageVoiceBean videoBean, final String videoUrl) {
        File cover = FileUtil.getFileByPath(((MessageVideoBean) videoBean).getConverfilePath());
        if (!FileUtil.isFile(cover)) {
            send(bean, videoBean, "video_url", videoUrl, "cover_url", "");
            return;
        }
        new UploadFileService().uploadVideoFile("image", cover, "0", (MessageVideoBean) videoBean, new UploadVideoCallback<UpLoadBean>() {
            @Override
            public void onSuccess(UpLoadBean uploaded, MessageVideoBean request) {
                send(bean, request, "video_url", videoUrl, "cover_url", uploaded == null ? "" : StringUtil.show(uploaded.url));
            }

            @Override
            public void onFail(int errCode, String errMsg, MessageVideoBean request) {
                send(bean, request, "video_url", videoUrl, "cover_url", "");
            }
        });
    }

    @Override
    protected AdapterEvent event(String what, MessageBean bean, MessageVoiceBean videoBean, int code, String message) {
        return new AdapterEvent(what, bean, (MessageVideoBean) videoBean, code, message);
    }
}
