package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One recharge product: id, price (money), pay modes allowed, its titles and picture; title2
 * holds two lines of styled text pieces (t text, c colour, s size).
 */
public class PayProductsInfo implements Parcelable {
    @SerializedName("productid")
    public String productid;
    @SerializedName("money")
    public String money;
    @SerializedName("modes")
    public String modes;
    @SerializedName("title1")
    public String title1;
    @SerializedName("otherTitle")
    public String otherTitle;
    @SerializedName("url")
    public String url;
    @SerializedName("title2")
    public Title2 title2;

    public PayProductsInfo() {
    }

    protected PayProductsInfo(Parcel in) {
        productid = in.readString();
        money = in.readString();
        modes = in.readString();
        title1 = in.readString();
        otherTitle = in.readString();
        url = in.readString();
        title2 = in.readParcelable(Title2.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productid);
        dest.writeString(money);
        dest.writeString(modes);
        dest.writeString(title1);
        dest.writeString(otherTitle);
        dest.writeString(url);
        dest.writeParcelable(title2, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayProductsInfo> CREATOR = new Creator<PayProductsInfo>() {
        @Override
        public PayProductsInfo createFromParcel(Parcel in) {
            return new PayProductsInfo(in);
        }

        @Override
        public PayProductsInfo[] newArray(int size) {
            return new PayProductsInfo[size];
        }
    };

    /** Two lines of styled text pieces. */
    public static class Title2 implements Parcelable {
        @SerializedName("line1")
        public List<Piece> line1;
        @SerializedName("line2")
        public List<Piece> line2;

        public Title2() {
        }

        protected Title2(Parcel in) {
            line1 = in.createTypedArrayList(Piece.CREATOR);
            line2 = in.createTypedArrayList(Piece.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(line1);
            dest.writeTypedList(line2);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Title2> CREATOR = new Creator<Title2>() {
            @Override
            public Title2 createFromParcel(Parcel in) {
                return new Title2(in);
            }

            @Override
            public Title2[] newArray(int size) {
                return new Title2[size];
            }
        };
    }

    /** A text piece: t text, c colour ("#rrggbb"), s size in sp. */
    public static class Piece implements Parcelable {
        @SerializedName("t")
        public String t;
        @SerializedName("c")
        public String c;
        @SerializedName("s")
        public float s;

        public Piece() {
        }

        protected Piece(Parcel in) {
            t = in.readString();
            c = in.readString();
            s = in.readFloat();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(t);
            dest.writeString(c);
            dest.writeFloat(s);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Piece> CREATOR = new Creator<Piece>() {
            @Override
            public Piece createFromParcel(Parcel in) {
                return new Piece(in);
            }

            @Override
            public Piece[] newArray(int size) {
                return new Piece[size];
            }
        };
    }
}
