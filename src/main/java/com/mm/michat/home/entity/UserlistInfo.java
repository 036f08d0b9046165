/*
 * Holds one entry of a user list as Gson fills it from JSON. It answers a few yes/no checks, such
 * as lady, verified or video-only. It can also turn itself into a profile JSON string for
 * OtherUserInfoReqParam. Only userid has a default, "", and every other field is null when its key
 * is missing.
 */
package com.mm.michat.home.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.mm.michat.base.utils.StringUtil;

public class UserlistInfo {
    public static final String MAN = "1";
    public static final String LADY = "2";
    @SerializedName("userid")
    public String userid = "";
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("sex")
    public String sex;
    @SerializedName("edu")
    public String edu;
    @SerializedName("height")
    public String height;
    @SerializedName("area")
    public String area;
    @SerializedName("memotext")
    public String memotext;
    @SerializedName("city")
    public String city;
    @SerializedName("age")
    public String age;
    @SerializedName("online")
    public String online;
    @SerializedName("like_label")
    public String likelabel;
    @SerializedName("active_time")
    public String active_time;
    /**
     * The "smallheadpho" key fills a field named headpho, and isVideo and convertToOtherUserInfo
     * both read it as the head photo.
     */
    @SerializedName("smallheadpho")
    public String headpho;//小图
    @SerializedName("midleheadpho")
    public String midleheadpho;//中图
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("latitude")
    public String latitude;
    @SerializedName("verify")
    public String verify;
    @SerializedName("userlevel")
    public String userlevel;//等级
    @SerializedName("wc")
    public String wc;
    @SerializedName("is_vip")
    public String is_vip;
    @SerializedName("vipicon")
    public String vipicon;
    @SerializedName("label")
    public String label;//个人标签
    @SerializedName("level_url")
    public String level_url;//等级图标
    @SerializedName("videourl")
    public String videourl;
    @SerializedName("nymph")
    public String nymph;
    @SerializedName("star_level")
    public String star_level;//星级
    @SerializedName("plutevalue")
    public String plutevalue;

    @SerializedName("memomemotime")
    public String memomemotime;//心情语音时长
    @SerializedName("memosound")
    public String memosound; //心情语音地址

    /**
     * True only when sex is exactly "2". A null sex or "1" gives false.
     */
    public boolean isLady() {
        return LADY.equals(sex);
    }

    /**
     * True only when verify equals "1". A null value gives false.
     */
    public boolean isVerify() {
        return "1".equals(verify);
    }

    /**
     * True when there is no small head photo but a video URL exists. For example, headpho null and
     * videourl set gives true, while headpho set gives false whatever videourl holds.
     */
    public boolean isVideo() {
        return StringUtil.isEmpty(headpho) && !StringUtil.isEmpty(videourl);
    }

    /**
     * Copies 22 fields into a new OtherUserInfoReqParam and returns it as JSON. Fields not copied,
     * such as vipicon, label and level_url, keep that class's defaults, like "Y" for the header
     * flags and "0" for is_msg_top. A null value copied here replaces a "" default, and Gson's
     * default settings then leave that key out of the JSON.
     */
    public String convertToOtherUserInfo() {
        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
        param.userid = userid;
        param.nickname = nickname;
        param.midleheadpho = midleheadpho;
        // The small-photo value lands in the target's headpho field, so it is written under the
        // key "headpho".
        param.headpho = headpho;
        param.age = age;
        param.area = area;
        param.edu = edu;
        param.city = city;
        param.like_label = likelabel;
        param.online = online;
        param.wc = wc;
        param.active_time = active_time;
        param.is_vip = is_vip;
        param.nymph = nymph;
        param.star_level = star_level;
        param.userlevel = userlevel;
        param.plutevalue = plutevalue;
        param.memotext = memotext;
        param.verify = verify;
        param.videourl = videourl;
        param.sex = sex;
        param.height = height;
        return new Gson().toJson(param);
    }
}
