package com.mm.michat.app;

import android.app.Activity;
import android.app.Application;

import com.mm.michat.common.api.HttpApi;
import com.mm.michat.login.entity.UserSession;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application. It holds the process-wide values that the screens share (server host,
 * the review-mode flag and values taken from the system parameters), the list of open activities,
 * and does the start-up work: server setting, session, activity tracking.
 */
public class MiChatApplication extends Application {
    private static MiChatApplication instance;

    /** API host (host[:port], no scheme) that every service puts after HttpApi.BASE_URL_HEAD. */
    public static String HOST = HttpApi.YUEPAOHOST;

    static {
        applyServerSetting();
    }

    /** "1" while the app is under store review (sysparam config.isappcheck): paid features hide. */
    public static String isappcheck = "0";
    /** Pay modes offered, a bit set: 1 = WeChat pay, 2 = Alipay. */
    public static int PAYMODOS = 0;
    public static String rose_num = "";
    public static int give_rose_num = 0;
    public static int logintype = 0;
    public static int showlevel = 0;
    public static int dialogue_style = 0;
    /** Tab index of "my" page and of the message page on the home screen. */
    public static int PERSONALP = 4;
    public static int MESSAGEP = 2;
    public static boolean isFull = false;
    /** True while none of the app's activities is started. */
    public static boolean isBackground = true;
    public static boolean isConnectedHomeActivity = false;
    public static boolean trendsAdIsHide = false;
    public static boolean rankAdIsHide = false;
    public static boolean recommenAdIsHide = false;
    public static boolean LIVE_TAKE_TWO_ON = false;
    public static String LIVE_TAKE_TWO_NOTICE_URL = "";
    public static String accountUserId = "";
    public static String billUrl = "";
    public static List<String> sayhellowId = new ArrayList<>();
    public static List<String> accusationContent = new ArrayList<>();
    public static List<String> boyCommentContent = new ArrayList<>();
    public static List<String> girlCommentContent = new ArrayList<>();
    /** User ids of the peers the user has a conversation with. */
    public static List<String> sessionList = new ArrayList<>();
    /** Peers with unread messages shown at the top of the chat screen. */
    public static List<UnReadUserTopListBean> unReadUserTopListBeanList = new ArrayList<>();

    private final List<Activity> activityList = new ArrayList<>();

    /**
     * System property michat.server (e.g. http://127.0.0.1:8080) points the app at another
     * backend: the scheme, the host:port and the whole base replace the built-in ones.
     */
    static void applyServerSetting() {
        String server = System.getProperty("michat.server");
        if (server == null || server.trim().isEmpty()) {
            return;
        }
        URI uri = URI.create(server.trim());
        String hostPort = uri.getPort() > 0 ? uri.getHost() + ":" + uri.getPort() : uri.getHost();
        HttpApi.BASE_URL_HEAD = uri.getScheme() + "://";
        HttpApi.YUEPAOHOST = hostPort;
        HttpApi.BASE_URL = HttpApi.BASE_URL_HEAD + hostPort;
        HOST = hostPort;
    }

    public static MiChatApplication getContext() {
        return instance;
    }

    public static boolean isAppExamine() {
        return "1".equals(isappcheck);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Foreground.init(this);
        UserSession.initSession();
    }

    public void addActivity(Activity activity) {
        if (activity != null && !activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /** Takes a destroyed (or closing) activity off the list, finishing it if it is still open. */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityList.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Closes every open activity (leaving the app). */
    public void finishActivity() {
        List<Activity> open = new ArrayList<>(activityList);
        activityList.clear();
        for (Activity activity : open) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public WeakReference<Activity> getTopActivity() {
        return Foreground.get().getTopActivity();
    }

    /** One peer with unread messages: id, head photo and unread count. */
    public static class UnReadUserTopListBean {
        private String userId;
        private String userHead;
        private int unReadNum;

        public UnReadUserTopListBean(String userId, String userHead, int unReadNum) {
            this.userId = userId;
            this.userHead = userHead;
            this.unReadNum = unReadNum;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserHead() {
            return userHead;
        }

        public int getUnReadNum() {
            return unReadNum;
        }
    }
}
