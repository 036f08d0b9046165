/*
 * Builds URLs for registration, login, profile, authentication and guard-related server calls.
 * Each method joins HttpApi.BASE_URL_HEAD, the caller's host and a path, mostly in the /register,
 * /set_info and /get_info folders. Only three methods use the "/user" MODULE. USER_LOGIN and
 * SET_USERINFO also write the URL they build to a log before returning it. The shared instance is
 * created eagerly.
 */
package com.mm.michat.common.api;

import android.util.Log;

import com.mm.framework.klog.KLog;

public class UserApi {
    private static UserApi userApi = new UserApi();
    /**
     * Used only by HANDLE_GUARD_RELATION, SET_FREDND_SHIP_SHOW_OR_HIDE and SET_MSG_TOP.
     */
    private String MODULE = "/user";

    public static UserApi getInstance() {
        if (userApi == null) {
            userApi = new UserApi();
        }
        return userApi;
    }
    public String GET_USERID(String url) {
        // Despite the method name, the URL is the register check "/register/whether_register.php".
        return HttpApi.BASE_URL_HEAD + url + "/register/whether_register.php";
    }
    public String USER_BIND_PHONE(String url) {
        return HttpApi.BASE_URL_HEAD + url + "/set_info/set_mobile.php";
    }
    public String USER_REGISTER(String url) {
        return HttpApi.BASE_URL_HEAD + url + "/register/mobile_register.php";
    }
    public String USER_RESETPWD(String url) {
        return HttpApi.BASE_URL_HEAD + url + "/register/user_resetting.php";
    }

    public String SMS_CODE(String url) {
        return HttpApi.BASE_URL_HEAD + url + "/register/sms_code.php";
    }
    public String USER_LOGIN(String url) {
        // Logs the same string it returns, under the "UserService" tag at debug level; the
        // concatenation is done twice.
        Log.d("UserService","tlol>>>http=" + HttpApi.BASE_URL_HEAD + url + "/register/user_login.php");
        return HttpApi.BASE_URL_HEAD + url + "/register/user_login.php";
    }
    public String USER_NO_VER_LOGIN(String url) {
        return HttpApi.BASE_URL_HEAD + url + "/register/mobtech.php";
    }
    public String DESTROY_USERID(String url) {
        return HttpApi.BASE_URL_HEAD + url + "/register/destroy_user.php";//注销
    }

    public String BIND_USER_USERID(String url) {
        return HttpApi.BASE_URL_HEAD + url + "/register/bind_user.php";
    }

    public String GET_NEWUSERSIG(String url) {
        return HttpApi.BASE_URL_HEAD + url + "/get_info/get_usersig.php";//获取usersig
    }
    public String SET_USERINFO(String url){
        // Writes the built URL through KLog before returning it.
        KLog.e("tlol>>>seticon=" + HttpApi.BASE_URL_HEAD + url + "/set_info/set_user_info.php");
        return HttpApi.BASE_URL_HEAD + url +"/set_info/set_user_info.php";//设置个人资料
    }

    public String SET_USERINFO1(String url) {//设置用户其他信息
        return HttpApi.BASE_URL_HEAD + url + "/set_info/set_user_spouse.php";
    }
    public String SET_USERSEX(String url) {
        return HttpApi.BASE_URL_HEAD + url +"/register/setinfo.php ";//完善信息接口
    }

 public String GET_USERINFO_BYSELF(String url) {
        return HttpApi.BASE_URL_HEAD + url + "/get_info/get_user_info_byself.php";
    }
    public String GET_USERINFO(String url) {
        return HttpApi.BASE_URL_HEAD + url + "/get_info/get_user_info.php";
    }
public String DELETE_AUDIO(String url) {
        // Despite the method name, the URL is the general "/set_info/set_data.php" endpoint.
        return HttpApi.BASE_URL_HEAD + url + "/set_info/set_data.php";//修改资料
    }
    public String USER_BY_THIRD(String url) {
        return HttpApi.BASE_URL_HEAD + url + "/register/third_party_register.php";
    }
    public String SET_USER_FRIENDLY(String url) {
        // Uses /set_info, whereas SET_FREDND_SHIP_SHOW_OR_HIDE builds
        // "/user/set_user_friendly.php" for the same host.
        return HttpApi.BASE_URL_HEAD + url + "/set_info/set_user_friendly.php";
    }
    public String PUSH_TOKEN(String url) {
        // Differs from HttpApi.Push.PUSH_TOKEN both in host and folder (/set_info instead of
        // /user).
        return HttpApi.BASE_URL_HEAD + url + "/set_info/set_user_token.php";
    }
    public String queryFaceAuthState(String url) {
        return HttpApi.BASE_URL_HEAD + url + "/get_info/status.php";//获取认证状态
    }
    public String FACE_AHTH(String url) {
        return HttpApi.BASE_URL_HEAD + url + "/validate/avatar_auth_result.php";
    }
public String GET_GUARD_INFO(String url) {
        return HttpApi.BASE_URL_HEAD + url +  "/get_info/get_guard_info.php";
    }
    public String HANDLE_GUARD_RELATION(String url) {
        return HttpApi.BASE_URL_HEAD + url +  MODULE + "/handle_guard_relation.php";
    }
    public String GET_MEDALS_BYUSER(String url) {
        return HttpApi.BASE_URL_HEAD + url +  "/get_info/get_medals_byuser.php";
    }
public String GET_PRICESETTING(String url) {
        return HttpApi.BASE_URL_HEAD + url +  "/get_info/get_cdr_price.php";
    }
public String SET_FREDND_SHIP_SHOW_OR_HIDE(String url) {
        return HttpApi.BASE_URL_HEAD + url +  MODULE +"/set_user_friendly.php";
    }

    public String SET_MSG_TOP(String url) {
        return HttpApi.BASE_URL_HEAD + url +  MODULE +"/set_msg_top.php";
    }
    public String SEND_TPIS(String url) {
        // Same URL as SettingApi.addSayHi for the same host.
        return HttpApi.BASE_URL_HEAD + url +  "/get_info/send_tpis.php";//发招呼
    }

    public String STORY_ARTICLE(String url) {
        return HttpApi.BASE_URL_HEAD + url +  "/article/story.php";
    }
}
