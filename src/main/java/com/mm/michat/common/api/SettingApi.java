/*
 * Builds URLs for app settings, startup parameters, sign-out and a few other calls. Each method
 * joins HttpApi.BASE_URL_HEAD, the caller's host and a path, either under the "/setting" module or
 * under another folder. GET_SYS_PARAM is the exception: it returns HttpApi's fixed URL and ignores
 * the host. The shared instance is created eagerly.
 */
package com.mm.michat.common.api;

public class SettingApi {
    private static SettingApi settingApi = new SettingApi();
    private String MODULE = "/setting";

    public static SettingApi getInstance() {
        if (settingApi == null) {
            settingApi = new SettingApi();
        }
        return settingApi;
    }

    /**
     * The url argument is unused; the result is HttpApi.Setting.GET_SYS_PARAM, which is built from
     * HttpApi's own host.
     */
    public String GET_SYS_PARAM(String url) {
        return HttpApi.Setting.GET_SYS_PARAM;
    }

    public String CANCELLATION(String url) {
        return HttpApi.BASE_URL_HEAD + url + "/register/destroy_user.php   ";//注销
    }

    public String GET_HALL_PARAM(String url) {
        return HttpApi.BASE_URL_HEAD + url + MODULE + "/get_hall_param.php";
    }

    public String GET_MESSAGE_PARAM(String url) {
        return HttpApi.BASE_URL_HEAD + url + MODULE + "/get_message_param.php";
    }

    public String POST_INSTALL(String url) {
        // Uses the /toutiao folder instead of the settings module.
        return HttpApi.BASE_URL_HEAD + url + "/toutiao/api.php";
    }

    public String  GET_MYPAM(String url) {
        return HttpApi.BASE_URL_HEAD + url  + MODULE +"/get_menu_param.php";
    }

    public String SHOWUP_LEVEL(String url) {
        return HttpApi.BASE_URL_HEAD + url  + MODULE +"/set_is_show_up_level.php";
    }

    public String UPGRADE_INFO(String url) {
        return HttpApi.BASE_URL_HEAD + url + MODULE + "/get_upgrade_info.php";
    }
    public String GET_CUSTOM_TIPS_INFO(String url) {
        return HttpApi.BASE_URL_HEAD + url + "/get_info/info.php";//获取自建土司
    }


    public String OUT_IN(String url) {
        return HttpApi.BASE_URL_HEAD + url + "/user/signout.php";//退出登陆
    }

    public String GET_MENU_PARAM(String url) {
        // Produces the same URL as GET_MYPAM for the same host.
        return HttpApi.BASE_URL_HEAD + url + MODULE + "/get_menu_param.php";
    }

    public String getNewPeopleGift(String url) {
        return HttpApi.BASE_URL_HEAD + url + "/register/award.php";//注册送订单接口
    }

    public String addSayHi(String url) {
        // Same URL as UserApi.SEND_TPIS.
        return HttpApi.BASE_URL_HEAD + url + "/get_info/send_tpis.php";//打招呼
    }
}
