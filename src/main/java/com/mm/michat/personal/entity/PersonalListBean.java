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
 * The "my" page as the menu-parameter reply describes it: own header values, balances, VIP marks,
 * the box and line menus, the carousel and a pending level-up popup.
 */
public class PersonalListBean {

    @SerializedName("usernum")
    public String usernum;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("headpho")
    public String headpho;
    @SerializedName("new_headpho")
    public String new_headpho;
    @SerializedName("headpho_status")
    public String headpho_status;
    @SerializedName("verify")
    public String verify;
    @SerializedName("is_vip")
    public int is_vip;
    @SerializedName("star_level")
    public String star_level;
    @SerializedName("level_url")
    public String level_url;
    @SerializedName("follow_num")
    public String follow_num;
    @SerializedName("rechargemoney")
    public String rechargemoney;
    @SerializedName("rechargemoneydesc")
    public String rechargemoneydesc;
    @SerializedName("earnedmoney")
    public String earnedmoney;
    @SerializedName("earnedmoneydesc")
    public String earnedmoneydesc;
    @SerializedName("gopay")
    public String gopay;
    @SerializedName("goexchange")
    public String goexchange;
    @SerializedName("helps_url")
    public String helps_url;
    @SerializedName("muid")
    public List<String> muid;
    @SerializedName("vipInfo")
    public VipInfo vipInfo;
    @SerializedName("boxmenu")
    public List<BoxmenuBean> boxmenu;
    @SerializedName("linemenu")
    public List<LinemenuBean> linemenu;
    @SerializedName("linetwo")
    public List<LinemenuBean> linetwo;
    @SerializedName("carouselInfo")
    public CarouselInfo carouselInfo;
    @SerializedName("uplevel")
    public UpgradeInfo uplevel;

    /**
     * Reads a cached or fresh reply body. The page lives in "data"; a body that carries the page
     * at its top level is read from there. Returns null for a body that is no JSON object or whose
     * values have the wrong types.
     */
    public static PersonalListBean parseJsonData(String json) {
        try {
            JsonElement root = new JsonParser().parse(json);
            if (root == null || !root.isJsonObject()) {
                return null;
            }
            JsonObject object = root.getAsJsonObject();
            JsonElement data = object.get("data");
            JsonObject page = data != null && data.isJsonObject() && data.getAsJsonObject().size() > 0
                    ? data.getAsJsonObject() : object;
            return new Gson().fromJson(page, PersonalListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** One square entry of the box menu; hint is "red,&lt;time&gt;" for a red dot, or a text. */
    public static class BoxmenuBean {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("img")
        public String img;
        @SerializedName("url")
        public String url;
        @SerializedName("hint")
        public String hint;
        @SerializedName("right_name")
        public String right_name;
        @SerializedName("right_url")
        public String right_url;

        @Override
        public String toString() {
            return "BoxmenuBean{id='" + id + "', name='" + name + "', img='" + img + "', url='" + url
                    + "', hint='" + hint + "'}";
        }
    }

    /** One row of a line menu. */
    public static class LinemenuBean extends BoxmenuBean {
    }

    /** The carousel: its height in dp and its pages. */
    public static class CarouselInfo {
        @SerializedName("height")
        public int height;
        @SerializedName("carouselContentList")
        public List<CarouselContent> carouselContentList;
    }

    /** One carousel page: an image and the link it opens. */
    public static class CarouselContent {
        @SerializedName("carouselImg")
        public String carouselImg;
        @SerializedName("carouselUrl")
        public String carouselUrl;
    }

    /** VIP colour marks, each "Y" when held. */
    public static class VipInfo implements Parcelable {
        @SerializedName("red")
        public String red;
        @SerializedName("yellow")
        public String yellow;
        @SerializedName("blue")
        public String blue;
        @SerializedName("purple")
        public String purple;

        public VipInfo() {
        }

        protected VipInfo(Parcel in) {
            red = in.readString();
            yellow = in.readString();
            blue = in.readString();
            purple = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(red);
            dest.writeString(yellow);
            dest.writeString(blue);
            dest.writeString(purple);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<VipInfo> CREATOR = new Creator<VipInfo>() {
            @Override
            public VipInfo createFromParcel(Parcel in) {
                return new VipInfo(in);
            }

            @Override
            public VipInfo[] newArray(int size) {
                return new VipInfo[size];
            }
        };
    }
}
