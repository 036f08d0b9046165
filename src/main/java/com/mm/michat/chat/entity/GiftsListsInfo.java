package com.mm.michat.chat.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The gift catalogue (/gift/get_gifts_list_bymode.php): the caller's balance and the gifts by
 * category, in the server's order.
 */
public class GiftsListsInfo {
    public int errno;
    public String content;
    public String money;
    public LinkedHashMap<String, List<GiftBean>> allgifts;

    /**
     * Parses a reply body; null when the body is empty, not JSON, or a refusal (errno != 0).
     */
    public static GiftsListsInfo PaseJsonData(String json) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            GiftsListsInfo info = new Gson().fromJson(json, GiftsListsInfo.class);
            if (info == null || info.errno != 0) {
                return null;
            }
            if (info.allgifts == null) {
                info.allgifts = new LinkedHashMap<>();
            }
            return info;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static class GiftBean implements Parcelable {
        public String id;
        public String name;
        public String price;
        public String url;
        public String mark;
        public String hint;
        public String anim_type;
        public String defaultnum;
        public boolean isSelected;

        public GiftBean() {
        }

        protected GiftBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            price = in.readString();
            url = in.readString();
            mark = in.readString();
            hint = in.readString();
            anim_type = in.readString();
            defaultnum = in.readString();
            isSelected = in.readByte() != 0;
        }

        public static final Creator<GiftBean> CREATOR = new Creator<GiftBean>() {
            @Override
            public GiftBean createFromParcel(Parcel in) {
                return new GiftBean(in);
            }

            @Override
            public GiftBean[] newArray(int size) {
                return new GiftBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(price);
            dest.writeString(url);
            dest.writeString(mark);
            dest.writeString(hint);
            dest.writeString(anim_type);
            dest.writeString(defaultnum);
            dest.writeByte((byte) (isSelected ? 1 : 0));
        }
    }
}
