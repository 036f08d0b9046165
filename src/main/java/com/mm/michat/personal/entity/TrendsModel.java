package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.home.entity.OtherUserInfoReqParam;

import java.io.Serializable;
import java.util.List;

/**
 * One trend (moment) as the trend lists send it: author, text and topic, time and place, review
 * state, lock/price, like and follow flags, its pictures or video and what sharing it shows.
 * picturesJson and shareJson keep pictures and share as JSON text next to the parsed values.
 */
public class TrendsModel implements Parcelable {
    @SerializedName("trendid")
    public String trendid;
    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("smallheadpho")
    public String smallheadpho;
    @SerializedName("headpho")
    public String headpho;
    @SerializedName("age")
    public String age;
    @SerializedName("gender")
    public String gender;
    @SerializedName("title")
    public String title;
    @SerializedName("label")
    public String label;
    @SerializedName("dateline")
    public String dateline;
    @SerializedName("position")
    public String position;
    @SerializedName("status")
    public String status;
    @SerializedName("reason")
    public String reason;
    @SerializedName("islock")
    public String islock;
    @SerializedName("isvideo")
    public String isvideo;
    @SerializedName("unlocktick")
    public String unlocktick;
    @SerializedName("evaluationok")
    public String evaluationok;
    @SerializedName("evaluationnum")
    public String evaluationnum;
    @SerializedName("commentnum")
    public String commentnum;
    @SerializedName("isfollow")
    public String isfollow;
    @SerializedName("isfriend")
    public String isfriend;
    @SerializedName("is_up")
    public String is_up;
    @SerializedName("pictures")
    public List<PicturesBean> pictures;
    @SerializedName("share")
    public ShareInfo share;

    public String picturesJson;
    public String shareJson;

    public TrendsModel() {
    }

    protected TrendsModel(Parcel in) {
        trendid = in.readString();
        userid = in.readString();
        nickname = in.readString();
        smallheadpho = in.readString();
        headpho = in.readString();
        age = in.readString();
        gender = in.readString();
        title = in.readString();
        label = in.readString();
        dateline = in.readString();
        position = in.readString();
        status = in.readString();
        reason = in.readString();
        islock = in.readString();
        isvideo = in.readString();
        unlocktick = in.readString();
        evaluationok = in.readString();
        evaluationnum = in.readString();
        commentnum = in.readString();
        isfollow = in.readString();
        isfriend = in.readString();
        is_up = in.readString();
        pictures = in.createTypedArrayList(PicturesBean.CREATOR);
        share = in.readParcelable(ShareInfo.class.getClassLoader());
        picturesJson = in.readString();
        shareJson = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(trendid);
        dest.writeString(userid);
        dest.writeString(nickname);
        dest.writeString(smallheadpho);
        dest.writeString(headpho);
        dest.writeString(age);
        dest.writeString(gender);
        dest.writeString(title);
        dest.writeString(label);
        dest.writeString(dateline);
        dest.writeString(position);
        dest.writeString(status);
        dest.writeString(reason);
        dest.writeString(islock);
        dest.writeString(isvideo);
        dest.writeString(unlocktick);
        dest.writeString(evaluationok);
        dest.writeString(evaluationnum);
        dest.writeString(commentnum);
        dest.writeString(isfollow);
        dest.writeString(isfriend);
        dest.writeString(is_up);
        dest.writeTypedList(pictures);
        dest.writeParcelable(share, flags);
        dest.writeString(picturesJson);
        dest.writeString(shareJson);
    }

    /**
     * The author as a partial OtherUserInfoReqParam in JSON, for the user cache until the author's
     * full profile is loaded.
     */
    public String convertToOtherUserInfo() {
        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
        param.userid = userid;
        param.nickname = nickname;
        param.headpho = headpho != null ? headpho : smallheadpho;
        param.smallheadpho = smallheadpho;
        param.age = age;
        param.sex = gender;
        param.city = position;
        param.isfollow = isfollow != null ? isfollow : "N";
        return new Gson().toJson(param);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TrendsModel> CREATOR = new Creator<TrendsModel>() {
        @Override
        public TrendsModel createFromParcel(Parcel in) {
            return new TrendsModel(in);
        }

        @Override
        public TrendsModel[] newArray(int size) {
            return new TrendsModel[size];
        }
    };

    /** One picture of a trend; for a video converurl is its cover image. */
    public static class PicturesBean implements Parcelable, Serializable {
        @SerializedName("url")
        public String url;
        @SerializedName("converurl")
        public String converurl;
        @SerializedName("isvideo")
        public String isvideo;

        public PicturesBean() {
        }

        protected PicturesBean(Parcel in) {
            url = in.readString();
            converurl = in.readString();
            isvideo = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeString(converurl);
            dest.writeString(isvideo);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PicturesBean> CREATOR = new Creator<PicturesBean>() {
            @Override
            public PicturesBean createFromParcel(Parcel in) {
                return new PicturesBean(in);
            }

            @Override
            public PicturesBean[] newArray(int size) {
                return new PicturesBean[size];
            }
        };
    }
}
