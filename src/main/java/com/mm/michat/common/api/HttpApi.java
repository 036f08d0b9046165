/*
 * Holds the default server address and a fixed set of endpoint URLs, grouped by server module in
 * nested static classes. BASE_URL is built once from the scheme and host fields when HttpApi is
 * initialized. Each nested class builds its constants from BASE_URL, MODULE and a file name when
 * that class is first used. Reassigning the public static fields later does not rebuild any URL
 * already computed.
 */
package com.mm.michat.common.api;

import com.google.gson.Gson;

import java.util.List;

public class HttpApi {
    /**
     * Scheme prefix, also read by the per-module Api classes, which add a host supplied by the
     * caller instead of YUEPAOHOST.
     */
    public static String BASE_URL_HEAD = "https://";
    public static int PORT = 443;
    public static String YUEPAOHOST = "api.appserver.example";
    public static String BASE_URL = BASE_URL_HEAD + YUEPAOHOST;

    public static List<String> paseJsonHostList(String jsonList) {
        try {
            new Gson();
        } catch (Exception e) {
        }
        return null;
    }

    public static class File {
        private static String MODULE = "/file";
        public static String UPLOAD = BASE_URL + MODULE + "/upload.php";
    }

    public static class Push {
        private static String MODULE = "/user";
        /**
         * Same URL as User.PUSH_TOKEN, since both classes use the "/user" module and the same file
         * name.
         */
        public static String PUSH_TOKEN = BASE_URL + MODULE + "/set_user_token.php";
    }

    public static class Setting {
        private static String MODULE = "/setting";
        /**
         * SettingApi.GET_SYS_PARAM returns this constant and ignores its host argument.
         */
        public static String GET_SYS_PARAM = BASE_URL + MODULE + "/get_init_param.php";
        public static String GET_HALL_PARAM = BASE_URL + MODULE + "/get_hall_param.php";
        public static String GET_MESSAGE_PARAM = BASE_URL + MODULE + "/get_message_param.php";
        public static String GET_MYPAM = BASE_URL + MODULE + "/get_menu_param.php";
        public static String UPGRADE_INFO = BASE_URL + MODULE + "/get_upgrade_info.php";
    }

    public static class Match {
        /**
         * Start and stop matching are separate endpoints from the one that fetches the matched
         * user.
         */
        private static String MODULE = "/match";
        public static String GET_MATCH_USER = BASE_URL + MODULE + "/get_match_user.php";
        public static String START_MATCH = BASE_URL + MODULE + "/start_match.php";
        public static String STOP_MATCH = BASE_URL + MODULE + "/stop_match.php";
    }

    public static class Call {
        private static String MODULE = "/call";
        public static String BEFOR_CALL_CHECK = BASE_URL + MODULE + "/user_check_call.php";
        public static String GET_CALL_SYSTEM_TIPS = BASE_URL + MODULE + "/call_notice.php";
    }

    public static class Photo {
        private static String MODULE = "/photo";
        public static String ADD_PHOTO = BASE_URL + MODULE + "/add_photo.php";
        public static String GET_PHOTOLIST = BASE_URL + MODULE + "/get_photo_list.php";
        public static String EVALUATION_PHOTO = BASE_URL + MODULE + "/evaluation_photo.php";//点赞
        public static String DELETE_PHOTO = BASE_URL + MODULE + "/delete_photo.php";
        public static String UNLOCK_PHOTO = BASE_URL + MODULE + "/unlock_photo.php";//解锁照片
        public static String COVER_PHOTO = BASE_URL + MODULE + "/cover_photo.php";
    }

    public static class User {
        private static String MODULE = "/user";
        /**
         * Every User constant shares the "/user" module prefix, for example BASE_URL +
         * "/user/user_register.php".
         */
        public static String USER_REGISTER = BASE_URL + MODULE + "/user_register.php";
        public static String DESTROY_USERID = BASE_URL + MODULE + "/destroy_user.php";

        public static String BIND_USER_USERID = BASE_URL + MODULE + "/bind_user.php";

        public static String GET_NEWUSERSIG = BASE_URL + MODULE + "/gen_new_usersig.php";
        public static String SET_USERINFO = BASE_URL + MODULE + "/set_user_info.php";
        public static String GET_USERINFO_BYSELF = BASE_URL + MODULE + "/get_user_info_byself.php";
        public static String GET_USERINFO = BASE_URL + MODULE + "/get_user_info.php";
        public static String USER_BY_THIRD = BASE_URL + MODULE + "/get_user_by_third_party.php";
        public static String SET_USER_FRIENDLY = BASE_URL + MODULE + "/set_user_friendly.php";
        public static String PUSH_TOKEN = BASE_URL + MODULE + "/set_user_token.php";
        /**
         * Unlike its neighbours, this field is not static, so it exists only on a User instance
         * and is built when that instance is constructed.
         */
        public String GET_USERID = BASE_URL + MODULE + "/get_userid.php";
    }

    public static class Trends {
        private static String MODULE = "/trends";
        public static String ADD_TRENDS = BASE_URL + MODULE + "/add_trend.php";
        public static String GET_TRENDSLIST_BYUSER = BASE_URL + MODULE + "/get_trends_byuser.php";
        public static String DELETE_TREND = BASE_URL + MODULE + "/delete_trend.php";
        public static String EVALUATION_TREND = BASE_URL + MODULE + "/evaluation_trend.php";//点赞
        public static String UNLOCK_TREND = BASE_URL + MODULE + "/unlock_trend.php";//解锁动态
    }

    public static class UserConfig {
        /**
         * The default "/userconfig" module differs from UserConfigApi, which builds these calls
         * under other folders.
         */
        private static String MODULE = "/userconfig";
        public static String GET_USER_CONFIG =  BASE_URL + MODULE + "/get_user_config.php";
        public static String SET_USER_CONFIG = BASE_URL + MODULE + "/set_user_config.php";
        public static String USER_RETURN = BASE_URL + MODULE + "/user_return.php";
    }
 public static class Gift {
        private static String MODULE = "/gift";
        public static String GET_GIFTS_LIST = BASE_URL + MODULE + "/get_gifts_list.php";
        public static String GET_GIFTS_LIST_BYMODE = BASE_URL + MODULE + "/get_gifts_list_bymode.php";
        public static String GET_GIFT_BYUSER = BASE_URL + MODULE + "/get_gift_byuser.php";
        public static String SEND_GIFT = BASE_URL + MODULE + "/send_gift.php";
        public static String GET_HONOR_LIST = BASE_URL + MODULE + "/get_honor_list.php";//获取荣誉排行榜
    }

    public static class Pays {
        /**
         * Regular and VIP payments each have a list URL and an order-info URL.
         */
        private static String MODULE = "/pay";
        public static String GET_PAY_LIST = BASE_URL + MODULE + "/get_pay_list.php";
        public static String GET_ORDER_INFO = BASE_URL + MODULE + "/get_order_info.php";

        public static String GET_VIP_PAY_LIST = BASE_URL + MODULE + "/get_vip_pay_list.php";
        public static String GET_VIP_ORDER_INFO = BASE_URL + MODULE + "/get_vip_order_info.php";
    }
}
