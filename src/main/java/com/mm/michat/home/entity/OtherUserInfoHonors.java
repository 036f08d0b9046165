package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 用户的勋章（用户资料 "medals" 的列表项）；is_own 为 "1" 时显示已获得的图 image_owner。
 */
public class OtherUserInfoHonors implements Parcelable {
    @SerializedName("name")
    public String name;
    @SerializedName("image")
    public String image;
    @SerializedName("image_owner")
    public String image_owner;
    @SerializedName("is_own")
    public String is_own;

    public OtherUserInfoHonors() {
    }

    protected OtherUserInfoHonors(Parcel in) {
        name = in.readString();
        image = in.readString();
        image_owner = in.readString();
        is_own = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(image_owner);
        dest.writeString(is_own);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OtherUserInfoHonors> CREATOR = new Creator<OtherUserInfoHonors>() {
        @Override
        public OtherUserInfoHonors createFromParcel(Parcel in) {
            return new OtherUserInfoHonors(in);
        }

        @Override
        public OtherUserInfoHonors[] newArray(int size) {
            return new OtherUserInfoHonors[size];
        }
    };
}
