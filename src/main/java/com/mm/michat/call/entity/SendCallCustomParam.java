/*
 * Describes a user and the pricing of a call as strings, in two forms: JSON keyed by the
 * SerializedName on each field, and a Parcel in a fixed field order. getSendcallinfo turns a whole
 * instance into JSON through GsonUtil. The sendcallinfo field can carry such text along in the
 * Parcel.
 */
package com.mm.michat.call.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.base.utils.GsonUtil;

public class SendCallCustomParam implements Parcelable {
    @SerializedName(value = "userid")
    public String userid = "";//用户id
    @SerializedName(value = "nickname")
    public String nickname = "";//用户昵称
    @SerializedName(value = "usernum")
    public String usernum = "";// 用户米米号
    @SerializedName(value = "maxSeconds")
    public String maxSeconds = "";// 最大通话时长
    @SerializedName(value = "soundprice")
    public String soundprice = "";// 语音聊天价格
    @SerializedName(value = "videoprice")
    public String videoprice = "";// 视频聊天价格
    @SerializedName(value = "headpho")
    public String headpho = "";// 用户头像url
    @SerializedName(value = "sex")
    public String sex = "";// 用户性别
    /**
     * Unlike the fields above, this field and the next two default to null, which writeString and
     * readString carry through a Parcel as null.
     */
    @SerializedName(value = "plutevalue")
    public String plutevalue;
    @SerializedName(value = "charmvalue")
    public String charmvalue;
    @SerializedName(value = "cardtime")
    public String cardtime;

    /**
     * The only field without a SerializedName key.
     */
    public String sendcallinfo;


    public SendCallCustomParam() {
    }


    /**
     * Reads the twelve strings in the order writeToParcel writes them; a field added to one method
     * must go in the same place in the other.
     */
    protected SendCallCustomParam(Parcel in) {
        userid = in.readString();
        nickname = in.readString();
        usernum = in.readString();
        maxSeconds = in.readString();
        soundprice = in.readString();
        videoprice = in.readString();
        headpho = in.readString();
        sex = in.readString();
        plutevalue = in.readString();
        charmvalue = in.readString();
        cardtime=in.readString();
        sendcallinfo = in.readString();
    }

    /**
     * Static and separate from the sendcallinfo field: it returns fresh JSON for the given
     * instance and stores nothing.
     */
    public static String getSendcallinfo(SendCallCustomParam sendCallCustomParam) {

        return GsonUtil.toJson(sendCallCustomParam);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(nickname);
        dest.writeString(usernum);
        dest.writeString(maxSeconds);
        dest.writeString(soundprice);
        dest.writeString(videoprice);
        dest.writeString(headpho);
        dest.writeString(sex);
        dest.writeString(plutevalue);
        dest.writeString(charmvalue);
        dest.writeString(cardtime);
        dest.writeString(sendcallinfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SendCallCustomParam> CREATOR = new Creator<SendCallCustomParam>() {
        @Override
        public SendCallCustomParam createFromParcel(Parcel in) {
            return new SendCallCustomParam(in);
        }

        @Override
        public SendCallCustomParam[] newArray(int size) {
            return new SendCallCustomParam[size];
        }
    };
}
