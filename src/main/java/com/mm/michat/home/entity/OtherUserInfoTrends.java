package com.mm.michat.home.entity;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.personal.entity.TrendsModel;

/**
 * 用户资料里的动态缩略（"trends" 的列表项）：图片或视频封面与锁定状态。它是一条动态（TrendsModel），
 * 资料页的视频条把它们交给视频列表（UserIntentManager.navToVideoList）。
 */
public class OtherUserInfoTrends extends TrendsModel {
    @SerializedName("url")
    public String url;
    @SerializedName("converurl")
    public String converurl;

    public OtherUserInfoTrends() {
    }

    protected OtherUserInfoTrends(Parcel in) {
        super(in);
        url = in.readString();
        converurl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(url);
        dest.writeString(converurl);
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
