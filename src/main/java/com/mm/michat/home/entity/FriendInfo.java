package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 用户资料里的亲密关系块（"friendlys"）：我对对方与对方对我的亲密度、称号和隐藏状态。
 */
public class FriendInfo implements Parcelable {
    @SerializedName("friendly")
    public String friendly;
    @SerializedName("friendtitle")
    public String friendtitle;
    @SerializedName("nexttitle")
    public String nexttitle;
    @SerializedName("friendhide")
    public String friendhide;
    @SerializedName("istop")
    public String istop;
    @SerializedName("otheruserid")
    public String otheruserid;
    @SerializedName("otherheadpho")
    public String otherheadpho;
    @SerializedName("othersmallheadpho")
    public String othersmallheadpho;
    @SerializedName("otherfriendly")
    public String otherfriendly;
    @SerializedName("otherfriendtitle")
    public String otherfriendtitle;
    @SerializedName("othernexttitle")
    public String othernexttitle;
    @SerializedName("otherfriendhide")
    public String otherfriendhide;
    @SerializedName("otherfollow")
    public String otherfollow;
    @SerializedName("kickingvalue")
    public String kickingvalue;
    @SerializedName("friendly_tips")
    public String friendly_tips;
    @SerializedName("friendly_link_one")
    public String friendly_link_one;
    @SerializedName("friendly_link_two")
    public String friendly_link_two;

    public FriendInfo() {
    }

    protected FriendInfo(Parcel in) {
        friendly = in.readString();
        friendtitle = in.readString();
        nexttitle = in.readString();
        friendhide = in.readString();
        istop = in.readString();
        otheruserid = in.readString();
        otherheadpho = in.readString();
        othersmallheadpho = in.readString();
        otherfriendly = in.readString();
        otherfriendtitle = in.readString();
        othernexttitle = in.readString();
        otherfriendhide = in.readString();
        otherfollow = in.readString();
        kickingvalue = in.readString();
        friendly_tips = in.readString();
        friendly_link_one = in.readString();
        friendly_link_two = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(friendly);
        dest.writeString(friendtitle);
        dest.writeString(nexttitle);
        dest.writeString(friendhide);
        dest.writeString(istop);
        dest.writeString(otheruserid);
        dest.writeString(otherheadpho);
        dest.writeString(othersmallheadpho);
        dest.writeString(otherfriendly);
        dest.writeString(otherfriendtitle);
        dest.writeString(othernexttitle);
        dest.writeString(otherfriendhide);
        dest.writeString(otherfollow);
        dest.writeString(kickingvalue);
        dest.writeString(friendly_tips);
        dest.writeString(friendly_link_one);
        dest.writeString(friendly_link_two);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FriendInfo> CREATOR = new Creator<FriendInfo>() {
        @Override
        public FriendInfo createFromParcel(Parcel in) {
            return new FriendInfo(in);
        }

        @Override
        public FriendInfo[] newArray(int size) {
            return new FriendInfo[size];
        }
    };
}
