package com.mm.michat.chat.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A location message: latitude, longitude, a description of the place and an image of the map
 * around it. It travels in the message as {"locationLat","locationLng","locationPoi",
 * "locationImgUrl"} (see JsonParse.getLocationMessageInfo).
 */
public class LocationInfoBean implements Parcelable {
    private double lat;
    private double lng;
    private String poi = "";
    private String imgUrl = "";

    public LocationInfoBean() {
    }

    public LocationInfoBean(double lat, double lng, String poi, String imgUrl) {
        this.lat = lat;
        this.lng = lng;
        this.poi = poi;
        this.imgUrl = imgUrl;
    }

    protected LocationInfoBean(Parcel in) {
        lat = in.readDouble();
        lng = in.readDouble();
        poi = in.readString();
        imgUrl = in.readString();
    }

    public static final Creator<LocationInfoBean> CREATOR = new Creator<LocationInfoBean>() {
        @Override
        public LocationInfoBean createFromParcel(Parcel in) {
            return new LocationInfoBean(in);
        }

        @Override
        public LocationInfoBean[] newArray(int size) {
            return new LocationInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(poi);
        dest.writeString(imgUrl);
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getPoi() {
        return poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
