package com.mm.michat.login.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.personal.entity.PersonalInfo;

/**
 * The signed-in user's session. Values live in memory and in the SharedPreferences file
 * "michat_session": a setX changes memory only, a saveX changes memory and storage, saveSession
 * stores the values held in memory (user id, usersig, sex, head photo, verify flags, levels), and
 * initSession reloads memory from storage. Getters never return null.
 */
public class UserSession {
    private static final String SP_NAME = "michat_session";
    private static final String KEY_USERID = "userid";
    private static final String KEY_USERSIG = "usersig";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_SEX = "sex";
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_HEADPHO = "headpho";
    private static final String KEY_USERNUM = "usernum";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_AREA = "area";
    private static final String KEY_VIDEOPRICE = "videoprice";
    private static final String KEY_SOUNDPRICE = "soundprice";
    private static final String KEY_PRICEDESC = "pricedesc";
    private static final String KEY_CANVIDEO = "canvideo";
    private static final String KEY_CANVOICE = "canvoice";
    private static final String KEY_SYSTEMUSER = "systemuser_verify";
    private static final String KEY_RZ = "rz";
    private static final String KEY_ASSESS = "assess";
    private static final String KEY_PLUTEVALUE = "plutevalue";
    private static final String KEY_RECHARGEMONEY = "rechargemoney";
    private static final String KEY_STAR_LEVEL = "star_level";
    private static final String KEY_ADMIN = "useradmin";
    private static final String KEY_ISCHARCHARGE = "ischarcharge";
    private static final String KEY_ACCOUNTTYPE = "accounttype";
    /** A user whose verify value is "4" is a system (staff) account. */
    private static final String SYSTEM_USER_VERIFY = "4";
    /** Where UserService caches the raw reply of get_user_info_byself, under HttpApi.User.GET_USERINFO_BYSELF. */
    private static final String PROFILE_SP_NAME = "michat_systemsetting";

    private static String userid = "";
    private static String usersig = "";
    private static String password = "";
    private static String userSex = "";
    private static String nickname = "";
    private static String selfHeadpho = "";
    private static String userNumber = "";
    private static String mobile = "";
    private static String area = "";
    private static String videoPrice = "";
    private static String soundPrice = "";
    private static String priceDesc = "";
    private static String canVideo = "";
    private static String canVoice = "";
    private static String systemUser = "";
    private static String rz = "";
    private static String assess = "";
    private static String plutevalue = "";
    private static String rechargemoney = "";
    private static String star_level = "";
    private static String useradmin = "";
    private static String isCharCharge = "";
    private static int accountType = 0;

