package com.mm.michat.chat.utils.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mm.framework.klog.KLog;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.base.utils.UploadFileService;
import com.mm.michat.chat.adapter.MsgListAdapter;
import com.mm.michat.chat.entity.AdapterEvent;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.entity.LocationInfoBean;
import com.mm.michat.chat.entity.TextMessage;
import com.mm.michat.chat.entity.VoiceMessage;
import com.mm.michat.chat.entity.YaoQingBean;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.home.entity.OtherUserInfoReqParam;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.new_message_db.MessageBean;
import com.mm.michat.new_message_db.MessageDBUtils;
import com.mm.michat.new_message_db.MessageStatus;
import com.mm.michat.personal.entity.DemandPhoBean;
import com.tencent.imsdk.TIMConversationType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Sends chat messages to the user bound with bindData. A message that the chat shows gets a row
 * at once (AdapterEvent "add", status sending), then "success" or "failed" when IM answers, and
 * is stored in the local history either way. Photos, voice clips and videos are uploaded to the
 * file server first and go out as custom messages carrying their address (see CustomMessage).
 */
public class SendMessage {

    private static final String TAG = SendMessage.class.getSimpleName();

    private static final SendMessage INSTANCE = new SendMessage();

    private String userId = "";
    private WeakReference<Context> context;
    private MsgListAdapter<MessageBean> adapter;

    private SendMessage() {
    }

    public static SendMessage getInstance() {
        return INSTANCE;
    }

    public void bindData(String userId, WeakReference<Context> context) {
        bindData(userId, context, null);
    }

    /** Binds the receiver, the screen and (in the chat) the list the rows are shown in. */
    public void bindData(String userId, WeakReference<Context> context, MsgListAdapter<MessageBean> adapter) {
        this.userId = userId == null ? "" : userId;
        this.context = context;
        this.adapter = adapter;
    }

    /** Forgets the screen and the list when the chat closes. */
    public void releaseResource() {
        context = null;
        adapter = null;
    }

    public void sendTextMsg(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        send(new TextMessage(text), -1, true);
    }

