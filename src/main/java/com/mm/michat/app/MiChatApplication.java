package com.mm.michat.app;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;

import com.mm.michat.base.utils.AppUtil;
import com.mm.michat.base.utils.ServiceUtil;
import com.mm.michat.chat.service.CoreService;
import com.mm.michat.common.KeepLiveService.AliveJobService;
import com.mm.michat.common.KeepLiveService.KeepLiveManager;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.control.UserLoginService;
import com.mm.michat.common.event.NetworkStateEvent;
import com.mm.michat.login.entity.UserSession;
import com.umeng.commonsdk.UMConfigure;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application. It holds the process-wide values that the screens share (server host,
 * the review-mode flag and values taken from the system parameters), the list of open activities,
 * and does the start-up work: server setting, session and IM sign-in of a kept session, activity
 * tracking, network state events, the screen-off keep-alive screen, the keep-alive service and
 * job, and analytics (when the manifest carries an Umeng app key).
 */
public class MiChatApplication extends Application {
    private static MiChatApplication instance;

    /** API host (host[:port], no scheme) that every service puts after HttpApi.BASE_URL_HEAD. */
    public static String HOST = HttpApi.YUEPAOHOST;

    static {
        applyServerSetting();
    }

    /**
     * "1" while the app is under store review (sysparam config.isappcheck): paid features hide. "-1" until
     * HomeActivity has read the params (and again after it closes), so its first read builds the tabs.
     */
    public static String isappcheck = "-1";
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
     * backend: the scheme, the host:port and the whole base replace the built-in ones (WeChat's API too).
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
        com.mm.michat.login.service.ThirdLoginService.WX_API = HttpApi.BASE_URL;
    }

    public static MiChatApplication getContext() {
        return instance;
    }

    /** Job id of the periodic AliveJobService run. */
    private static final int ALIVE_JOB_ID = 1;

    public static boolean isAppExamine() {
        return "1".equals(isappcheck);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Foreground.init(this);
        UserSession.initSession();
        if (!UserSession.getUserid().isEmpty() && !UserSession.getPassword().isEmpty()) {
            UserLoginService.getInstance().loginSuccess();
        }
        registerNetworkReceiver();
        KeepLiveManager.getInstance().registerReceiver(this);
        initLockService();
        scheduleAliveJob();
        initAnalytics();
    }

    /**
     * Starts the keep-alive service, which brings the IM service back when the app was killed
     * (it stays idle while the account is locked, see SPUtil.KEY_ISLOCK).
     */
    public void initLockService() {
        try {
            ServiceUtil.startService(this, CoreService.class);
        } catch (Exception e) {
            // a background start can be refused (Android 8+): the job below covers that case
        }
    }

    /** Every 15 minutes AliveJobService starts the IM service again if the app is not running. */
    private void scheduleAliveJob() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        JobScheduler scheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return;
        }
        JobInfo job = new JobInfo.Builder(ALIVE_JOB_ID, new ComponentName(this, AliveJobService.class))
                .setPeriodic(15 * 60 * 1000L)
                .setPersisted(false)
                .build();
        try {
            scheduler.schedule(job);
        } catch (Exception ignored) {
            // the system may refuse the job (too many scheduled)
        }
    }

    /** Posts a sticky NetworkStateEvent whenever the connection comes or goes. */
    private void registerNetworkReceiver() {
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                EventBus.getDefault().postSticky(new NetworkStateEvent(info != null && info.isConnected()));
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Umeng analytics, with the app key and channel of the manifest's meta-data (none: no analytics). */
    private void initAnalytics() {
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = ai.metaData;
            String appKey = meta == null ? null : meta.getString("UMENG_APPKEY");
            if (appKey != null && !appKey.isEmpty()) {
                UMConfigure.init(this, appKey, AppUtil.getChannelName(), UMConfigure.DEVICE_TYPE_PHONE, null);
            }
        } catch (Exception ignored) {
        }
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
