package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One photo of a user's photo wall: its id, picture and cover urls, whether it is locked for the
 * viewer ("1") and whether it is the cover ("1").
 */
public class PhotoModel implements Parcelable, Serializable {
    @SerializedName("photoid")
    public String id;
    @SerializedName("url")
    public String url;
    @SerializedName("converurl")
    public String converurl;
    @SerializedName("islock")
    public String islock;
    @SerializedName("iscover")
    public String iscover;

    public PhotoModel() {
    }

    protected PhotoModel(Parcel in) {
        id = in.readString();
        url = in.readString();
        converurl = in.readString();
        islock = in.readString();
        iscover = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(url);
        dest.writeString(converurl);
        dest.writeString(islock);
        dest.writeString(iscover);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhotoModel> CREATOR = new Creator<PhotoModel>() {
        @Override
        public PhotoModel createFromParcel(Parcel in) {
            return new PhotoModel(in);
        }

        @Override
        public PhotoModel[] newArray(int size) {
            return new PhotoModel[size];
        }
    };
}
