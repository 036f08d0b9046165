package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 快捷充值商品，来自 in://fastpay?data=[...] 里的 JSON 数组，经 Intent 传给 FastActivity。
 */
public class FastModel implements Parcelable {
    @SerializedName("productid")
    public String productid;
    @SerializedName("pricesid")
    public String pricesid;
    /** "2" 表示会员商品（按 productid + pricesid 下单），其它为普通充值 */
    @SerializedName("pro_modes")
    public String pro_modes;
    @SerializedName("name")
    public String name;
    @SerializedName("price")
    public String price;
    @SerializedName("desc")
    public String desc;

    public FastModel() {
    }

    protected FastModel(Parcel in) {
        productid = in.readString();
        pricesid = in.readString();
        pro_modes = in.readString();
        name = in.readString();
        price = in.readString();
        desc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productid);
        dest.writeString(pricesid);
        dest.writeString(pro_modes);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(desc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FastModel> CREATOR = new Creator<FastModel>() {
        @Override
        public FastModel createFromParcel(Parcel in) {
            return new FastModel(in);
        }

        @Override
        public FastModel[] newArray(int size) {
            return new FastModel[size];
        }
    };
}
