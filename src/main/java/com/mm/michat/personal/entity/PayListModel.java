/*
 * Models a payment list response that Gson fills from the JSON keys named in the SerializedName
 * annotations. It is passed between Android components as a Parcelable. It carries ad settings, a
 * money amount and description, payment modes, an app id, a support-contact block and two lists of
 * pay products. The parcel constructor must read the strings and lists in the same order that
 * writeToParcel writes them.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayListModel implements Parcelable {

    @SerializedName("adheight")
    public String adheight;
    @SerializedName("mainadurl")
    public String mainadurl;
    @SerializedName("money")
    public String money;
    @SerializedName("moneydesc")
    public String moneydesc;
    @SerializedName("modes")
    public String modes;
    @SerializedName("kefu")
    public KefuBean kefu;
    @SerializedName("wx_payappid")
    public String wx_payappid;
    @SerializedName("products")
    public List<PayProductsInfo> products;
    @SerializedName("wxpay")
    public List<PayProductsInfo> wxpay;

    /**
     * Support contact text and info, which Gson fills from the kefu JSON object through the
     * private fields.
     */
    public static class KefuBean {
        private String text;
        private String wxinfo;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getWxinfo() {
            return wxinfo;
        }

        public void setWxinfo(String wxinfo) {
            this.wxinfo = wxinfo;
        }
    }

    /**
     * Reads six strings and then two lists; any new field must take the same position here and in
     * writeToParcel.
     */
    protected PayListModel(Parcel in) {
        adheight = in.readString();
        mainadurl = in.readString();
        money = in.readString();
        moneydesc = in.readString();
        modes = in.readString();
        wx_payappid = in.readString();
        // Both lists are rebuilt through PayProductsInfo.CREATOR to match writeTypedList below,
        // and a list written as null reads back as null.
        products = in.createTypedArrayList(PayProductsInfo.CREATOR);
        wxpay = in.createTypedArrayList(PayProductsInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adheight);
        dest.writeString(mainadurl);
        dest.writeString(money);
        dest.writeString(moneydesc);
        dest.writeString(modes);
        dest.writeString(wx_payappid);
        dest.writeTypedList(products);
        dest.writeTypedList(wxpay);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayListModel> CREATOR = new Creator<PayListModel>() {
        @Override
        public PayListModel createFromParcel(Parcel in) {
            return new PayListModel(in);
        }

        @Override
        public PayListModel[] newArray(int size) {
            return new PayListModel[size];
        }
    };

    /**
     * No-argument constructor for building an instance directly rather than from a parcel.
     */
    public PayListModel() {
    }
}
