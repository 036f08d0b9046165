package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The own notification settings: do-not-disturb with its hours, the follow/voice/video disturb
 * switches ("1" on), and the server-defined setting rows of the settings page.
 */
public class UserConfigInfo {
    @SerializedName("not_disturb_enable")
    public String not_disturb_enable = "0";
    @SerializedName("not_disturb_starttime")
    public String not_disturb_starttime = "";
    @SerializedName("not_disturb_endtime")
    public String not_disturb_endtime = "";
    @SerializedName("follow_disturb")
    public String follow_disturb = "0";
    @SerializedName("voice_disturb")
    public String voice_disturb = "0";
    @SerializedName("video_disturb")
    public String video_disturb = "0";
    @SerializedName("newlistparam")
    public List<NewListparamBean> newlistparam;

    /**
     * Reads a reply body (fresh or cached). The settings are taken from "data" when it is an object
     * that holds them, else from the top level. Returns null for a body that is no JSON object.
     */
    public static UserConfigInfo PaseJsonData(String json) {
        try {
            JsonElement root = new JsonParser().parse(json);
            if (root == null || !root.isJsonObject()) {
                return null;
            }
            JsonObject object = root.getAsJsonObject();
            JsonElement data = object.get("data");
            JsonObject settings = object;
            if (data != null && data.isJsonObject()
                    && (data.getAsJsonObject().has("newlistparam") || data.getAsJsonObject().has("not_disturb_enable"))) {
                settings = data.getAsJsonObject();
            }
            return new Gson().fromJson(settings, UserConfigInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * One row of the settings page. type "button" is a switch whose value is "1" or "0"; type
     * "page" opens a sub-page choosing one of lists. A non-zero viplevle means only VIPs may change
     * it.
     */
    public static class NewListparamBean implements Parcelable {
        @SerializedName("key")
        public String key;
        @SerializedName("name")
        public String name;
        @SerializedName("desc")
        public String desc;
        @SerializedName("type")
        public String type;
        @SerializedName("value")
        public String value = "0";
        @SerializedName("viplevle")
        public String viplevle;
        @SerializedName("lists")
        public List<ListsBean> lists;

        public NewListparamBean() {
        }

        protected NewListparamBean(Parcel in) {
            key = in.readString();
            name = in.readString();
            desc = in.readString();
            type = in.readString();
            value = in.readString();
            viplevle = in.readString();
            lists = in.createTypedArrayList(ListsBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(name);
            dest.writeString(desc);
            dest.writeString(type);
            dest.writeString(value);
            dest.writeString(viplevle);
            dest.writeTypedList(lists);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<NewListparamBean> CREATOR = new Creator<NewListparamBean>() {
            @Override
            public NewListparamBean createFromParcel(Parcel in) {
                return new NewListparamBean(in);
            }

            @Override
            public NewListparamBean[] newArray(int size) {
                return new NewListparamBean[size];
            }
        };
    }

    /** One choice of a "page" row: its label and the value stored under the row's key. */
    public static class ListsBean implements Parcelable {
        @SerializedName("name")
        public String name;
        @SerializedName("value")
        public String value;

        public ListsBean() {
        }

        protected ListsBean(Parcel in) {
            name = in.readString();
            value = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(value);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ListsBean> CREATOR = new Creator<ListsBean>() {
            @Override
            public ListsBean createFromParcel(Parcel in) {
                return new ListsBean(in);
            }

            @Override
            public ListsBean[] newArray(int size) {
                return new ListsBean[size];
            }
        };
    }
}
