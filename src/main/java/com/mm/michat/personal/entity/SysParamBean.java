/*
 * Holds the app-wide settings that a server response delivers, and carries them between Android
 * components. paseSysPamData is the entry point. It takes the raw response text and lets
 * BaseHttpService.parseResponseResult wrap it. It then copies each known key of the JSON payload
 * into the matching field, using Gson for nested objects and some lists and explicit loops for the
 * other menu arrays. The nested static classes hold the nested parts of that payload; all of them
 * except ImgserverBean implement Parcelable, so the whole bean can be flattened with writeToParcel
 * and rebuilt through CREATOR. Every writeToParcel here must write its fields in exactly the order
 * its Parcel constructor reads them, because a Parcel stores values without keys.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.common.base.BaseHttpService;
import com.mm.michat.common.base.ResponseResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Parcelable so a parsed instance can be put into an Intent or Bundle. The top-level
 * bean is never given to Gson as a whole in this file, so its own SerializedName annotations only
 * document the keys that paseSysPamData looks up by hand.
 */
public class SysParamBean implements Parcelable {
    /**
     * Private, unlike most fields. paseSysPamData sets it from responseResult.getErrno only on the
     * success path, so a bean returned for empty or unsuccessful input keeps 0.
     */
    @SerializedName("errno")
    private int errno;
    /**
     * No code in this file fills content from JSON. It only survives a parcel round trip, so after
     * paseSysPamData it stays null.
     */
    @SerializedName("content")
    public String content;
    @SerializedName("paymodes")
    public String paymodes; //支付方式;ese5:法国;ipay5:印尼;22:华丽支付
    @SerializedName("rose_num")
    public String rose_num; //打赏送玫瑰
    @SerializedName("dialogue_title")
    public String dialogue_title;                    // String   对话交友页面弹框标题。若无，则不弹框
    @SerializedName("dialogue_icon")
    public String dialogue_icon;                     // String   弹框icon地址
    /**
     * The int fields from give_rose_num down to dialogue_style are parsed with getAsInt. A JSON
     * string holding digits, such as "3", still converts to 3, while other text throws and makes
     * paseSysPamData return null.
     */
    @SerializedName("give_rose_num")
    public int give_rose_num;        //送女生语音消息数,默认为0
    @SerializedName("logintype")
    public int logintype; //登录方式:1手机-微信-QQ，2微信-QQ，3手机号(验证码登录)
    @SerializedName("xqtab")
    public int xqtab;  //0 前端动态缓存关
    @SerializedName("showlevel")
    public int showlevel; //等级显示
    @SerializedName("inmic_time")
    public int inmic_time;       //语音入会时间
    @SerializedName("dialogue_style")
    public int dialogue_style;                       // Int  0：跳直播间，1：跳个人详情页

    /**
     * config and the other object-valued fields are filled by Gson from their JSON sub-objects.
     * Each stays null when its key is absent from the response.
     */
    @SerializedName("config")
    public ConfigBean config;
    @SerializedName("upgrade")
    public Upgrade upgrade;
    /**
     * messageHeadMenu and mainMessageHeadMenu have Java names that differ from their JSON keys.
     * paseSysPamData reads them by key in explicit loops, not through these annotations.
     */
    @SerializedName("messagemenus")
    public List<MessageMenu> messageHeadMenu;   //消息列表头部图标
    @SerializedName("indexmenus")
    public List<MessageMenu> mainMessageHeadMenu;   //消息主列表头部图标

    @SerializedName("defaultmessage")
    public DefaultmessageInfo defaultmessage;
    @SerializedName("nearlist")
    public List<NearlistBean> nearlist; //附近按钮图片
    /**
     * hallmenu and rankmenu are built field by field in paseSysPamData, while messagemenu of the
     * same type goes straight through Gson. Only the first two therefore throw on an item that
     * lacks one of the four text keys.
     */
    @SerializedName("hallmenu")
    public List<MenuBean> hallmenu; //直播列表按钮
    @SerializedName("rankmenu")
    public List<MenuBean> rankmenu; //排行按钮
    @SerializedName("messagemenu")
    public List<MenuBean> messagemenu;//消息按钮
    /**
     * The JSON key is camel-cased voiceAdapter while the field is voiceadapter. The parser looks
     * up the key voiceAdapter.
     */
    @SerializedName("voiceAdapter")
    public voiceAdapter voiceadapter;
    @SerializedName("reportlist")
    public List<String> reportlist;
    /**
     * A Label is only built when all four label arrays are present; see the label branch of
     * paseSysPamData.
     */
    @SerializedName("label")
    public Label label;//标签列表
    @SerializedName("banner")
    public MyBanner banner;//第三方banner更新包
    @SerializedName("initimg")
    public List<String> initimg;
    @SerializedName("display_call_price")
    public String display_call_price; //语音视频显示金额
    /**
     * The initializer runs in the no-arg constructor that paseSysPamData uses, so a response
     * without homeDefIndex leaves 1. The Parcel constructor overwrites it with whatever value was
     * written.
     */
    @SerializedName(value = "homeDefIndex")
    public int homeDefIndex = 1;       // 通讯录有数据 _defaultHomeIndex = 1 _defaultHomeIndex = 2 否则

