package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 用户收到的礼物（用户资料 "gifts" 与 gift/get_gift_byuser.php 的列表项）。
 */
public class OtherUserInfoGifts implements Parcelable {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("url")
    public String url;
    @SerializedName("num")
    public String num;
    @SerializedName("price")
    public String price;
    @SerializedName("mark")
    public String mark;

    public OtherUserInfoGifts() {
    }

    protected OtherUserInfoGifts(Parcel in) {
        id = in.readString();
        name = in.readString();
        url = in.readString();
        num = in.readString();
        price = in.readString();
        mark = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(num);
        dest.writeString(price);
        dest.writeString(mark);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OtherUserInfoGifts> CREATOR = new Creator<OtherUserInfoGifts>() {
        @Override
        public OtherUserInfoGifts createFromParcel(Parcel in) {
            return new OtherUserInfoGifts(in);
        }

        @Override
        public OtherUserInfoGifts[] newArray(int size) {
            return new OtherUserInfoGifts[size];
        }
    };
}
