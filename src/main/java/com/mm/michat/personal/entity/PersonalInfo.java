/*
 * Holds a user's profile: device identifiers, login id and signature, nickname and avatars,
 * personal attributes, call prices, recharge and earnings figures, and account bindings. Gson
 * fills it from the JSON keys named in the SerializedName annotations. It extends DBFlow's
 * BaseModel and implements Parcelable so it can be passed between Android components. Two nested
 * Parcelable types, Img and Condition, carry media links and partner conditions inside the parent
 * parcel. writeToParcel and the parcel constructor must list fields in the same order and with the
 * same types, so a new field must be added to both at matching positions.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class PersonalInfo extends BaseModel implements Parcelable {

    /**
     * id has no SerializedName, so Gson maps it only from a JSON key literally named id. It still
     * travels in the parcel, between invite_num and userid.
     */
    public long id;

    public PersonalInfo() {
    }

    /**
     * Builds a minimal profile with only avatar, nickname and declaration set. Other fields keep
     * their declared defaults, or null where no initializer is given.
     */
    public PersonalInfo(String headpho, String nickname, String memoText) {
        this.headpho = headpho ;
        this.nickname = nickname ;
        this.memoText = memoText;
    }
    /*************手机基本信息**************/
    @SerializedName("udid")
    public String udid; //设备编号
    @SerializedName("sex")
    public String sex;
    @SerializedName("imei")
    public String imei; //设备编号
    @SerializedName("is_matchmaker")
    public String is_matchmaker ; //职业媒婆
    @SerializedName("matchmaker_audit")
    public String matchmaker_audit ; //申请媒婆审核
    @SerializedName("mac")
    public String mac; //设备mac地址
    @SerializedName("imsi")
    public String imsi; //IMSI号
    @SerializedName("mobile")
    public String mobile; //手机号
    /**
     * pwd has no SerializedName, so Gson maps it by its own field name.
     */
    public String pwd; //密码
    @SerializedName("invite_num")
    public String invite_num; //是否绑定推荐人
