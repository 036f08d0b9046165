package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户资料里的守护块（"guard_info"），随 OtherUserInfoReqParam 一起打包。
 */
public class GuardInfo implements Parcelable {

    public GuardInfo() {
    }

    protected GuardInfo(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GuardInfo> CREATOR = new Creator<GuardInfo>() {
        @Override
        public GuardInfo createFromParcel(Parcel in) {
            return new GuardInfo(in);
        }

        @Override
        public GuardInfo[] newArray(int size) {
            return new GuardInfo[size];
        }
    };
}
