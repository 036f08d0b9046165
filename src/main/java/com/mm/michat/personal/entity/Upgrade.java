package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * An offered app update: texts of the dialog, the APK url, the button label, a picture, and
 * whether the APK downloads quietly in the background.
 */
public class Upgrade implements Parcelable {
    @SerializedName("title")
    public String title;
    @SerializedName("message")
    public String message;
    @SerializedName("url")
    public String url;
    @SerializedName("btnName")
    public String btnName;
    @SerializedName("headphoto")
    public String headphoto;
    /** Sent as true/false or as "1"/"0". */
    @SerializedName("quietDownload")
    @JsonAdapter(FlagAdapter.class)
    public boolean quietDownload;

    /** "1" when the upgrade is forced. */
    @SerializedName("isForced")
    public String isForced;

    public Upgrade() {
    }

    protected Upgrade(Parcel in) {
        title = in.readString();
        message = in.readString();
        url = in.readString();
        btnName = in.readString();
        headphoto = in.readString();
        quietDownload = in.readByte() != 0;
        isForced = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(url);
        dest.writeString(btnName);
        dest.writeString(headphoto);
        dest.writeByte((byte) (quietDownload ? 1 : 0));
        dest.writeString(isForced);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Upgrade> CREATOR = new Creator<Upgrade>() {
        @Override
        public Upgrade createFromParcel(Parcel in) {
            return new Upgrade(in);
        }

        @Override
        public Upgrade[] newArray(int size) {
            return new Upgrade[size];
        }
    };

    /** Reads a flag given as a JSON boolean, a number or a string ("1", "true"). */
    public static class FlagAdapter extends TypeAdapter<Boolean> {
        @Override
        public void write(JsonWriter out, Boolean value) throws IOException {
            out.value(value != null && value);
        }

        @Override
        public Boolean read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return false;
            }
            if (token == JsonToken.BOOLEAN) {
                return in.nextBoolean();
            }
            String text = in.nextString().trim();
            return text.equals("1") || text.equalsIgnoreCase("true") || text.equalsIgnoreCase("Y");
        }
    }
}