    /**
     * course is parsed and parceled but has no getter or setter here, so callers use the public
     * field.
     */
    @SerializedName("course")
    public SquareTaskBean course;   //动态发布要求
    @SerializedName("showDetailAudio")
    public int showDetailAudio;   //用户详情显示语音会（0隐藏，1显示）
    @SerializedName("useManyVideoCard")
    public int useManyVideoCard;   //多张视频卡片
    /**
     * These switch-like settings are kept as strings rather than ints, so callers compare text.
     * paseSysPamData copies each with getAsString, which turns a JSON number 1 into "1".
     */
    @SerializedName("startUpIcon")
    public String startUpIcon;   //是否支持切换启动页logo
    @SerializedName("enableCard")
    public String enableCard; //是否开启换皮肤功能（与startUpPage参数需同时满足）
    @SerializedName("loginBg")
    public String loginBg;  //是否支持切换登录页背景
    @SerializedName("enableDynamicLock")
    public String enableDynamicLock; //动态详情页自己和他人都是否支持解锁
    @SerializedName("dynamicLockHint")
    public String dynamicLockHint; //动态解锁弹窗文案；
    @SerializedName("overlaysJurisdiction")
    public String overlaysJurisdiction; // 是否需要悬浮框权限
    @SerializedName("enableClosePush")
    public String enableClosePush;  // 是否需要在关闭websocket网络的情况下进行消息推送
    @SerializedName("enableLoginFinish")
    public String enableLoginFinish; // 登录认证后是否finish掉登录方式选择页
    @SerializedName("enableUserInfoTrend")
    public String enableUserInfoTrend;  // 他人主页是否显示动态 0 不显示 1显示
    @SerializedName("freeMaxCallTime")
    public String freeMaxCallTime; // 0 单位分钟
    @SerializedName("isGetSmsCode")
    public String isGetSmsCode; // 是否配置短信验证码 1显示
    @SerializedName("isUseIMEservice")
    public String isUseIMEservice; // 是否使用IME服务 1显示
    @SerializedName("msgSeq")
    public String msgSeq;  //消息序列号
    @SerializedName("crashHandle")
    public String crashHandle;  //是否捕获金立等机型奔溃
    /**
     * imgserver is parsed but is neither written by writeToParcel nor read back, so a bean rebuilt
     * from a Parcel has it null.
     */
    @SerializedName("imgserver")
    public ImgserverBean imgserver;



    /**
     * Plain accessors for the parsed fields follow. They hand out the stored references, so a list
     * returned by a getter is the bean's own list and changes to it show in the bean.
     */
    public String getDisplay_call_price() {
        return display_call_price;
    }

    public void setDisplay_call_price(String display_call_price) {
        this.display_call_price = display_call_price;
    }

    public List<String> getInitimg() {
        return initimg;
    }

    public void setInitimg(List<String> initimg) {
        this.initimg = initimg;
    }

    public int getErrno() {
        return errno;
    }

    /**
     * Besides parsing and the Parcel constructor, this setter is the only way to change the
     * private errno.
     */
    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getPaymodes() {
        return paymodes;
    }

    public void setPaymodes(String paymodes) {
        this.paymodes = paymodes;
    }

    public String getRose_num() {
        return rose_num;
    }

    public void setRose_num(String rose_num) {
        this.rose_num = rose_num;
    }

    public int getGive_rose_num() {
        return give_rose_num;
    }

    public void setGive_rose_num(int give_rose_num) {
        this.give_rose_num = give_rose_num;
    }


    public int getLogintype() {
        return logintype;
    }

    public void setLogintype(int logintype) {
        this.logintype = logintype;
    }

    public int getXqtab() {
        return xqtab;
    }

    public void setXqtab(int xqtab) {
        this.xqtab = xqtab;
    }


    public int getShowlevel() {
        return showlevel;
    }