    /** Uploads the photo at path, then sends it (801, Ext "image"). */
    public void sendImageMsg(String path, boolean isOri) {
        final String target = userId;
        upload(path, new ReqCallback<String>() {
            @Override
            public void onSuccess(String url) {
                JSONObject json = card(CustomMessage.EXT_IMAGE);
                try {
                    json.put("url", url);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                sendTo(target, new CustomMessage(json.toString()), CustomMessage.ACTION_CARD, true);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                toast("图片发送失败：" + errMsg);
            }
        });
    }

    /**
     * Sends a message built elsewhere. A voice clip (VoiceMessage) is uploaded first; a clip whose
     * file is gone is not sent.
     */
    public void sendMsgCheck(final ChatMessage message) {
        if (message instanceof VoiceMessage) {
            final VoiceMessage voice = (VoiceMessage) message;
            final String target = userId;
            upload(voice.getFilePath(), new ReqCallback<String>() {
                @Override
                public void onSuccess(String url) {
                    voice.setVoiceUrl(url);
                    sendTo(target, voice, 814, true);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    toast("语音发送失败：" + errMsg);
                }
            });
        } else if (message instanceof CustomMessage) {
            send(message, ((CustomMessage) message).getUserAction(), true);
        } else {
            send(message, -1, true);
        }
    }

    /** Uploads a video and its cover, then sends it (815, Ext "video"); duration in seconds. */
    public void sendUGCMessage(final String videoPath, final String coverPath, final long duration) {
        final String target = userId;
        upload(videoPath, new ReqCallback<String>() {
            @Override
            public void onSuccess(final String videoUrl) {
                ReqCallback<String> withCover = new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String coverUrl) {
                        try {
                            JSONObject json = new JSONObject().put("Ext", CustomMessage.EXT_VIDEO).put("video_url", videoUrl)
                                    .put("cover_url", coverUrl).put("duration", duration);
                            sendTo(target, new CustomMessage(json.toString()), 815, true);
                        } catch (JSONException e) {
                            throw new IllegalStateException(e);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        onSuccess("");
                    }
                };
                if (TextUtils.isEmpty(coverPath)) {
                    withCover.onSuccess("");
                } else {
                    upload(coverPath, withCover);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                toast("视频发送失败：" + errMsg);
            }
        });
    }

    /** Sends a card of the given kind (801 with that Ext), e.g. "askPhotoPay" to ask for a photo. */
    public void sendCustomMsg(String ext) {
        send(new CustomMessage(card(ext).toString()), CustomMessage.ACTION_CARD, true);
    }

    /** Sends the photo given for a photo request (801, Ext "askPhotoResult"). */
    public void sendCustomMsg(DemandPhoBean data) {
        JSONObject json = card(CustomMessage.EXT_ASK_PHOTO_RESULT);
        try {
            json.put("url", data.url).put("msgTimestamp", data.msgTimestamp);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        send(new CustomMessage(json.toString()), CustomMessage.ACTION_CARD, true);
    }

    /** Sends a location (809, Ext "ext_LocationData"). */
    public void sendCustomMsg(LocationInfoBean location) {
        if (location == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject().put("Ext", CustomMessage.EXT_LOCATION)
                    .put("locationLat", location.getLat()).put("locationLng", location.getLng())
                    .put("locationPoi", location.getPoi() == null ? "" : location.getPoi())
                    .put("locationImgUrl", location.getImgUrl() == null ? "" : location.getImgUrl());
            send(new CustomMessage(json.toString()), 809, true);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends a blind-date invitation or its cancellation; it is not shown in the chat. */
    public void sendCustomMsg(YaoQingBean yaoQingBean) {
        send(new CustomMessage(new Gson().toJson(yaoQingBean)), yaoQingBean.getUserAction(), false);
    }

    /** Sends the record of a call (1000 video, 1001 audio) with its text. */
    public void sendCustomMsg(int userAction, String desc) {
        send(new CustomMessage(userAction, desc), userAction, true);
    }

    /** Shows msg on the bound screen while it is alive. */
    private void toast(String msg) {
        Context ctx = context != null ? context.get() : null;
        if (ctx != null) {
            ToastUtil.showShortToastCenter(ctx, msg);
        }
    }

    private static JSONObject card(String ext) {
        try {
            return new JSONObject().put("UserAction", CustomMessage.ACTION_CARD).put("Ext", ext);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void upload(String path, final ReqCallback<String> callback) {
        if (TextUtils.isEmpty(path) || !new java.io.File(path).exists()) {
            callback.onFail(-1, "文件不存在");
            return;
        }
        new UploadFileService().uploadFile(path, new ReqCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> urls) {
                if (urls == null || urls.isEmpty()) {
                    callback.onFail(-1, "上传失败");
                } else {
                    callback.onSuccess(urls.get(0));
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                callback.onFail(errCode, errMsg);
            }
        });
    }

    /**
     * Sends message to userId without changing the binding (greetings and gifts sent from
     * outside the chat); it shows in userId's chat when that is the one open.
     */
    public void send(String userId, ChatMessage message) {
        int action = message instanceof CustomMessage ? ((CustomMessage) message).getUserAction() : -1;
        sendTo(userId, message, action, true);
    }

    private void send(ChatMessage message, int actionId, boolean showInChat) {
        sendTo(userId, message, actionId, showInChat);
    }

    private void sendTo(final String target, final ChatMessage message, final int actionId, final boolean showInChat) {
        if (TextUtils.isEmpty(target)) {
            KLog.w(TAG, "no receiver bound, message dropped");
            return;
        }
        OtherUserInfoReqParam self = new OtherUserInfoReqParam();
        self.userid = UserSession.getUserid();
        self.headpho = UserSession.getSelfHeadpho();
        message.setFromUser(self);
        final MessageBean bean = showInChat ? MessageDBUtils.constructionSendMessage(message, target, actionId) : null;
        if (bean != null) {
            bean.setStatus(MessageStatus.msg_sending);
            if (message instanceof VoiceMessage) {
                bean.setVoice_path(((VoiceMessage) message).getFilePath());
                bean.setVoice_duration(message.getDuration());
            }
            MessageBean last = adapter != null && target.equals(userId) ? adapter.getLastMessage() : null;
            bean.setHasTime(bean.getMsg_timestamp(), last != null ? last.getMsg_timestamp() : 0);
            EventBus.getDefault().post(new AdapterEvent("add", bean));
        }
        new ChatService(target, TIMConversationType.C2C).sendMessage(message, new ReqCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage sent) {
                if (bean == null) {
                    return;
                }
                sent.save();
                bean.setMsg_seq(sent.getMsgSeq());
                bean.setMsg_timestamp(sent.getTimestamp());
                EventBus.getDefault().post(new AdapterEvent("success", bean));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                KLog.w(TAG, "send failed " + errCode + " " + errMsg);
                if (bean == null) {
                    return;
                }
                message.save();
                bean.setStatus(MessageStatus.msg_send_fail);
                EventBus.getDefault().post(new AdapterEvent("failed", bean, errCode, errMsg));
            }
        });
    }
}
