package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A VIP product of the choose-duration screen: its id, validity of the own membership (empty when
 * not held), texts, pictures, the link at the top right and its prices.
 */
public class VipProductsBean implements Parcelable {
    @SerializedName("productid")
    public String productid;
    @SerializedName("validity")
    public String validity;
    @SerializedName("name_next")
    public String name_next;
    @SerializedName("hint")
    public String hint;
    @SerializedName("right_name")
    public String right_name;
    @SerializedName("right_url")
    public String right_url;
    @SerializedName("lager_url")
    public String lager_url;
    @SerializedName("prices")
    public List<VipPricesBean> vipPricesBeen;

    public VipProductsBean() {
    }

    protected VipProductsBean(Parcel in) {
        productid = in.readString();
        validity = in.readString();
        name_next = in.readString();
        hint = in.readString();
        right_name = in.readString();
        right_url = in.readString();
        lager_url = in.readString();
        vipPricesBeen = in.createTypedArrayList(VipPricesBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productid);
        dest.writeString(validity);
        dest.writeString(name_next);
        dest.writeString(hint);
        dest.writeString(right_name);
        dest.writeString(right_url);
        dest.writeString(lager_url);
        dest.writeTypedList(vipPricesBeen);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VipProductsBean> CREATOR = new Creator<VipProductsBean>() {
        @Override
        public VipProductsBean createFromParcel(Parcel in) {
            return new VipProductsBean(in);
        }

        @Override
        public VipProductsBean[] newArray(int size) {
            return new VipProductsBean[size];
        }
    };
}