    public void setShowlevel(int showlevel) {
        this.showlevel = showlevel;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public Upgrade getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(Upgrade upgrade) {
        this.upgrade = upgrade;
    }

    public List<MessageMenu> getMessageHeadMenu() {
        return messageHeadMenu;
    }

    public void setMessageHeadMenu(List<MessageMenu> messageHeadMenu) {
        this.messageHeadMenu = messageHeadMenu;
    }

    public List<MessageMenu> getMainMessageHeadMenu() {
        return mainMessageHeadMenu;
    }

    public void setMainMessageHeadMenu(List<MessageMenu> mainMessageHeadMenu) {
        this.mainMessageHeadMenu = mainMessageHeadMenu;
    }

    public DefaultmessageInfo getDefaultmessage() {
        return defaultmessage;
    }

    public void setDefaultmessage(DefaultmessageInfo defaultmessage) {
        this.defaultmessage = defaultmessage;
    }

    public List<NearlistBean> getNearlist() {
        return nearlist;
    }

    public void setNearlist(List<NearlistBean> nearlist) {
        this.nearlist = nearlist;
    }

    public List<MenuBean> getHallmenu() {
        return hallmenu;
    }

    public void setHallmenu(List<MenuBean> hallmenu) {
        this.hallmenu = hallmenu;
    }

    public List<MenuBean> getRankmenu() {
        return rankmenu;
    }

    public void setRankmenu(List<MenuBean> rankmenu) {
        this.rankmenu = rankmenu;
    }

    public List<MenuBean> getMessagemenu() {
        return messagemenu;
    }

    public void setMessagemenu(List<MenuBean> messagemenu) {
        this.messagemenu = messagemenu;
    }

    public voiceAdapter getVoiceadapter() {
        return voiceadapter;
    }

    public void setVoiceadapter(voiceAdapter voiceadapter) {
        this.voiceadapter = voiceadapter;
    }


    public List<String> getReportlist() {
        return reportlist;
    }

    public void setReportlist(List<String> reportlist) {
        this.reportlist = reportlist;
    }


    public Label getLabel() {
        return label;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    public MyBanner getBanner() {
        return banner;
    }

    public void setBanner(MyBanner banner) {
        this.banner = banner;
    }

    /**
     * Public no-arg constructor. paseSysPamData starts from it so that every field keeps its
     * declared default (homeDefIndex 1, other numbers 0, references null) until a key in the
     * response overrides it.
     */
    public SysParamBean() {
    }

    /**
     * The imgserver accessors sit apart from the others. getImgserver returns null on any bean
     * that came from a Parcel.
     */
    public void setImgserver(ImgserverBean imgserver) {
        this.imgserver = imgserver;
    }
    public ImgserverBean getImgserver() {
        return this.imgserver;
    }
    /**
     * Holds the image server settings object. Gson fills its private fields by their Java names
     * (domain, bucketName, operator, password), since they carry no SerializedName. It does not
     * implement Parcelable.
     */
    public static class ImgserverBean {

        private String domain;
        private String bucketName;
        private String operator;
        private String password;

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getBucketName() {
            return bucketName;
        }

        public void setBucketName(String bucketName) {
            this.bucketName = bucketName;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }

    /**
     * One menu entry for the hall, rank or message menus, with an optional list of sub-entries.
     * adheight is kept as text, not as a number.
     */
    public static class MenuBean implements Parcelable {
        @SerializedName("titlename")
        public String titlename; //": "标题名称",
        @SerializedName("adurl")
        public String adurl; //"路径",
        @SerializedName("adheight")
        public String adheight; //": "广告图高度",
        @SerializedName("type")
        public String type; //": "加入方式"1:表情，2:会员，3:送礼，4:好友，5直接进入会议室"
        /**
         * summenu stays null when an item has no summenu key. writeTypedList and
         * createTypedArrayList carry that null through a Parcel unchanged.
         */
        @SerializedName("summenu")
        public List<SumMenu> summenu; //"子菜单"

        /**
         * One sub-entry of a menu: a name and a type, both kept as text.
         */
        public static class SumMenu implements Parcelable {

            @SerializedName("name")
            public String name; //" :"标签名称"
            @SerializedName("type")
            public String type; //": "标签类型"1：颜值派对，2：才艺派对"

            public SumMenu() {

            }

            /**
             * Reads name then type, the same order writeToParcel writes them. Swapping either side
             * would swap the two values after a round trip.
             */
            protected SumMenu(Parcel in) {
                this.name = in.readString();
                this.type = in.readString();
            }

            /**
             * 0 means the flattened data holds no file descriptors. Every describeContents in this
             * file returns 0.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(name);
                parcel.writeString(type);
            }

            /**
             * MenuBean's Parcel constructor passes this CREATOR to createTypedArrayList to rebuild
             * summenu.
             */
            public static final Creator<SumMenu> CREATOR = new Creator<SumMenu>() {
                @Override
                public SumMenu createFromParcel(Parcel in) {
                    return new SumMenu(in);
                }

                @Override
                public SumMenu[] newArray(int size) {
                    return new SumMenu[size];
                }
            };
        }

        /**
         * Used by paseSysPamData when it builds hallmenu and rankmenu items by hand, and by Gson
         * when it builds messagemenu.
         */
        public MenuBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The field order here (titlename, adurl, adheight, type, summenu) must stay the same as
         * in writeToParcel. summenu comes last and is rebuilt with SumMenu.CREATOR.
         */
        protected MenuBean(Parcel in) {
            this.titlename = in.readString();
            this.adurl = in.readString();
            this.adheight = in.readString();
            this.type = in.readString();
            this.summenu = in.createTypedArrayList(MenuBean.SumMenu.CREATOR);
        }

        /**
         * writeTypedList writes a count and then each SumMenu through its own writeToParcel. A
         * null list is written as a marker that createTypedArrayList turns back into null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.titlename);
            dest.writeString(this.adurl);
            dest.writeString(this.adheight);
            dest.writeString(this.type);
            dest.writeTypedList(this.summenu);
        }

        /**
         * SysParamBean's Parcel constructor uses this CREATOR for hallmenu, rankmenu and
         * messagemenu.
         */
        public static final Parcelable.Creator<MenuBean> CREATOR = new Parcelable.Creator<MenuBean>() {
            @Override
            public MenuBean createFromParcel(Parcel source) {
                return new MenuBean(source);
            }

            @Override
            public MenuBean[] newArray(int size) {
                return new MenuBean[size];
            }
        };

    }

    /**
     * One entry of the nearlist array. All six values are kept as text, including
     * recommImageRatio, which is not split into numbers.
     */
    public static class NearlistBean implements Parcelable {

        @SerializedName("key")
        public String key;//soul",    类型
        @SerializedName("recommImageRatio")
        public String recommImageRatio;//"1:0.625",  推荐图片
        @SerializedName("title")
        public String title;//";    标题
        @SerializedName("mainadurl")
        public String mainadurl;//";     主页位置图片url
        @SerializedName("adheight")
        public String adheight;////高度
        @SerializedName("url")
        public String url; ////页面内跳转url

        public NearlistBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads the six strings in declaration order, matching writeToParcel.
         */
        protected NearlistBean(Parcel in) {
            this.key = in.readString();
            this.recommImageRatio = in.readString();
            this.title = in.readString();
            this.mainadurl = in.readString();
            this.adheight = in.readString();
            this.url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.key);
            dest.writeString(this.recommImageRatio);
            dest.writeString(this.title);
            dest.writeString(this.mainadurl);
            dest.writeString(this.adheight);
            dest.writeString(this.url);
        }

        /**
         * Passed to createTypedArrayList in SysParamBean's Parcel constructor to rebuild nearlist.
         */
        public static final Parcelable.Creator<NearlistBean> CREATOR = new Parcelable.Creator<NearlistBean>() {
            @Override
            public NearlistBean createFromParcel(Parcel source) {
                return new NearlistBean(source);
            }

            @Override
            public NearlistBean[] newArray(int size) {
                return new NearlistBean[size];
            }
        };
    }

    /**
     * Rebuilds a bean from the stream written by writeToParcel, reading each value in exactly the
     * write order. The stream has no names, so adding, removing or reordering a field on one side
     * only would shift every later value into the wrong field.
     */
    protected SysParamBean(Parcel in) {
        this.errno = in.readInt();
        this.content = in.readString();
        this.paymodes = in.readString();
        this.rose_num = in.readString();
        this.dialogue_title = in.readString();
        this.dialogue_icon = in.readString();
        this.give_rose_num = in.readInt();
        this.logintype = in.readInt();
        this.xqtab = in.readInt();
        this.showlevel = in.readInt();

        this.inmic_time = in.readInt();
        this.dialogue_style = in.readInt();
        // Nested objects go through readParcelable with their own class loader, so the nested
        // type's CREATOR can be found. A null written by writeParcelable comes back as null.
        this.config = in.readParcelable(ConfigBean.class.getClassLoader());
        this.upgrade = in.readParcelable(Upgrade.class.getClassLoader());
        // Lists of Parcelable items use createTypedArrayList with the item's CREATOR, matching
        // writeTypedList on the write side.
        this.messageHeadMenu = in.createTypedArrayList(MessageMenu.CREATOR);
        this.mainMessageHeadMenu = in.createTypedArrayList(MessageMenu.CREATOR);

        this.defaultmessage = in.readParcelable(DefaultmessageInfo.class.getClassLoader());
        this.nearlist = in.createTypedArrayList(NearlistBean.CREATOR);

        this.hallmenu = in.createTypedArrayList(MenuBean.CREATOR);
        this.rankmenu = in.createTypedArrayList(MenuBean.CREATOR);

        this.messagemenu = in.createTypedArrayList(MenuBean.CREATOR);
        this.voiceadapter = in.readParcelable(voiceAdapter.class.getClassLoader());
        // String lists pair createStringArrayList here with writeStringList in writeToParcel.
        this.reportlist = in.createStringArrayList();
        this.label = in.readParcelable(Label.class.getClassLoader());
        this.banner = in.readParcelable(MyBanner.class.getClassLoader());
        this.initimg = in.createStringArrayList();
        this.display_call_price = in.readString();

        // A new field must be read here at the same position where writeToParcel writes it; the
        // two methods share no schema.
        this.course = in.readParcelable(SquareTaskBean.class.getClassLoader());
        this.showDetailAudio = in.readInt();
        this.useManyVideoCard = in.readInt();
        this.startUpIcon = in.readString();
        this.enableCard = in.readString();
        this.loginBg = in.readString();
        this.enableDynamicLock = in.readString();
        this.dynamicLockHint = in.readString();
        this.overlaysJurisdiction = in.readString();
        // homeDefIndex sits between overlaysJurisdiction and enableClosePush in the stream, not
        // next to the other ints, and writeToParcel keeps it in the same place.
        this.homeDefIndex = in.readInt();
        this.enableClosePush = in.readString();
        this.enableLoginFinish = in.readString();
        this.enableUserInfoTrend = in.readString();
        this.freeMaxCallTime = in.readString();
        this.isGetSmsCode = in.readString();
        this.isUseIMEservice = in.readString();
        this.msgSeq = in.readString();
        // The last value read is crashHandle. imgserver is not read, matching its absence from
        // writeToParcel.
        this.crashHandle = in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every parcelable field in the order the Parcel constructor reads it. The flags are
     * passed on to the nested writeParcelable calls.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.errno);
        dest.writeString(this.content);
        dest.writeString(this.paymodes);
        dest.writeString(this.rose_num);
        dest.writeString(this.dialogue_title);

        dest.writeString(this.dialogue_icon);
        dest.writeInt(this.give_rose_num);
        dest.writeInt(this.logintype);
        dest.writeInt(this.xqtab);
        dest.writeInt(this.showlevel);
        dest.writeInt(this.inmic_time);
        dest.writeInt(this.dialogue_style);
        // writeParcelable records the class name before the object's data, which is what lets
        // readParcelable pick the right CREATOR on the other side.
        dest.writeParcelable(this.config, flags);
        dest.writeParcelable(this.upgrade, flags);
        // writeTypedList writes no class names, so the reader must know the item type. That is why
        // the constructor names MessageMenu.CREATOR, NearlistBean.CREATOR and MenuBean.CREATOR
        // explicitly.
        dest.writeTypedList(this.messageHeadMenu);
        dest.writeTypedList(this.mainMessageHeadMenu);
        dest.writeParcelable(this.defaultmessage, flags);
        dest.writeTypedList(this.nearlist);
        dest.writeTypedList(this.hallmenu);

        dest.writeTypedList(this.rankmenu);

        dest.writeTypedList(this.messagemenu);
        dest.writeParcelable(this.voiceadapter, flags);
        dest.writeStringList(this.reportlist);
        dest.writeParcelable(this.label, flags);
        dest.writeParcelable(this.banner, flags);
        dest.writeStringList(this.initimg);
        dest.writeString(this.display_call_price);

        dest.writeParcelable(this.course, flags);
        dest.writeInt(this.showDetailAudio);
        dest.writeInt(this.useManyVideoCard);
        dest.writeString(this.startUpIcon);
        dest.writeString(this.enableCard);
        dest.writeString(this.loginBg);
        dest.writeString(this.enableDynamicLock);
        dest.writeString(this.dynamicLockHint);
        dest.writeString(this.overlaysJurisdiction);
        dest.writeInt(this.homeDefIndex);
        dest.writeString(this.enableClosePush);
        dest.writeString(this.enableLoginFinish);
        dest.writeString(this.enableUserInfoTrend);
        dest.writeString(this.freeMaxCallTime);
        dest.writeString(this.isGetSmsCode);
        dest.writeString(this.isUseIMEservice);
        dest.writeString(this.msgSeq);
        // crashHandle is the final value; the stream ends here with imgserver left out.
        dest.writeString(this.crashHandle);
    }


    /**
     * Lets Android rebuild beans from a Parcel. newArray sizes arrays of them for Parcel array
     * reads.
     */
    public static final Creator<SysParamBean> CREATOR = new Creator<SysParamBean>() {
        @Override
        public SysParamBean createFromParcel(Parcel in) {
            return new SysParamBean(in);
        }

        @Override
        public SysParamBean[] newArray(int size) {
            return new SysParamBean[size];
        }
    };

    /**
     * Turns raw response text into a bean, with three outcomes. Null or empty text, or a response
     * that is not a success, gives a fresh default bean (errno 0, homeDefIndex 1). Any exception
     * while parsing gives null. Otherwise it gives a bean with every present key copied. An absent
     * key leaves its field at the default, so callers cannot tell an absent key from a default
     * value.
     */
    public static SysParamBean paseSysPamData(String sysParam) {
        SysParamBean sysParamBean = new SysParamBean();
        // One Gson instance serves all the nested fromJson calls below.
        Gson gson = new Gson();

        // TextUtils.isEmpty is true for both null and "". Either one skips parsing and reaches the
        // final return with the default bean.
        if (!TextUtils.isEmpty(sysParam)) {
            // The try wraps everything. A failed parse, a missing nested key or a value of the
            // wrong JSON type throws, and the whole result becomes null, dropping any fields
            // already copied.
            try {
                ResponseResult responseResult = BaseHttpService.parseResponseResult(sysParam);
                // When the response is not a success, the if is skipped and control falls out of
                // the try to the default bean at the end, not to null.
                if (responseResult.isSuccess()) {
                    sysParamBean.errno = responseResult.getErrno();

                    responseResult.getJsonResp();
                    // Each block below follows one pattern: has() guards the key, then get() and a
                    // typed accessor copy the value. has() is also true for a key whose value is
                    // JSON null, and getAsString or getAsJsonObject on a JsonNull throws, so an
                    // explicit null value makes the whole result null.
                    if (responseResult.getJsonResp().has("upgrade")) {
                        sysParamBean.upgrade = gson.fromJson(responseResult.getJsonResp().get("upgrade").getAsJsonObject(), Upgrade.class);
                    }
                    // getAsString on a JSON number gives its text, so a server that sends
                    // startUpIcon as 1 stores "1".
                    if (responseResult.getJsonResp().has("startUpIcon")) {
                        sysParamBean.startUpIcon = responseResult.getJsonResp().get("startUpIcon").getAsString();
                    }
                    if (responseResult.getJsonResp().has("enableCard")) {
                        sysParamBean.enableCard = responseResult.getJsonResp().get("enableCard").getAsString();
                    }
                    if (responseResult.getJsonResp().has("enableDynamicLock")) {
                        sysParamBean.enableDynamicLock = responseResult.getJsonResp().get("enableDynamicLock").getAsString();
                    }
                    if (responseResult.getJsonResp().has("dynamicLockHint")) {
                        sysParamBean.dynamicLockHint = responseResult.getJsonResp().get("dynamicLockHint").getAsString();
                    }
                    if (responseResult.getJsonResp().has("overlaysJurisdiction")) {
                        sysParamBean.overlaysJurisdiction = responseResult.getJsonResp().get("overlaysJurisdiction").getAsString();
                    }
                    if (responseResult.getJsonResp().has("enableClosePush")) {
                        sysParamBean.enableClosePush = responseResult.getJsonResp().get("enableClosePush").getAsString();
                    }
                    if (responseResult.getJsonResp().has("enableLoginFinish")) {
                        sysParamBean.enableLoginFinish = responseResult.getJsonResp().get("enableLoginFinish").getAsString();
                    }
                    if (responseResult.getJsonResp().has("enableUserInfoTrend")) {
                        sysParamBean.enableUserInfoTrend = responseResult.getJsonResp().get("enableUserInfoTrend").getAsString();
                    }
                    if (responseResult.getJsonResp().has("freeMaxCallTime")) {
                        sysParamBean.freeMaxCallTime = responseResult.getJsonResp().get("freeMaxCallTime").getAsString();
                    }
                    if (responseResult.getJsonResp().has("isGetSmsCode")) {
                        sysParamBean.isGetSmsCode = responseResult.getJsonResp().get("isGetSmsCode").getAsString();
                    }
                    if (responseResult.getJsonResp().has("isUseIMEservice")) {
                        sysParamBean.isUseIMEservice = responseResult.getJsonResp().get("isUseIMEservice").getAsString();
                    }
                    if (responseResult.getJsonResp().has("msgSeq")) {
                        sysParamBean.msgSeq = responseResult.getJsonResp().get("msgSeq").getAsString();
                    }
                    if (responseResult.getJsonResp().has("crashHandle")) {
                        sysParamBean.crashHandle = responseResult.getJsonResp().get("crashHandle").getAsString();
                    }
                    if (responseResult.getJsonResp().has("loginBg")) {
                        sysParamBean.loginBg = responseResult.getJsonResp().get("loginBg").getAsString();
                    }
                    if (responseResult.getJsonResp().has("paymodes")) {
                        sysParamBean.paymodes = responseResult.getJsonResp().get("paymodes").getAsString();
                    }
                    // getAsInt accepts a number or a numeric string, so 2 and "2" both give 2.
                    // "abc" throws NumberFormatException, which the catch turns into a null
                    // result.
                    if (responseResult.getJsonResp().has("logintype")) {
                        sysParamBean.logintype = responseResult.getJsonResp().get("logintype").getAsInt();
                    }
                    if (responseResult.getJsonResp().has("rose_num")) {
                        sysParamBean.rose_num = responseResult.getJsonResp().get("rose_num").getAsString();
                    }
                    if (responseResult.getJsonResp().has("dialogue_title")) {
                        sysParamBean.dialogue_title = responseResult.getJsonResp().get("dialogue_title").getAsString();
                    }
                    if (responseResult.getJsonResp().has("dialogue_icon")) {
                        sysParamBean.dialogue_icon = responseResult.getJsonResp().get("dialogue_icon").getAsString();
                    }
                    if (responseResult.getJsonResp().has("give_rose_num")) {
                        sysParamBean.give_rose_num = responseResult.getJsonResp().get("give_rose_num").getAsInt();
                    }
                    if (responseResult.getJsonResp().has("xqtab")) {
                        sysParamBean.xqtab = responseResult.getJsonResp().get("xqtab").getAsInt();
                    }
                    // homeDefIndex is only overwritten when the key is present; otherwise it keeps
                    // 1 from its initializer.
                    if (responseResult.getJsonResp().has("homeDefIndex")) {
                        sysParamBean.homeDefIndex = responseResult.getJsonResp().get("homeDefIndex").getAsInt();
                    }
                    if (responseResult.getJsonResp().has("showlevel")) {
                        sysParamBean.showlevel = responseResult.getJsonResp().get("showlevel").getAsInt();
                    }
                    if (responseResult.getJsonResp().has("dialogue_style")) {
                        sysParamBean.dialogue_style = responseResult.getJsonResp().get("dialogue_style").getAsInt();
                    }
                    if (responseResult.getJsonResp().has("inmic_time")) {
                        sysParamBean.inmic_time = responseResult.getJsonResp().get("inmic_time").getAsInt();
                    }
                    if (responseResult.getJsonResp().has("display_call_price")) {
                        sysParamBean.display_call_price = responseResult.getJsonResp().get("display_call_price").getAsString();
                    }
                    if (responseResult.getJsonResp().has("showDetailAudio")) {
                        sysParamBean.showDetailAudio = responseResult.getJsonResp().get("showDetailAudio").getAsInt();
                    }
                    if (responseResult.getJsonResp().has("useManyVideoCard")) {
                        sysParamBean.useManyVideoCard = responseResult.getJsonResp().get("useManyVideoCard").getAsInt();
                    }

                    // Object keys use getAsJsonObject, which throws if the value is an array, a
                    // string or null. Gson then maps the object's keys onto the target class
                    // through its SerializedName annotations and ignores keys it does not know.
                    if (responseResult.getJsonResp().has("config")) {
                        sysParamBean.config = gson.fromJson(responseResult.getJsonResp().get("config").getAsJsonObject(), ConfigBean.class);
                    }
                    if (responseResult.getJsonResp().has("course")) {
                        sysParamBean.course = gson.fromJson(responseResult.getJsonResp().get("course").getAsJsonObject(), SquareTaskBean.class);
                    }
                    if (responseResult.getJsonResp().has("banner")) {
                        sysParamBean.banner = gson.fromJson(responseResult.getJsonResp().get("banner").getAsJsonObject(), MyBanner.class);
                    }
                    if (responseResult.getJsonResp().has("voiceAdapter")) {
                        sysParamBean.voiceadapter = gson.fromJson(responseResult.getJsonResp().get("voiceAdapter").getAsJsonObject(), voiceAdapter.class);
                    }
                    // The anonymous TypeToken subclass carries the full generic type
                    // List<NearlistBean>, which a plain class literal cannot express. Gson needs
                    // it to build NearlistBean items instead of maps.
                    if (responseResult.getJsonResp().has("nearlist")) {
                        sysParamBean.nearlist = gson.fromJson(responseResult.getJsonResp().get("nearlist").getAsJsonArray(), new TypeToken<List<NearlistBean>>() {
                        }.getType());
                    }
                    // hallmenu is built by hand. Each array item must be an object with titlename,
                    // type, adurl and adheight, because get returns null for a missing key and the
                    // following getAsString call then throws. Only summenu is optional.
                    if (responseResult.getJsonResp().has("hallmenu")) {
                        JsonArray ads_array = responseResult.getJsonResp().get("hallmenu").getAsJsonArray();
                        // A new list replaces any earlier value. An empty JSON array gives an
                        // empty list, not null.
                        sysParamBean.hallmenu = new ArrayList<>();
                        for (JsonElement item_ad : ads_array) {
                            MenuBean menuBean = new MenuBean();
                            menuBean.titlename = item_ad.getAsJsonObject().get("titlename").getAsString();
                            menuBean.type = item_ad.getAsJsonObject().get("type").getAsString();
                            menuBean.adurl = item_ad.getAsJsonObject().get("adurl").getAsString();
                            menuBean.adheight = item_ad.getAsJsonObject().get("adheight").getAsString();
                            // Without a summenu key, the item's summenu stays null rather than
                            // becoming an empty list.
                            if (item_ad.getAsJsonObject().has("summenu")) {
                                menuBean.summenu = gson.fromJson(item_ad.getAsJsonObject().get("summenu").getAsJsonArray(), new TypeToken<List<MenuBean.SumMenu>>() {
                                }.getType());
                            }
                            sysParamBean.hallmenu.add(menuBean);
                        }
                    }
                    // rankmenu repeats the hallmenu steps with the same required keys, so a change
                    // to one loop usually belongs in both.
                    if (responseResult.getJsonResp().has("rankmenu")) {
                        JsonArray ads_array = responseResult.getJsonResp().get("rankmenu").getAsJsonArray();
                        sysParamBean.rankmenu = new ArrayList<>();
                        for (JsonElement item_ad : ads_array) {
                            MenuBean menuBean = new MenuBean();
                            menuBean.titlename = item_ad.getAsJsonObject().get("titlename").getAsString();
                            menuBean.type = item_ad.getAsJsonObject().get("type").getAsString();
                            menuBean.adurl = item_ad.getAsJsonObject().get("adurl").getAsString();
                            menuBean.adheight = item_ad.getAsJsonObject().get("adheight").getAsString();
                            if (item_ad.getAsJsonObject().has("summenu")) {
                                menuBean.summenu = gson.fromJson(item_ad.getAsJsonObject().get("summenu").getAsJsonArray(), new TypeToken<List<MenuBean.SumMenu>>() {
                                }.getType());
                            }
                            sysParamBean.rankmenu.add(menuBean);
                        }
                    }
                    // Each messagemenus item needs id, img, name and url. Each becomes a
                    // MessageMenu stored in messageHeadMenu, whose field name differs from the
                    // key.
                    if (responseResult.getJsonResp().has("messagemenus")) {
                        JsonArray ads_array = responseResult.getJsonResp().get("messagemenus").getAsJsonArray();
                        sysParamBean.messageHeadMenu = new ArrayList<>();
                        for (JsonElement item_ad : ads_array) {
                            MessageMenu menuBean = new MessageMenu();
                            menuBean.id = item_ad.getAsJsonObject().get("id").getAsString();
                            menuBean.img = item_ad.getAsJsonObject().get("img").getAsString();
                            menuBean.name = item_ad.getAsJsonObject().get("name").getAsString();
                            menuBean.url = item_ad.getAsJsonObject().get("url").getAsString();
                            sysParamBean.messageHeadMenu.add(menuBean);
                        }
                    }
                    // indexmenus uses the same item type but reads only id, img and name, so url
                    // on these items stays as MessageMenu's no-arg constructor sets it.
                    if (responseResult.getJsonResp().has("indexmenus")) {
                        JsonArray ads_array = responseResult.getJsonResp().get("indexmenus").getAsJsonArray();
                        sysParamBean.mainMessageHeadMenu = new ArrayList<>();
                        for (JsonElement item_ad : ads_array) {
                            MessageMenu menuBean = new MessageMenu();
                            menuBean.id = item_ad.getAsJsonObject().get("id").getAsString();
                            menuBean.img = item_ad.getAsJsonObject().get("img").getAsString();
                            menuBean.name = item_ad.getAsJsonObject().get("name").getAsString();
                            sysParamBean.mainMessageHeadMenu.add(menuBean);
                        }
                    }

                    // Unlike hallmenu and rankmenu, messagemenu goes through Gson. Missing keys in
                    // an item simply leave those fields null instead of throwing.
                    if (responseResult.getJsonResp().has("messagemenu")) {
                        sysParamBean.messagemenu = gson.fromJson(responseResult.getJsonResp().get("messagemenu").getAsJsonArray(), new TypeToken<List<MenuBean>>() {
                        }.getType());
                    }
                    if (responseResult.getJsonResp().has("defaultmessage")) {
                        sysParamBean.defaultmessage = gson.fromJson(responseResult.getJsonResp().get("defaultmessage").getAsJsonObject(), DefaultmessageInfo.class);
                    }
                    // Gson matches the keys of the imgserver object against ImgserverBean's field
                    // names.
                    if (responseResult.getJsonResp().has("imgserver")) {
                        sysParamBean.imgserver = gson.fromJson(responseResult.getJsonResp().get("imgserver").getAsJsonObject(), ImgserverBean.class);
                    }
                    // reportlist and initimg are arrays of strings, read with a List<String>
                    // TypeToken.
                    if (responseResult.getJsonResp().has("reportlist")) {
                        sysParamBean.reportlist = gson.fromJson(responseResult.getJsonResp().get("reportlist").getAsJsonArray(), new TypeToken<List<String>>() {
                        }.getType());
                    }
                    if (responseResult.getJsonResp().has("initimg")) {
                        sysParamBean.initimg = gson.fromJson(responseResult.getJsonResp().get("initimg").getAsJsonArray(), new TypeToken<List<String>>() {
                        }.getType());
                    }
                    // label needs all four arrays: girl, boy, comment_girl and comment_boy. If any
                    // is missing, get returns null and getAsJsonArray throws, so the result is
                    // null. All four arrays are fetched before the Label is created, so a
                    // half-filled label is never assigned.
                    if (responseResult.getJsonResp().has("label")) {
                        JsonObject lab_obj = responseResult.getJsonResp().get("label").getAsJsonObject();
                        JsonArray lab_gril_array = lab_obj.get("girl").getAsJsonArray();
                        JsonArray lab_boy_array = lab_obj.get("boy").getAsJsonArray();
                        JsonArray lab_comment_gril_array = lab_obj.get("comment_girl").getAsJsonArray();
                        JsonArray lab_comment_boy_array = lab_obj.get("comment_boy").getAsJsonArray();
                        sysParamBean.label = new Label();
                        sysParamBean.label.girl = gson.fromJson(lab_gril_array, new TypeToken<List<String>>() {
                        }.getType());
                        sysParamBean.label.boy = gson.fromJson(lab_boy_array, new TypeToken<List<String>>() {
                        }.getType());
                        sysParamBean.label.comment_girl = gson.fromJson(lab_comment_gril_array, new TypeToken<List<String>>() {
                        }.getType());
                        sysParamBean.label.comment_boy = gson.fromJson(lab_comment_boy_array, new TypeToken<List<String>>() {
                        }.getType());
                    }
                    // The success path returns here with errno set. This return is inside the try,
                    // so the catch only runs for exceptions thrown above.
                    return sysParamBean;
                }
            } catch (Exception e) {
                // Every exception above, including one from a malformed response, lands here and
                // the caller gets null. Callers must check for null as well as for default values.
                return null;
            }
        }

        // Reached for null or empty text and for unsuccessful responses. The bean has errno 0 and
        // its declared defaults.
        return sysParamBean;
    }

    /**
     * Banner data held as three strings. Its Parcel order is height, img, url, which differs from
     * the declaration order. writeToParcel uses that same order, so the two sides stay aligned.
     */
    public static class MyBanner implements Parcelable {
        @SerializedName("url")
        public String url;
        @SerializedName("height")
        public String height;
        @SerializedName("img")
        public String img;


        public MyBanner() {

        }

        protected MyBanner(Parcel in) {
            this.height = in.readString();
            this.img = in.readString();
            this.url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.height);
            dest.writeString(this.img);
            dest.writeString(this.url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Found by readParcelable when SysParamBean's Parcel constructor reads the banner field.
         */
        public static final Creator<MyBanner> CREATOR = new Creator<MyBanner>() {
            @Override
            public MyBanner createFromParcel(Parcel in) {
                return new MyBanner(in);
            }

            @Override
            public MyBanner[] newArray(int size) {
                return new MyBanner[size];
            }
        };
    }


    /**
     * Four string lists of user labels. paseSysPamData fills it one list at a time, and Gson is
     * never asked to build a whole Label in this file.
     */
    public static class Label implements Parcelable {
        @SerializedName("girl")
        public List<String> girl;
        @SerializedName("boy")
        public List<String> boy;
        @SerializedName("comment_girl")//用户评论女用户标签
        public List<String> comment_girl;
        @SerializedName("comment_boy")//用户评论男用户标签
        public List<String> comment_boy;


        public Label() {

        }

        /**
         * Reads girl, boy, comment_girl and comment_boy in that order, as writeToParcel writes
         * them. A list written as null comes back null.
         */
        protected Label(Parcel in) {
            this.girl = in.createStringArrayList();
            this.boy = in.createStringArrayList();
            this.comment_girl = in.createStringArrayList();
            this.comment_boy = in.createStringArrayList();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringList(this.girl);
            dest.writeStringList(this.boy);
            dest.writeStringList(this.comment_girl);
            dest.writeStringList(this.comment_boy);

        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Label> CREATOR = new Creator<Label>() {
            @Override
            public Label createFromParcel(Parcel in) {
                return new Label(in);
            }

            @Override
            public Label[] newArray(int size) {
                return new Label[size];
            }
        };
    }


    /**
     * Four int settings read from the voiceAdapter object by Gson. An absent key leaves its value
     * at 0.
     */
    public static class voiceAdapter implements Parcelable {
        @SerializedName("v3")
        public int v3;
        @SerializedName("v4")
        public int v4;
        @SerializedName("v11")
        public int v11;
        @SerializedName("v12")
        public int v12;


        public voiceAdapter() {

        }

        /**
         * The Parcel order v3, v4, v11, v12 must match writeToParcel below.
         */
        protected voiceAdapter(Parcel in) {
            this.v3 = in.readInt();
            this.v4 = in.readInt();
            this.v11 = in.readInt();
            this.v12 = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.v3);
            dest.writeInt(this.v4);
            dest.writeInt(this.v11);
            dest.writeInt(this.v12);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<voiceAdapter> CREATOR = new Creator<voiceAdapter>() {
            @Override
            public voiceAdapter createFromParcel(Parcel in) {
                return new voiceAdapter(in);
            }

            @Override
            public voiceAdapter[] newArray(int size) {
                return new voiceAdapter[size];
            }
        };
    }

    /**
     * Server configuration values, all kept as strings. Many fields start as "" instead of null.
     * Gson builds the object through the no-arg constructor, so those fields keep "" when their
     * keys are missing. protocol_url, qq_appid, qq_appsecret, wx_appid, wx_appsecret,
     * wx_tixianappid, wx_tixianappsecret and face_compare_value stay null in that case.
     */
    public static class ConfigBean implements Parcelable {

        @SerializedName("protocol_url")
        public String protocol_url;                    // String   隐私政策协议地址；

        @SerializedName("isappcheck")
        public String isappcheck = "";

        @SerializedName("qq_appid")
        public String qq_appid;
        @SerializedName("qq_appsecret")
        public String qq_appsecret;
        @SerializedName("wx_appid")
        public String wx_appid;
        @SerializedName("wx_appsecret")
        public String wx_appsecret;
        /**
         * The JSON keys wx_payappid and wx_payappsecret map onto fields named wx_tixianappid and
         * wx_tixianappsecret, so trace these values by key, not by field name.
         */
        @SerializedName("wx_payappid")
        public String wx_tixianappid;
        @SerializedName("wx_payappsecret")
        public String wx_tixianappsecret;
        /**
         * The range notes describe text kept as strings. No code here parses or checks these
         * values, so one outside the range passes through unchanged.
         */
        @SerializedName("face_compare_value")
        public String face_compare_value;        //0-100
        @SerializedName("face_compare_dif")
        public String face_compare_dif = "";    //0-1
        @SerializedName("wxx_fc")
        public String wxx_fc = "";              //0-100
        @SerializedName("showGuard")
        public String showGuard = "";
        @SerializedName("photo_price")
        public String photo_price = "";
        @SerializedName("showLocation")
        public String showLocation = "";
        @SerializedName("new_my_menu")
        public String new_my_menu = "";
        @SerializedName("ranking_help")
        public String ranking_help = "";
        @SerializedName("trends_help")
        public String trends_help = "";
        @SerializedName("pay_help")
        public String pay_help = "";
        @SerializedName("systemUser")
        public String systemUser = "";
        @SerializedName("systemBill")
        public String systemBill = "";
        @SerializedName("billUrl")
        public String billUrl = "";
        @SerializedName("upload_callvoice")
        public String upload_callvoice = "";
        @SerializedName("show_video_chat")
        public String show_video_chat = "";
        @SerializedName("show_video_rule")
        public String show_video_rule = "";
        @SerializedName("video_chat_fee")
        public String video_chat_fee = "";
        @SerializedName("free_video_chat")
        public String free_video_chat = "";
        @SerializedName("help_text")
        public String help_text = "";


        public ConfigBean() {
        }

        /**
         * Reads 27 strings in declaration order, and writeToParcel must list them in the same
         * order. A null written for a field whose default is "" comes back as null, because this
         * read overwrites the initializer.
         */
        protected ConfigBean(Parcel in) {
            this.protocol_url = in.readString();
            this.isappcheck = in.readString();
            this.qq_appid = in.readString();
            this.qq_appsecret = in.readString();
            this.wx_appid = in.readString();
            this.wx_appsecret = in.readString();
            this.wx_tixianappid = in.readString();
            this.wx_tixianappsecret = in.readString();
            this.face_compare_value = in.readString();
            this.face_compare_dif = in.readString();
            this.wxx_fc = in.readString();
            this.showGuard = in.readString();
            this.photo_price = in.readString();
            this.showLocation = in.readString();
            this.new_my_menu = in.readString();
            this.ranking_help = in.readString();
            this.trends_help = in.readString();
            this.pay_help = in.readString();

            this.systemUser = in.readString();
            this.systemBill = in.readString();
            this.billUrl = in.readString();
            this.upload_callvoice = in.readString();
            this.show_video_chat = in.readString();
            this.show_video_rule = in.readString();
            this.video_chat_fee = in.readString();
            this.free_video_chat = in.readString();
            this.help_text = in.readString();

        }

        /**
         * Mirrors the Parcel constructor field for field. A field added here must also be read
         * there at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.protocol_url);
            dest.writeString(this.isappcheck);
            dest.writeString(this.qq_appid);
            dest.writeString(this.qq_appsecret);
            dest.writeString(this.wx_appid);
            dest.writeString(this.wx_appsecret);
            dest.writeString(this.wx_tixianappid);
            dest.writeString(this.wx_tixianappsecret);
            dest.writeString(this.face_compare_value);
            dest.writeString(this.face_compare_dif);
            dest.writeString(this.wxx_fc);
            dest.writeString(this.showGuard);
            dest.writeString(this.photo_price);
            dest.writeString(this.showLocation);
            dest.writeString(this.new_my_menu);
            dest.writeString(this.ranking_help);
            dest.writeString(this.trends_help);
            dest.writeString(this.pay_help);

            dest.writeString(this.systemUser);
            dest.writeString(this.systemBill);
            dest.writeString(this.billUrl);
            dest.writeString(this.upload_callvoice);
            dest.writeString(this.show_video_chat);
            dest.writeString(this.show_video_rule);
            dest.writeString(this.video_chat_fee);
            dest.writeString(this.free_video_chat);
            dest.writeString(this.help_text);

        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ConfigBean> CREATOR = new Creator<ConfigBean>() {
            @Override
            public ConfigBean createFromParcel(Parcel in) {
                return new ConfigBean(in);
            }

            @Override
            public ConfigBean[] newArray(int size) {
                return new ConfigBean[size];
            }
        };

    }

    /**
     * Two string lists of preset messages, hi_message and refuse_message, filled by Gson from the
     * defaultmessage object.
     */
    public static class DefaultmessageInfo implements Parcelable {
        @SerializedName("hi_message")
        public List<String> hi_message;

        @SerializedName("refuse_message")
        public List<String> refuse_message;


        public DefaultmessageInfo() {

        }

        /**
         * Reads hi_message then refuse_message, mirroring the order in writeToParcel.
         */
        protected DefaultmessageInfo(Parcel in) {
            this.hi_message = in.createStringArrayList();
            this.refuse_message = in.createStringArrayList();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringList(this.hi_message);
            dest.writeStringList(this.refuse_message);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DefaultmessageInfo> CREATOR = new Creator<DefaultmessageInfo>() {
            @Override
            public DefaultmessageInfo createFromParcel(Parcel in) {
                return new DefaultmessageInfo(in);
            }

            @Override
            public DefaultmessageInfo[] newArray(int size) {
                return new DefaultmessageInfo[size];
            }
        };

    }

}
