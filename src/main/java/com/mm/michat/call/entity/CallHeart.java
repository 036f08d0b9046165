/*
 * Carries call signalling data (targets, action code, room number, call type, sender and friend
 * id) and can pass through a Parcel.
 */
package com.mm.michat.call.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.mm.michat.login.entity.UserSession;

import java.util.ArrayList;
import java.util.List;

public class CallHeart implements Parcelable {

    //被聊天者id集合
    public List<String> Targets = new ArrayList<>();

    //用户动作，默认 136
    public int UserAction = 136;

    //房间号
    public int AVRoomID = 0;

    public int CallType = -1;

    /**
     * Filled from UserSession on every construction, including the Parcel path before it is
     * overwritten.
     */
    public String Sender = UserSession.getUserid();

    //呼叫者
    public String friendid = "";

    public CallHeart() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering one side without
     * the other scrambles the values.
     */
    protected CallHeart(Parcel in) {
        Targets = in.createStringArrayList();
        UserAction = in.readInt();
        AVRoomID = in.readInt();
        CallType = in.readInt();
        Sender = in.readString();
        friendid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(Targets);
        dest.writeInt(UserAction);
        dest.writeInt(AVRoomID);
        dest.writeInt(CallType);
        dest.writeString(Sender);
        dest.writeString(friendid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to rebuild instances and arrays of this type from a Parcel.
     */
    public static final Creator<CallHeart> CREATOR = new Creator<CallHeart>() {
        @Override
        public CallHeart createFromParcel(Parcel in) {
            return new CallHeart(in);
        }

        @Override
        public CallHeart[] newArray(int size) {
            return new CallHeart[size];
        }
    };
}
