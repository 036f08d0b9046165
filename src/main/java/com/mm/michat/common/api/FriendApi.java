/*
 * Builds full URLs for friend-related server calls such as follow, block, report and the follow
 * and block lists. Each method puts HttpApi.BASE_URL_HEAD in front of the host string it is given
 * and then adds a fixed path. Most paths sit under the "/friend" module; a few use other folders.
 * A single instance is created eagerly, and getInstance returns that shared instance.
 */
package com.mm.michat.common.api;

public class FriendApi {
    private static FriendApi friendApi = new FriendApi();
    /**
     * Module path inserted between the host and the file name by most methods.
     */
    private String MODULE = "/friend";

    public static FriendApi getInstance() {
        if (friendApi == null) {
            friendApi = new FriendApi();
        }
        return friendApi;
    }

    public String GET_USER_LIST(String url) {
        return HttpApi.BASE_URL_HEAD + url + MODULE + "/get_home_list.php";
    }

    public String GET_RANK_LIST(String url) {
        return HttpApi.BASE_URL_HEAD + url + MODULE + "/get_ranking_list.php";
    }

    /**
     * Skips MODULE and uses the /call folder, giving the same URL as
     * UserConfigApi.GET_USER_COMMENT.
     */
    public String COMMENT_USER(String url) {
        return HttpApi.BASE_URL_HEAD + url + "/call/comment.php";
    }

    public String FOLLOW_USER(String url) {
        return HttpApi.BASE_URL_HEAD + url + MODULE +"/follow_user.php";//关注
    }

    public String CANCEL_FOLLOW_USER(String url) {
        return HttpApi.BASE_URL_HEAD + url + MODULE +"/cancel_followuser.php";//取消关注
    }

    public String DELETE_FOLLOWER_USER(String url) {//删除屏蔽或关注
        return HttpApi.BASE_URL_HEAD + url + MODULE +"/delete_followeruser.php";
    }

    public String EVALUATION_USER(String url) {
        return HttpApi.BASE_URL_HEAD + url + MODULE +"/evaluation_user.php";
    }

    public String ACCUSATION_USER(String url) {
        return HttpApi.BASE_URL_HEAD + url + MODULE +"/accusation_user.php";
    }

    public String ACCUSATION_DATA(String url) {
        return HttpApi.BASE_URL_HEAD + url + MODULE +"/accusation_data.php";//举报内容
    }
    public String DENIAL_USER(String url) {
        return HttpApi.BASE_URL_HEAD + url + MODULE +"/denial_user.php";//屏蔽
    }

    public String REVERT_DENIAL(String url) {
        return HttpApi.BASE_URL_HEAD + url + MODULE +"/revert_denial.php";//撤销屏蔽
    }

    public String GET_FOLLOW_LIST(String url) {
        return HttpApi.BASE_URL_HEAD + url + MODULE +"/get_follow_list.php";//关注列表
    }

    public String GET_DENIAL_LIST(String url) {
        return HttpApi.BASE_URL_HEAD + url + MODULE +"/get_denial_list.php";//屏蔽列表
    }

    public String GET_TICK_NUM(String url) {
        // Uses the /livecase folder rather than the friend module.
        return HttpApi.BASE_URL_HEAD + url + "/livecase/liveinfo.php ";
    }

    public String GET_ONLINE_LIST(String url) {
        // Uses the /get_info folder rather than the friend module.
        return HttpApi.BASE_URL_HEAD + url + "/get_info/get_online_user.php";//获取在线查找列表
    }

    public String GET_ACCESS_LIST(String url) {
        return HttpApi.BASE_URL_HEAD + url + MODULE +"/get_access_list.php";
    }

    public String GET_RANDSEND_USER(String url) {
        return HttpApi.BASE_URL_HEAD + url + MODULE +"/get_randsend_users.php";//随机发消息
    }

    public String SET_USER_MEMO_NAME(String url) {
        // Uses the /set_info folder rather than the friend module.
        return HttpApi.BASE_URL_HEAD + url + "/set_info/set_user_memo_name.php";
    }

    public String RELIEVE_USER_FRIENDLY(String url) {
        return HttpApi.BASE_URL_HEAD + url + MODULE +"/relieve_user_friendly.php";
    }
}
