package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One icon entry of the message/home header menus: id, icon, label and the link it opens.
 */
public class MessageMenu implements Parcelable {
    public String id;
    public String img;
    public String name;
    public String url;

    public MessageMenu() {
    }

    protected MessageMenu(Parcel in) {
        id = in.readString();
        img = in.readString();
        name = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(img);
        dest.writeString(name);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MessageMenu> CREATOR = new Creator<MessageMenu>() {
        @Override
        public MessageMenu createFromParcel(Parcel in) {
            return new MessageMenu(in);
        }

        @Override
        public MessageMenu[] newArray(int size) {
            return new MessageMenu[size];
        }
    };
}