    private static SharedPreferences sp() {
        return MiChatApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences profileSp() {
        return MiChatApplication.getContext().getSharedPreferences(PROFILE_SP_NAME, Context.MODE_PRIVATE);
    }

    private static String save(String key, String value) {
        value = StringUtil.show(value);
        sp().edit().putString(key, value).apply();
        return value;
    }

    /** Loads every session value from storage into memory. */
    public static void initSession() {
        SharedPreferences sp = sp();
        userid = sp.getString(KEY_USERID, "");
        usersig = sp.getString(KEY_USERSIG, "");
        password = sp.getString(KEY_PASSWORD, "");
        userSex = sp.getString(KEY_SEX, "");
        nickname = sp.getString(KEY_NICKNAME, "");
        selfHeadpho = sp.getString(KEY_HEADPHO, "");
        userNumber = sp.getString(KEY_USERNUM, "");
        mobile = sp.getString(KEY_MOBILE, "");
        area = sp.getString(KEY_AREA, "");
        videoPrice = sp.getString(KEY_VIDEOPRICE, "");
        soundPrice = sp.getString(KEY_SOUNDPRICE, "");
        priceDesc = sp.getString(KEY_PRICEDESC, "");
        canVideo = sp.getString(KEY_CANVIDEO, "");
        canVoice = sp.getString(KEY_CANVOICE, "");
        systemUser = sp.getString(KEY_SYSTEMUSER, "");
        rz = sp.getString(KEY_RZ, "");
        assess = sp.getString(KEY_ASSESS, "");
        plutevalue = sp.getString(KEY_PLUTEVALUE, "");
        rechargemoney = sp.getString(KEY_RECHARGEMONEY, "");
        star_level = sp.getString(KEY_STAR_LEVEL, "");
        useradmin = sp.getString(KEY_ADMIN, "");
        isCharCharge = sp.getString(KEY_ISCHARCHARGE, "");
        accountType = sp.getInt(KEY_ACCOUNTTYPE, 0);
    }

    /** Stores the values that the setters keep in memory only. */
    public static void saveSession() {
        sp().edit()
                .putString(KEY_USERID, userid)
                .putString(KEY_USERSIG, usersig)
                .putString(KEY_SEX, userSex)
                .putString(KEY_HEADPHO, selfHeadpho)
                .putString(KEY_SYSTEMUSER, systemUser)
                .putString(KEY_ASSESS, assess)
                .putString(KEY_PLUTEVALUE, plutevalue)
                .putString(KEY_RECHARGEMONEY, rechargemoney)
                .putString(KEY_STAR_LEVEL, star_level)
                .apply();
    }

    /** Signs the user out locally: storage, memory and the cached own profile are emptied. */
    public static void cleanSession() {
        sp().edit().clear().apply();
        profileSp().edit().remove(HttpApi.User.GET_USERINFO_BYSELF).apply();
        initSession();
    }

    public static String getUserid() { return userid; }
    public static void setUserid(String id) { userid = StringUtil.show(id); }
    public static String getUsersig() { return usersig; }
    public static void setUsersig(String sig) { usersig = StringUtil.show(sig); }
    public static String getPassword() { return password; }
    public static void savePassword(String pwd) { password = save(KEY_PASSWORD, pwd); }

    public static String getUserSex() { return userSex; }
    public static void setUserSex(String sex) { userSex = StringUtil.show(sex); }
    public static void saveUserSex(String sex) { userSex = save(KEY_SEX, sex); }
    public static String getUserName() { return nickname; }
    public static void saveUserNickName(String name) { nickname = save(KEY_NICKNAME, name); }
    public static String getSelfHeadpho() { return selfHeadpho; }
    public static void setSelfHeadpho(String headpho) { selfHeadpho = StringUtil.show(headpho); }
    public static void saveSelfHeadpho(String headpho) { selfHeadpho = save(KEY_HEADPHO, headpho); }
    public static String getUserNumber() { return userNumber; }
    public static void saveUserNumber(String num) { userNumber = save(KEY_USERNUM, num); }
    public static String getMobile() { return mobile; }
    public static void saveMobile(String m) { mobile = save(KEY_MOBILE, m); }
    public static String getArea() { return area; }
    public static void saveArea(String a) { area = save(KEY_AREA, a); }

    public static String getVideoPrice() { return videoPrice; }
    public static void saveVideoPrice(String price) { videoPrice = save(KEY_VIDEOPRICE, price); }
    public static String getSoundPrice() { return soundPrice; }
    public static void saveSoundPrice(String price) { soundPrice = save(KEY_SOUNDPRICE, price); }
    public static String getPriceDesc() { return priceDesc; }
    public static void savePriceDesc(String desc) { priceDesc = save(KEY_PRICEDESC, desc); }
    public static void saveCanVideo(String can) { canVideo = save(KEY_CANVIDEO, can); }
    public static void saveCanVoice(String can) { canVoice = save(KEY_CANVOICE, can); }
    public static void saveIsCharCharge(String charge) { isCharCharge = save(KEY_ISCHARCHARGE, charge); }

    /** verify "4" marks a system account. */
    public static boolean isSystemUser() { return SYSTEM_USER_VERIFY.equals(systemUser); }
    public static void setSystemUser(String verify) { systemUser = StringUtil.show(verify); }
    public static void saveIsSystemUser(String verify) { systemUser = save(KEY_SYSTEMUSER, verify); }
    /** The user's verify value ("1" = real person verified). */
    public static String getRZ() { return rz; }
    public static void saveRz(String verify) { rz = save(KEY_RZ, verify); }
    public static String getVerify() { return rz; }

    public static String getAssess() { return assess; }
    public static void setAssess(String a) { assess = StringUtil.show(a); }
    public static void saveAssess(String a) { assess = save(KEY_ASSESS, a); }
    public static String getPlutevalue() { return plutevalue; }
    public static void setPlutevalue(String p) { plutevalue = StringUtil.show(p); }
    public static void savePlutevalue(String p) { plutevalue = save(KEY_PLUTEVALUE, p); }
    public static void setRechargemoney(String money) { rechargemoney = StringUtil.show(money); }
    public static void saveRechargemoney(String money) { rechargemoney = save(KEY_RECHARGEMONEY, money); }
    public static String getStar_level() { return star_level; }
    public static void setStar_level(String level) { star_level = StringUtil.show(level); }
    public static void saveStar_level(String level) { star_level = save(KEY_STAR_LEVEL, level); }
    /** Admin user ids joined by "&" (each followed by "&"). */
    public static String getUseradmin() { return useradmin; }
    public static void saveAdmin(String admins) { useradmin = save(KEY_ADMIN, admins); }

    public static int getAccountType() { return accountType; }
    public static void saveAccountType(int type) {
        accountType = type;
        sp().edit().putInt(KEY_ACCOUNTTYPE, type).apply();
    }

    /**
     * The account status from the cached own profile ("2" = banned), or "" when no profile is
     * cached.
     */
    public static String getStatus() {
        JsonObject data = cachedProfile();
        if (data != null && data.has("status") && data.get("status").isJsonPrimitive()) {
            return data.get("status").getAsString();
        }
        return "";
    }

    /**
     * The user's own profile: the cached get_user_info_byself reply when there is one, otherwise
     * the values of the session.
     */
    public static PersonalInfo getPersonalInfo() {
        JsonObject data = cachedProfile();
        PersonalInfo info = null;
        if (data != null) {
            try {
                info = new Gson().fromJson(data, PersonalInfo.class);
            } catch (Exception ignored) {
            }
        }
        if (info == null) {
            info = new PersonalInfo(selfHeadpho, nickname, "");
            info.sex = userSex;
            info.usernum = userNumber;
            info.mobile = mobile;
            info.area = area;
        }
        if (info.userid == null || info.userid.isEmpty()) {
            info.userid = userid;
        }
        return info;
    }

    /** The "data" object of the cached get_user_info_byself reply, or null. */
    static JsonObject cachedProfile() {
        String body = profileSp().getString(HttpApi.User.GET_USERINFO_BYSELF, null);
        if (body == null || body.isEmpty()) {
            return null;
        }
        try {
            JsonElement resp = new JsonParser().parse(body);
            if (resp.isJsonObject() && resp.getAsJsonObject().has("data")
                    && resp.getAsJsonObject().get("data").isJsonObject()) {
                return resp.getAsJsonObject().getAsJsonObject("data");
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
