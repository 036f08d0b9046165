package com.mm.michat.chat.entity;

import android.content.Context;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mm.michat.base.utils.JsonParse;
import com.mm.michat.call.entity.CallEntity;
import com.mm.michat.call.entity.CallHeart;
import com.mm.michat.chat.adapter.ChatAdapter;
import com.mm.michat.new_message_db.NewChatMessage;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * A custom message: one TIMCustomElem whose data is a JSON object (getDesc() returns that text).
 * Its kind is JsonParse.getUserAction of the JSON:
 * 128-135 call signalling (CallMessageType), 136 call heartbeat (CallHeart), 800 gift and 817
 * private gift (Ext "private_gift"), with the gift in CustomInfo; 801 a chat card: Ext "image"
 * (url), "card" (a user's profile), "askPhotoPay" (a photo request) or "askPhotoResult"
 * (the photo sent for it, url); 806 keep-alive; 809 location (Ext "ext_LocationData");
 * 814 voice (Ext "voice": voice_url, duration) and 815 video (Ext "video": video_url, cover_url,
 * duration) uploaded to the file server; 1000/1001 a video/audio call record with its text;
 * 8888 a tip (Ext "tips", text).
 */
public class CustomMessage extends ChatMessage {

    public static final String SUMMARY_LOCATION = "[位置]";
    public static final String SUMMARY_CARD = "[名片]";
    public static final String SUMMARY_SYSTEM_MSG = "[系统消息]";
    public static final String SUMMARY_GIFT = "[礼物消息]";
    public static final String SUMMARY_CUSTOM = "[自定义消息]";

    public static final int ACTION_GIFT = 800;
    public static final int ACTION_CARD = 801;
    public static final int ACTION_KEEP_ALIVE = 806;
    public static final int ACTION_VIDEO_CALL = 1000;
    public static final int ACTION_AUDIO_CALL = 1001;

    public static final String EXT_IMAGE = "image";
    public static final String EXT_CARD = "card";
    public static final String EXT_ASK_PHOTO = "askPhotoPay";
    public static final String EXT_ASK_PHOTO_RESULT = "askPhotoResult";
    public static final String EXT_LOCATION = "ext_LocationData";
    public static final String EXT_VOICE = "voice";
    public static final String EXT_VIDEO = "video";
    public static final String EXT_PRIVATE_GIFT = "private_gift";

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** A received message; the custom element is the one at index. */
    public CustomMessage(TIMMessage message, int index) {
        this.message = message;
        TIMElem elem = message.getElement(index);
        if (elem != null && elem.getType() == TIMElemType.Custom) {
            byte[] data = ((TIMCustomElem) elem).getData();
            desc = data == null ? "" : new String(data, UTF8);
        }
    }

    public CustomMessage(TIMMessage message) {
        this(message, 0);
    }

    /** A message carrying the given JSON text. */
    public CustomMessage(String json) {
        message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(json.getBytes(UTF8));
        message.addElement(elem);
        desc = json;
        ((TIMCustomElem) message.getElement(0)).setDesc(getSummary());
    }

    /** The heartbeat of a running call. */
    public CustomMessage(CallHeart callHeart) {
        this(new Gson().toJson(callHeart));
    }

    /** The record of a call (1000 video, 1001 audio) with the text to show, e.g. its length. */
    public CustomMessage(int userAction, String text) {
        this(callRecord(userAction, text));
    }

    /** A gift given to giftInfo.userid. */
    public CustomMessage(CustomGiftInfo giftInfo) {
        this(gift(giftInfo, false));
    }

    static String callRecord(int userAction, String text) {
        try {
            return new JSONObject().put("UserAction", userAction)
                    .put("CallType", userAction == ACTION_AUDIO_CALL ? 1 : 2)
                    .put("text", text == null ? "" : text).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The JSON of a gift message; a private gift goes with Ext "private_gift". */
    public static String gift(CustomGiftInfo giftInfo, boolean isPrivate) {
        try {
            JSONObject info = new JSONObject(new Gson().toJson(giftInfo));
            JSONObject json = new JSONObject().put("UserAction", ACTION_GIFT)
                    .put("ActionParam", giftInfo.userid).put("CustomInfo", info);
            if (isPrivate) {
                json.put("Ext", EXT_PRIVATE_GIFT);
            }
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The call part of the JSON (call signals and heartbeats), null for other messages. */
    public CallEntity getCallEntity() {
        return CallEntity.fromJson(desc);
    }

    public int getUserAction() {
        return JsonParse.getUserAction(desc);
    }

    /** The Ext field of the JSON, "" when there is none. */
    public String getExt() {
        try {
            return new JSONObject(desc).optString("Ext");
        } catch (JSONException | RuntimeException e) {
            return "";
        }
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder holder, Context context) {
        clearView(holder);
        TextView tv = new TextView(context);
        tv.setText(getSummary());
        getBubbleView(holder).addView(tv);
        showStatus(holder);
    }

    @Override
    public String getSummary() {
        int action = getUserAction();
        switch (action) {
            case ACTION_GIFT:
            case 817:
                return SUMMARY_GIFT;
            case 809:
                return SUMMARY_LOCATION;
            case 814:
                return "[语音]";
            case 815:
                return "[视频]";
            case ACTION_VIDEO_CALL:
                return "[视频通话]";
            case ACTION_AUDIO_CALL:
                return "[语音通话]";
            case 8888:
                return SUMMARY_SYSTEM_MSG;
            case ACTION_CARD:
                String ext = getExt();
                if (EXT_IMAGE.equals(ext) || EXT_ASK_PHOTO_RESULT.equals(ext)) {
                    return "[图片]";
                } else if (EXT_CARD.equals(ext)) {
                    return SUMMARY_CARD;
                } else if (EXT_ASK_PHOTO.equals(ext)) {
                    return "[求照片]";
                }
                return SUMMARY_CUSTOM;
            default:
                return SUMMARY_CUSTOM;
        }
    }

    /** Stores the message in the local history of its conversation. */
    @Override
    public void save() {
        String peer = message.getConversation() != null ? message.getConversation().getPeer() : "";
        new NewChatMessage(this, null, peer, peer, getUserAction());
    }
}
