/*
 * Holds another user's profile as Gson fills it from JSON. It also travels between Android
 * components as a Parcelable. The public fields are keyed by their @SerializedName names, and most
 * strings start as "" so a missing key leaves an empty value rather than null. The Parcel
 * constructor and writeToParcel move the same fields in one fixed order. The private call card is
 * left out of that order, so it exists only on the Gson path. isCanUseCard combines that card with
 * global call settings and the signed-in user's sex.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.call.entity.CallConfig;
import com.mm.michat.call.entity.VideoCardBean;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.PersonalListBean;
import com.mm.michat.personal.entity.PhotoModel;

import java.util.List;

public class OtherUserInfoReqParam implements Parcelable {

    public String getfriendly = "Y";
    public String getphotoheader = "Y";
    public String gettrendheader = "Y";
    public String gethonorheader = "Y";
    public String getgiftheader = "Y";

    /**
     * userid starts as "", never null. isCanUseCard looks it up in CallConfig.useCardUserIdList.
     */
    @SerializedName("userid")
    public String userid = "";
    @SerializedName("usernum")
    public String usernum = "";
    @SerializedName("nickname")
    public String nickname = "";
    @SerializedName("birthday")
    public String birthday = "";
    @SerializedName("age")
    public String age = "";
    @SerializedName("online")
    public String online = "";
    @SerializedName("guardian_gift")
    public String guardian_gift = "";//是否有守护礼物
    @SerializedName("city")
    public String city = "";
    @SerializedName("star_level")
    public String star_level = "";
    @SerializedName("userlevel")
    public String userlevel = "";
    @SerializedName("wc")
    public String wc = "";

    @SerializedName("is_vip")
    public String is_vip = "";
    @SerializedName("vipicon")
    public String vipicon = "";

    @SerializedName("nymph")
    public String nymph = "";

    @SerializedName("like_label")
    public String like_label = "";
    @SerializedName("active_time")
    public String active_time = "";
    @SerializedName("sex")
    public String sex = "";
    @SerializedName("height")
    public String height = "";

    @SerializedName("area")
    public String area = "";
    @SerializedName("work")
    public String work = "";
    @SerializedName("interest")
    public String interest = "";
    @SerializedName("memotext")
    public String memotext = "";
    /**
     * The JSON key "memosound" fills the camel-cased field memoSound. Renaming the field keeps the
     * key but changes nothing in the parcel order.
     */
    @SerializedName("memosound")
    public String memoSound = "";
    @SerializedName("memomemotime")
    public String memomemotime = "";
    @SerializedName("smallheadpho")
    public String smallheadpho = "";
    @SerializedName("midleheadpho")
    public String midleheadpho = "";
    @SerializedName("headpho")
    public String headpho = "";
    @SerializedName("videourl")
    public String videourl = "";
    @SerializedName("videoimg")
    public String videoimg = "";
    @SerializedName("verify")
    public String verify = "";
    @SerializedName("issystemuser")
    public String issystemuser = "";
    @SerializedName("assess")
    public String assess = "";
    @SerializedName("plutevalue")
    public String plutevalue = "";
    @SerializedName("responseRate")
    public String responseRate = "";
    @SerializedName("charmvalue")
    public String charmvalue = "";//魅力值
    /**
     * This is the only profile string with a non-empty default. With no "is_msg_top" key the value
     * stays "0", while the others stay "".
     */
    @SerializedName("is_msg_top")
    public String is_msg_top = "0";//是否置顶

    @SerializedName("friendly")
    public String friendly = "";
    @SerializedName("friendtitle")
    public String friendtitle = "";
    @SerializedName("nexttitle")
    public String nexttitle = "";
    @SerializedName("nextvalue")
    public String nextvalue = "";
    @SerializedName("soundprice")
    public String soundprice = "";
    @SerializedName("videoprice")
    public String videoprice = "";
    @SerializedName("pricedesc")
    public String pricedesc = "";
    @SerializedName("photoscount")
    public String photoscount = "";
    @SerializedName("trendscount")
    public String trendscount = "";
    @SerializedName("giftscount")
    public String giftscount = "";
    @SerializedName("medalscount")
    public String medalscount = "";
    @SerializedName("medalsusercount")
    public String medalsusercount = "";
    @SerializedName("isfollow")
    public String isfollow = "";
    @SerializedName("isfriend")
    public String isfriend = "";
    @SerializedName("isgreeting")
    public String isgreeting = "";
    @SerializedName("is_greet")
    public String is_greet = "";
    @SerializedName("isblack")
    public String isblack = "";
    @SerializedName("canxxoo")
    public String canxxoo = "";
    @SerializedName("married")
    public String married = "";
    @SerializedName("house")
    public String house = "";
    @SerializedName("blood")
    public String blood = "";
    @SerializedName("income")
    public String income = "";
    @SerializedName("edu")
    public String edu = "";
    @SerializedName("status")
    public String status = "";
    @SerializedName("isexclusivegift")
    public String isexclusivegift = "";
    @SerializedName("label")
    public String label = "";
    @SerializedName("likelabel")
    public String likelabel = "";
    /**
     * The list and object fields from here down have no initializer. A response without their key
     * leaves them null, and every reader must allow for that.
     */
    @SerializedName("warning_notice")
    public List<String> warning_notice;
    @SerializedName("share")
    public ShareInfo share;
    /**
     * JSON keys and field names differ here: "photos" fills photosList, "trends" fills trendsList,
     * "gifts" fills giftsList, "medals" fills medalsList and "friendlys" fills friendInfo.
     */
    @SerializedName("photos")
    public List<PhotoModel> photosList;
    @SerializedName("trends")
    public List<OtherUserInfoTrends> trendsList;
    @SerializedName("gifts")
    public List<OtherUserInfoGifts> giftsList;
    @SerializedName("medals")
    public List<OtherUserInfoHonors> medalsList;
    @SerializedName("friendlys")
    public FriendInfo friendInfo;
    @SerializedName("guard_info")
    public GuardInfo guardinfo;
    @SerializedName("vip_info")
    public PersonalListBean.VipInfo vipInfo;
    /**
     * Unlike the profile strings above, these two start as null, not "".
     */
    @SerializedName("msgvoiceupload")
    public String msgvoiceupload;
    @SerializedName("msgvideoupload")
    public String msgvideoupload;
    @SerializedName("condition")
    public Condition condition;


    /**
     * The card is private and reached only through getCall, setCall and isCanUseCard. Gson still
     * fills it from the "call" key. writeToParcel never writes it, so an instance rebuilt from a
     * Parcel has call null, and isCanUseCard returns false for it.
     */
    @SerializedName("call")
    private VideoCardBean call;

    /**
     * Returns true only when four things hold: card use is enabled globally, the signed-in user's
     * sex is "1", this profile's card has at least one card with usecard 1, and userid is not
     * already in CallConfig.useCardUserIdList. For example, with enableCard true, sex "1", cardnum
     * 2 and usecard 1, it returns true for userid "88" unless "88" is in the list.
     */
    public boolean isCanUseCard() {
        // These global checks come first, so the card data is never examined when the feature is
        // off or the user's sex is not "1".
        if (!CallConfig.enableCard || !StringUtil.equals(UserSession.getUserSex(), "1")) {
            return false;
        }
        // A null card, a count of 0 or below, or any usecard value other than 1 all fall through
        // to false.
        if (call != null && call.getCardnum() > 0 && call.getUsecard() == 1) {
            return !CallConfig.useCardUserIdList.contains(userid);
        }
        return false;
    }

    /**
     * Gson can build instances through this no-argument constructor, so the field initializers run
     * and keys missing from the JSON keep their defaults.
     */
    public OtherUserInfoReqParam() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, because a Parcel holds no field
     * names. Adding, removing or moving a field in only one of the two methods shifts every later
     * value into the wrong field.
     */
    protected OtherUserInfoReqParam(Parcel in) {
        getfriendly = in.readString();
        getphotoheader = in.readString();
        gettrendheader = in.readString();
        gethonorheader = in.readString();
        getgiftheader = in.readString();
        userid = in.readString();
        usernum = in.readString();
        nickname = in.readString();
        birthday = in.readString();
        age = in.readString();
        online = in.readString();
        guardian_gift = in.readString();
        city = in.readString();
        star_level = in.readString();
        userlevel = in.readString();
        wc = in.readString();
        is_vip = in.readString();
        vipicon = in.readString();
        nymph = in.readString();
        like_label = in.readString();
        active_time = in.readString();
        sex = in.readString();
        height = in.readString();
        area = in.readString();
        work = in.readString();
        interest = in.readString();
        memotext = in.readString();
        memoSound = in.readString();
        memomemotime = in.readString();
        smallheadpho = in.readString();
        midleheadpho = in.readString();
        headpho = in.readString();
        videourl = in.readString();
        videoimg = in.readString();
        verify = in.readString();
        issystemuser = in.readString();
        assess = in.readString();
        plutevalue = in.readString();
        responseRate = in.readString();
        charmvalue = in.readString();
        is_msg_top = in.readString();
        friendly = in.readString();
        friendtitle = in.readString();
        nexttitle = in.readString();
        nextvalue = in.readString();
        soundprice = in.readString();
        videoprice = in.readString();
        pricedesc = in.readString();
        photoscount = in.readString();
        trendscount = in.readString();
        giftscount = in.readString();
        medalscount = in.readString();
        medalsusercount = in.readString();
        isfollow = in.readString();
        isfriend = in.readString();
        isgreeting = in.readString();
        is_greet = in.readString();
        isblack = in.readString();
        canxxoo = in.readString();
        married = in.readString();
        house = in.readString();
        blood = in.readString();
        income = in.readString();
        edu = in.readString();
        status = in.readString();
        isexclusivegift = in.readString();
        label = in.readString();
        likelabel = in.readString();
        // createStringArrayList pairs with writeStringList, and a list written as null comes back
        // as null.
        warning_notice = in.createStringArrayList();
        // Each nested Parcelable is read with its own class's loader, so the stored type can be
        // found and rebuilt.
        share = in.readParcelable(ShareInfo.class.getClassLoader());
        // Typed lists are rebuilt through each element type's CREATOR. They must match the
        // writeTypedList calls, and a null list is restored as null.
        photosList = in.createTypedArrayList(PhotoModel.CREATOR);
        trendsList = in.createTypedArrayList(OtherUserInfoTrends.CREATOR);
        giftsList = in.createTypedArrayList(OtherUserInfoGifts.CREATOR);
        medalsList = in.createTypedArrayList(OtherUserInfoHonors.CREATOR);
        friendInfo = in.readParcelable(FriendInfo.class.getClassLoader());
        guardinfo = in.readParcelable(GuardInfo.class.getClassLoader());
        vipInfo = in.readParcelable(PersonalListBean.VipInfo.class.getClassLoader());
        msgvoiceupload = in.readString();
        msgvideoupload = in.readString();
        condition = in.readParcelable(Condition.class.getClassLoader());
    }

    /**
     * The write order here fixes the read order in the Parcel constructor: 5 header flags, 63
     * profile strings, the string list, the share object, 4 typed lists, 3 nested objects, 2
     * upload strings and condition.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getfriendly);
        dest.writeString(getphotoheader);
        dest.writeString(gettrendheader);
        dest.writeString(gethonorheader);
        dest.writeString(getgiftheader);
        dest.writeString(userid);
        dest.writeString(usernum);
        dest.writeString(nickname);
        dest.writeString(birthday);
        dest.writeString(age);
        dest.writeString(online);
        dest.writeString(guardian_gift);
        dest.writeString(city);
        dest.writeString(star_level);
        dest.writeString(userlevel);
        dest.writeString(wc);
        dest.writeString(is_vip);
        dest.writeString(vipicon);
        dest.writeString(nymph);
        dest.writeString(like_label);
        dest.writeString(active_time);
        dest.writeString(sex);
        dest.writeString(height);
        dest.writeString(area);
        dest.writeString(work);
        dest.writeString(interest);
        dest.writeString(memotext);
        dest.writeString(memoSound);
        dest.writeString(memomemotime);
        dest.writeString(smallheadpho);
        dest.writeString(midleheadpho);
        dest.writeString(headpho);
        dest.writeString(videourl);
        dest.writeString(videoimg);
        dest.writeString(verify);
        dest.writeString(issystemuser);
        dest.writeString(assess);
        dest.writeString(plutevalue);
        dest.writeString(responseRate);
        dest.writeString(charmvalue);
        dest.writeString(is_msg_top);
        dest.writeString(friendly);
        dest.writeString(friendtitle);
        dest.writeString(nexttitle);
        dest.writeString(nextvalue);
        dest.writeString(soundprice);
        dest.writeString(videoprice);
        dest.writeString(pricedesc);
        dest.writeString(photoscount);
        dest.writeString(trendscount);
        dest.writeString(giftscount);
        dest.writeString(medalscount);
        dest.writeString(medalsusercount);
        dest.writeString(isfollow);
        dest.writeString(isfriend);
        dest.writeString(isgreeting);
        dest.writeString(is_greet);
        dest.writeString(isblack);
        dest.writeString(canxxoo);
        dest.writeString(married);
        dest.writeString(house);
        dest.writeString(blood);
        dest.writeString(income);
        dest.writeString(edu);
        dest.writeString(status);
        dest.writeString(isexclusivegift);
        dest.writeString(label);
        dest.writeString(likelabel);
        // Strings, lists and nested objects are written with matching typed calls, so each value
        // uses the exact format its reader expects.
        dest.writeStringList(warning_notice);
        dest.writeParcelable(share, flags);
        dest.writeTypedList(photosList);
        dest.writeTypedList(trendsList);
        dest.writeTypedList(giftsList);
        dest.writeTypedList(medalsList);
        dest.writeParcelable(friendInfo, flags);
        dest.writeParcelable(guardinfo, flags);
        dest.writeParcelable(vipInfo, flags);
        dest.writeString(msgvoiceupload);
        dest.writeString(msgvideoupload);
        dest.writeParcelable(condition, flags);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays when unparceling. Single objects go
     * through the protected Parcel constructor.
     */
    public static final Creator<OtherUserInfoReqParam> CREATOR = new Creator<OtherUserInfoReqParam>() {
        @Override
        public OtherUserInfoReqParam createFromParcel(Parcel in) {
            return new OtherUserInfoReqParam(in);
        }

        @Override
        public OtherUserInfoReqParam[] newArray(int size) {
            return new OtherUserInfoReqParam[size];
        }
    };

    /**
     * Five nested strings, read from their own JSON keys. None has an initializer, so each is null
     * when its key is missing.
     */
    public static class Condition implements Parcelable {
        @SerializedName("income")
        public String income;
        @SerializedName("edu")
        public String edu;
        @SerializedName("age")
        public String age;
        @SerializedName("height")
        public String height;

        @SerializedName("is_yd")
        public String is_yd;

        /**
         * The fields are written in the order income, edu, age, height, is_yd, and the Parcel
         * constructor below must read them in that same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.income);
            dest.writeString(this.edu);
            dest.writeString(this.age);
            dest.writeString(this.height);
            dest.writeString(this.is_yd);
        }

        public Condition() {
        }

        /**
         * Reads back in the same five-field order that writeToParcel uses.
         */
        protected Condition(Parcel in) {
            this.income = in.readString();
            this.edu = in.readString();
            this.age = in.readString();
            this.height = in.readString();
            this.is_yd = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Framework entry point that rebuilds Condition from a Parcel. readParcelable in the outer
         * class relies on it.
         */
        public static final Parcelable.Creator<Condition> CREATOR = new Parcelable.Creator<Condition>() {
            @Override
            public Condition createFromParcel(Parcel source) {
                return new Condition(source);
            }

            @Override
            public Condition[] newArray(int size) {
                return new Condition[size];
            }
        };
    }


    /**
     * This getter is the only way outside code reads the card, because the field is private.
     */
    public VideoCardBean getCall() {
        return call;
    }

    public void setCall(VideoCardBean call) {
        this.call = call;
    }

}
