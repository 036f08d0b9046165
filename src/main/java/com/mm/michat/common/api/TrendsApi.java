/*
 * Builds URLs for posting, listing, liking, commenting on and unlocking trend posts, plus a few
 * identity and info calls. Each method prefixes HttpApi.BASE_URL_HEAD to the host it is given.
 * Trend calls go under "/trends"; the others use the /web_page, /get_info and /user folders. The
 * shared instance is created eagerly.
 */
package com.mm.michat.common.api;

public class TrendsApi {
    private static TrendsApi trendsApi = new TrendsApi();
    private String MODULE = "/trends";

    public static TrendsApi getInstance() {
        if (trendsApi == null) {
            trendsApi = new TrendsApi();
        }
        return trendsApi;
    }

    public String GET_INFODATA(String url) {
        // Uses the /web_page folder rather than the trends module.
        return HttpApi.BASE_URL_HEAD + url +  "/web_page/sign.php";
    }

    public String GET_AUTOMESSAGE(String url) {
        return HttpApi.BASE_URL_HEAD + url +  "/get_info/get_auto_send.php";//获取自动消息
    }
    public String ADD_TRENDS(String url) {
        return HttpApi.BASE_URL_HEAD + url + MODULE +"/add_trend.php";
    }

    public String USER_IDENTITY(String url) {
        // Identity and real-name upload live under /user, outside the trends module.
        return HttpApi.BASE_URL_HEAD + url + "/user/identity.php";
    }
    public String CERTIFICATION_NAME(String url) {//实名认证
        return HttpApi.BASE_URL_HEAD + url + "/user/upload_pic.php";
    }

    public String GET_TRENDSLIST_BYUSER(String url) {
        return HttpApi.BASE_URL_HEAD + url + MODULE +"/get_trends_byuser.php";
    }

    public String DELETE_TREND(String url) {//删除动态
        return HttpApi.BASE_URL_HEAD + url + MODULE +"/delete_trend.php";//删除动态
    }

    public String EVALUATION_TREND(String url) {
        return HttpApi.BASE_URL_HEAD + url + MODULE +"/evaluation_trend.php";
    }

    public String DYNAMIC_COMMENT(String url) {
        return HttpApi.BASE_URL_HEAD + url + MODULE +"/comment.php";
    }

    public String DYNAMIC_TOPIC(String url) {
        // Same path as SettingApi.GET_CUSTOM_TIPS_INFO, "/get_info/info.php".
        return HttpApi.BASE_URL_HEAD + url +"/get_info/info.php";//动态话题
    }

    public String UNLOCK_TREND(String url) {
        return HttpApi.BASE_URL_HEAD + url + MODULE +"/unlock_trend.php";//解锁动态
    }

    public String GET_TRENDS_LIST(String url) {
        return HttpApi.BASE_URL_HEAD + url + MODULE +"/get_trends_list.php";//获取动态
    }
}