/**************注册/登录成功后信息***************/
    @SerializedName("userid")
    public String userid = ""; //用户ID
    @SerializedName("usersig")
    public String usersig = ""; //im登录签名
    @SerializedName("usernum")
    public String usernum = ""; //用户号码
    @SerializedName("nickname")
    public String nickname = ""; //昵称

    /**
     * A nested JSON object that stays null when the key is absent; it is parceled through its own
     * CREATOR.
     */
    @SerializedName("condition")
    public Condition condition;

    @SerializedName("birthday")
    public String birthday = ""; //生日

    @SerializedName("memotext")
    public String memoText = ""; //宣言
    @SerializedName("memosound")
    public String memoSound = ""; //语音
    @SerializedName("age")
    public String age = ""; //年龄
    /**
     * edu, blood, income and house are ints, unlike the string fields around them, and default to
     * 0 when absent. They go through writeInt and readInt in the parcel. The income, edu and age
     * in Condition are strings.
     */
    @SerializedName("edu")
    public int edu = 0; //学历
    @SerializedName("blood")
    public int blood = 0; //血型
    @SerializedName("income")
    public int income = 0; //收入
    @SerializedName("house")
    public int house = 0; //住房
    @SerializedName("area")
    public String area = ""; //地区
    @SerializedName("interest")
    public String interest = "";
    @SerializedName("work")
    public String work = ""; //行业
    @SerializedName("height")
    public String height = ""; //身高
    @SerializedName("wc")
    public String wc = ""; //体重
    @SerializedName("headpho")
    public String headpho = ""; //头像
    @SerializedName("midleheadpho")
    public String midleheadpho = ""; //中等尺寸头像
    @SerializedName("smallheadpho")
    public String smallheadpho = ""; //小头像
    @SerializedName("videourl")
    public String videourl = ""; //认证视频
    @SerializedName("verify")
    public String verify = ""; //是否视频认证
    @SerializedName("checkheadpho")
    public String checkHeadpho = ""; //审核头像
    @SerializedName("checkvideourl")
    public String checkvideourl = ""; //审核视频url
    /**
     * The can-flags default to "1", unlike most fields here, which default to empty strings.
     */
    @SerializedName("canvideo")
    public String canvideo = "1";//能否接受视频聊天
    @SerializedName("canvoice")
    public String canvoice = "1";//能否接受语言聊天
    @SerializedName("canxxoo")
    public String canxxoo = "1";
    @SerializedName("married")
    public String married = ""; //婚姻状态
    @SerializedName("videoprice")
    public String videoprice = "";//视频价格
    @SerializedName("soundprice")
    public String soundprice = "";//语音价格
    @SerializedName("assess")
    public String assess = "";//资质等级
    @SerializedName("plutevalue")
    public String plutevalue = "";
    @SerializedName("star_level")
    public String star_level = "";//星级Level
    @SerializedName("charmvalue")
    public String charmvalue = "";
    @SerializedName("minsoundprice")
    public String minsoundprice = ""; //最小语音价格
    @SerializedName("maxsoundprice")
    public String maxsoundprice = ""; //最大语音价格
    @SerializedName("minvideoprice")
    public String minvideoprice = ""; //最小视频价格
    @SerializedName("maxvideoprice")
    public String maxvideoprice = ""; //最大视频价格
    @SerializedName("pricedesc")
    public String pricedesc = ""; //价格描述
    @SerializedName("memomemotime")
    public String memomemotime = ""; //音频文件的时长

    /**
     * A nested JSON object holding video and voice links; it stays null when the key is absent.
     */
    @SerializedName("img")
    public Img img;

    @SerializedName("rechargemoney")
    public String rechargemoney = ""; //定值金额
    @SerializedName("rechargemoneydesc")
    public String rechargemoneydesc = ""; //描述
    @SerializedName("earnedmoney")
    public String earnedmoney = ""; //定值收益
    @SerializedName("earnedmoneydesc")
    public String earnedmoneydesc = ""; //描述

    @SerializedName("bind_qq_nickname")
    public String bind_qq_nickname = ""; //是否绑定QQ
    @SerializedName("bind_wx_nickname")
    public String bind_wx_nickname = ""; //是否绑定微信
    /**
     * status, bind_mobile_award and memosound_status have no initializer, so they stay null when
     * the JSON lacks the key.
     */
    @SerializedName("status")
    public String status ; //是否封号
    @SerializedName("label")
    public String label = ""; //兴趣标签
    @SerializedName("likelabel")
    public String likelabel = ""; //喜欢的标签
    @SerializedName("bind_mobile_award")
    public String bind_mobile_award;
    @SerializedName("memosound_status")
    public String memosound_status; // 语言签名审核状态
    /**
     * card_num defaults to 0 when absent and is the last value in the parcel.
     */
    @SerializedName("card_num")
    public int card_num;
    /**
     * Media links for video and voice, written and read as two strings in the order video, then
     * voice.
     */
    public static class Img implements Parcelable{
        @SerializedName("video")
        public String video;
        @SerializedName("voice")
        public String voice;

        /**
         * No-argument constructor so Gson and other code can build an Img outside a parcel.
         */
        public Img() {}
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.video);
            dest.writeString(this.voice);
        }

        protected Img(Parcel in) {
            this.video = in.readString();
            this.voice = in.readString();
        }

        /**
         * Lets readParcelable in PersonalInfo rebuild an Img through the class loader passed
         * there.
         */
        public static final Creator<Img> CREATOR = new Creator<Img>() {
            @Override
            public Img createFromParcel(Parcel source) {
                return new Img(source);
            }

            @Override
            public Img[] newArray(int size) {
                return new Img[size];
            }
        };
    }

    /**
     * Partner condition values and an is_yd flag, all strings. The parcel order is is_yd, income,
     * edu, height, age, which differs from the declaration order but matches the parcel
     * constructor.
     */
    public static class Condition implements Parcelable{

        @SerializedName("income")
        public String income;
        @SerializedName("edu")
        public String edu;
        @SerializedName("age")
        public String age;
        @SerializedName("height")
        public String height;
        @SerializedName("is_yd")
        public String is_yd ;//是否开通夜店

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.is_yd);
            dest.writeString(this.income);
            dest.writeString(this.edu);
            dest.writeString(this.height);
            dest.writeString(this.age);
        }
        /**
         * No-argument constructor for Gson and direct use; the protected one below is only for
         * parcels.
         */
        public Condition(){}
        protected Condition(Parcel in) {
            this.is_yd = in.readString();
            this.income = in.readString();
            this.edu = in.readString();
            this.height = in.readString();
            this.age = in.readString();
        }

        /**
         * Used by readParcelable in PersonalInfo to turn the nested parcel data back into a
         * Condition.
         */
        public static final Creator<Condition> CREATOR = new Creator<Condition>() {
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
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.udid);
        dest.writeString(this.sex);
        dest.writeString(this.imei);
        dest.writeString(this.is_matchmaker);
        dest.writeString(this.matchmaker_audit);
        dest.writeString(this.mac);
        dest.writeString(this.imsi);
        dest.writeString(this.mobile);
        dest.writeString(this.pwd);
        dest.writeString(this.invite_num);
        // id is written between invite_num and userid, and the reader uses the same position.
        // Moving it on one side only would shift every later field.
        dest.writeLong(this.id);
        dest.writeString(this.userid);
        dest.writeString(this.usersig);
        dest.writeString(this.usernum);
        dest.writeString(this.nickname);
        // The four int fields are written in the order house, income, blood, edu, not in
        // declaration order. The readInt calls below follow this same sequence.
        dest.writeInt(this.house);
        dest.writeInt(this.income);
        dest.writeInt(this.blood);
        dest.writeInt(this.edu);
        dest.writeString(this.birthday);
        dest.writeString(this.memoText);
        dest.writeString(this.memoSound);
        dest.writeString(this.age);
        dest.writeString(this.area);
        dest.writeString(this.interest);
        dest.writeString(this.work);
        dest.writeString(this.height);
        dest.writeString(this.wc);
        dest.writeString(this.headpho);
        dest.writeString(this.midleheadpho);
        dest.writeString(this.smallheadpho);
        dest.writeString(this.videourl);
        dest.writeString(this.verify);
        dest.writeString(this.checkHeadpho);
        dest.writeString(this.checkvideourl);
        dest.writeString(this.canvideo);
        dest.writeString(this.canvoice);
        dest.writeString(this.canxxoo);
        dest.writeString(this.married);
        dest.writeString(this.videoprice);
        dest.writeString(this.soundprice);
        dest.writeString(this.assess);
        dest.writeString(this.plutevalue);
        dest.writeString(this.star_level);
        dest.writeString(this.charmvalue);
        dest.writeString(this.minsoundprice);
        dest.writeString(this.maxsoundprice);
        dest.writeString(this.minvideoprice);
        dest.writeString(this.maxvideoprice);
        dest.writeString(this.pricedesc);
        dest.writeString(this.memomemotime);
        dest.writeString(this.rechargemoney);
        dest.writeString(this.rechargemoneydesc);
        dest.writeString(this.earnedmoney);
        dest.writeString(this.earnedmoneydesc);
        dest.writeString(this.bind_qq_nickname);
        dest.writeString(this.bind_wx_nickname);
        dest.writeString(this.label);
        dest.writeString(this.likelabel);
        // writeParcelable records each nested object's class name so readParcelable can find its
        // CREATOR, and a null condition or img reads back as null.
        dest.writeParcelable(this.condition, flags);
        dest.writeParcelable(this.img, flags);
        dest.writeString(this.status);
        dest.writeString(this.bind_mobile_award);
        dest.writeString(this.memosound_status);
        // Any field appended after card_num here must also be read after card_num in the parcel
        // constructor.
        dest.writeInt(this.card_num);
    }

    /**
     * Reads fields in the order writeToParcel writes them. The values carry no tags, so a mismatch
     * quietly assigns values to the wrong fields or misreads everything after that point.
     */
    protected PersonalInfo(Parcel in) {
        this.udid = in.readString();
        this.sex = in.readString();
        this.imei = in.readString();
        this.is_matchmaker = in.readString();
        this.matchmaker_audit = in.readString();
        this.mac = in.readString();
        this.imsi = in.readString();
        this.mobile = in.readString();
        this.pwd = in.readString();
        this.invite_num = in.readString();
        this.id = in.readLong();
        this.userid = in.readString();
        this.usersig = in.readString();
        this.usernum = in.readString();
        this.nickname = in.readString();
        this.house = in.readInt();
        this.income = in.readInt();
        this.blood = in.readInt();
        this.edu = in.readInt();
        this.birthday = in.readString();
        this.memoText = in.readString();
        this.memoSound = in.readString();
        this.age = in.readString();
        this.area = in.readString();
        this.interest = in.readString();
        this.work = in.readString();
        this.height = in.readString();
        this.wc = in.readString();
        this.headpho = in.readString();
        this.midleheadpho = in.readString();
        this.smallheadpho = in.readString();
        this.videourl = in.readString();
        this.verify = in.readString();
        this.checkHeadpho = in.readString();
        this.checkvideourl = in.readString();
        this.canvideo = in.readString();
        this.canvoice = in.readString();
        this.canxxoo = in.readString();
        this.married = in.readString();
        this.videoprice = in.readString();
        this.soundprice = in.readString();
        this.assess = in.readString();
        this.plutevalue = in.readString();
        this.star_level = in.readString();
        this.charmvalue = in.readString();
        this.minsoundprice = in.readString();
        this.maxsoundprice = in.readString();
        this.minvideoprice = in.readString();
        this.maxvideoprice = in.readString();
        this.pricedesc = in.readString();
        this.memomemotime = in.readString();
        this.rechargemoney = in.readString();
        this.rechargemoneydesc = in.readString();
        this.earnedmoney = in.readString();
        this.earnedmoneydesc = in.readString();
        this.bind_qq_nickname = in.readString();
        this.bind_wx_nickname = in.readString();
        this.label = in.readString();
        this.likelabel = in.readString();
        // The nested types' class loaders are passed so readParcelable can resolve their CREATOR
        // fields.
        this.condition = in.readParcelable(Condition.class.getClassLoader());
        this.img = in.readParcelable(Img.class.getClassLoader());
        this.status = in.readString();
        this.bind_mobile_award = in.readString();
        this.memosound_status = in.readString();
        this.card_num = in.readInt();
    }

    /**
     * Parcelable requires this public static field, through which the framework rebuilds a
     * PersonalInfo from a parcel and allocates arrays of it.
     */
    public static final Creator<PersonalInfo> CREATOR = new Creator<PersonalInfo>() {
        @Override
        public PersonalInfo createFromParcel(Parcel source) {
            return new PersonalInfo(source);
        }

        @Override
        public PersonalInfo[] newArray(int size) {
            return new PersonalInfo[size];
        }
    };
}
