package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One duration/price of a VIP product: its id, name and colour, title (HTML), picture and the pay
 * modes allowed.
 */
public class VipPricesBean implements Parcelable {
    @SerializedName("priceid")
    public String priceid;
    @SerializedName("name")
    public String name;
    @SerializedName("name_color")
    public String name_color;
    @SerializedName("title")
    public String title;
    @SerializedName("url")
    public String url;
    @SerializedName("modes")
    public String modes;

    public VipPricesBean() {
    }

    protected VipPricesBean(Parcel in) {
        priceid = in.readString();
        name = in.readString();
        name_color = in.readString();
        title = in.readString();
        url = in.readString();
        modes = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(priceid);
        dest.writeString(name);
        dest.writeString(name_color);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(modes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VipPricesBean> CREATOR = new Creator<VipPricesBean>() {
        @Override
        public VipPricesBean createFromParcel(Parcel in) {
            return new VipPricesBean(in);
        }

        @Override
        public VipPricesBean[] newArray(int size) {
            return new VipPricesBean[size];
        }
    };
}
