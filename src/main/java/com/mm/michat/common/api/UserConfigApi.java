/*
 * Builds URLs for user configuration, comments, the guard list, task cards and exchange info. Each
 * method prefixes HttpApi.BASE_URL_HEAD to the caller's host. Only GET_USER_CONFIG uses the
 * "/get_info" MODULE; the rest name their own folders. The shared instance is created eagerly.
 */
package com.mm.michat.common.api;

public class UserConfigApi {
     private static UserConfigApi userConfigApi = new UserConfigApi();
    private String MODULE = "/get_info";

    public static UserConfigApi getInstance() {
        if (userConfigApi == null) {
            userConfigApi = new UserConfigApi();
        }
        return userConfigApi;
    }

    public String GET_USER_CONFIG(String url) {
        return HttpApi.BASE_URL_HEAD + url + MODULE + "/get_user_config.php";
    }
    public String GET_USER_COMMENT(String url) {
        // Same URL as FriendApi.COMMENT_USER.
        return HttpApi.BASE_URL_HEAD + url + "/call/comment.php";
    }
    public String GET_USER_GUARD(String url) {
        return HttpApi.BASE_URL_HEAD + url + "/gift/guard.php";//获取守护列表
    }
    public String SET_USER_CONFIG(String url) {
        // Reads and writes go to different folders: the read is under /get_info, the write under
        // /set_info.
        return HttpApi.BASE_URL_HEAD + url + "/set_info/set_user_config.php";
    }

    public String GET_CARD(String url) {
        return HttpApi.BASE_URL_HEAD + url + "/web_page/user_task.php";//获取卡片消费
    }

    public String USER_RETURN(String url) {
        return HttpApi.BASE_URL_HEAD + url + "/user/user_return.php";
    }

    public String SET_USER_EXCHANGEINFO(String url) {
        return HttpApi.BASE_URL_HEAD + url + "/set_info/set_user_exchangeinfo.php";//提交价格交换
    }
}
