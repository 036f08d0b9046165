package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 用户资料里的动态缩略（"trends" 的列表项）：图片或视频封面与锁定状态。
 */
public class OtherUserInfoTrends implements Parcelable {
    @SerializedName("trendid")
    public String trendid;
    @SerializedName("url")
    public String url;
    @SerializedName("converurl")
    public String converurl;
    @SerializedName("isvideo")
    public String isvideo;
    @SerializedName("islock")
    public String islock;

    public OtherUserInfoTrends() {
    }

    protected OtherUserInfoTrends(Parcel in) {
        trendid = in.readString();
        url = in.readString();
        converurl = in.readString();
        isvideo = in.readString();
        islock = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(trendid);
        dest.writeString(url);
        dest.writeString(converurl);
        dest.writeString(isvideo);
        dest.writeString(islock);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OtherUserInfoTrends> CREATOR = new Creator<OtherUserInfoTrends>() {
        @Override
        public OtherUserInfoTrends createFromParcel(Parcel in) {
            return new OtherUserInfoTrends(in);
        }

        @Override
        public OtherUserInfoTrends[] newArray(int size) {
            return new OtherUserInfoTrends[size];
        }
    };
}
