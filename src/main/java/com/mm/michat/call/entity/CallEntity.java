package com.mm.michat.call.entity;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.base.utils.GsonUtil;

import java.util.List;

/**
 * The call part of a custom IM message: the JSON that call signals (CallMessageType) and call
 * heartbeats (CallHeart) carry. userAction tells them apart: 128-135 signals, 136 heartbeat.
 */
public class CallEntity {

    @SerializedName("UserAction")
    public int userAction;

    @SerializedName("AVRoomID")
    public int avRoomId;

    @SerializedName("CallType")
    public int callType = -1;

    @SerializedName("Sender")
    public String sender;

    @SerializedName("Targets")
    public List<String> targets;

    public String friendid;

    /** The call part of a custom message's data, or null when the data is not call JSON. */
    public static CallEntity fromJson(String json) {
        CallEntity entity = GsonUtil.parseJsonWithGson(json, CallEntity.class);
        return entity == null || entity.userAction == 0 ? null : entity;
    }
}
