package com.mm.michat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.BackendServer;

/**
 * Test helper: the backend stand-in on a free loopback port, the setting that points the app at it,
 * and a main-looper pump that lets the app's own asynchronous flow run.
 */
public final class AppRun {
    private static BackendServer server;

    private AppRun() {
    }

    /** Starts the backend stand-in once per JVM and points the app at it (read when the Application starts). */
    public static synchronized BackendServer server() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
            System.setProperty("michat.server", server.baseUrl());
        }
        return server;
    }

    /**
     * Grants the permissions that the manifest asks for, as a user who allowed them when asked, and lets an
     * implicit intent that no activity takes fail as it does on a device.
     */
    public static void installed() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        try {
            String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
            shadowOf(app).grantPermissions(asked);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(app).checkActivities(true);
        // Frames follow the clock that runUntil moves, so an endless animation (the login screens' scrolling
        // background) runs frame by frame instead of holding the looper.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
    }

    /**
     * Runs the main looper, its clock moving with real time, until the condition holds or the time is up;
     * returns the condition.
     */
    public static boolean runUntil(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Waits for the app to start an activity of the given class, then builds and shows it. */
    public static <T extends Activity> T follow(Class<T> cls, long millis) {
        Intent found = started(cls, millis);
        if (found == null) {
            throw new AssertionError("the app did not start " + cls.getSimpleName());
        }
        ActivityController<T> controller = Robolectric.buildActivity(cls, found).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Registers a user on the backend stand-in with an SMS code it issued; returns {userid, md5 password, usersig}. */
    public static String[] newUser(String mobile, String sex, String nickname) {
        String pwd = com.mm.michat.base.utils.Md5.encrypt("secret-" + mobile).toLowerCase();
        post("/register/sms_code.php", null, null, "mobile", mobile);
        String code = BackendServer.smsCode(mobile);
        JsonObject reg = post("/register/mobile_register.php", null, null, "mobile", mobile, "code", code, "pwd", pwd).getAsJsonObject("data");
        String userid = reg.get("userid").getAsString();
        post("/set_info/set_user_info.php", userid, pwd, "sex", sex, "nickname", nickname);
        return new String[]{userid, pwd, reg.get("usersig").getAsString()};
    }

    /** Posts a form to the backend stand-in (as the given user, if any) and returns its successful reply. */
    public static JsonObject post(String path, String userid, String token, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request.Builder req = new Request.Builder().url(server().baseUrl() + path).post(form.build());
        if (userid != null) {
            req.header("X-API-UNIQUEID", userid).header("X-API-TOKEN", token);
        }
        try (Response r = new OkHttpClient().newCall(req.build()).execute()) {
            JsonObject o = new JsonParser().parse(r.body().string()).getAsJsonObject();
            if (o.get("errno").getAsInt() != 0) {
                throw new AssertionError(path + ": " + o);
            }
            return o;
        } catch (java.io.IOException e) {
            throw new AssertionError(path, e);
        }
    }

    /**
     * Waits for the app to start an activity of the given class (without building it); returns its intent, or
     * null when the app did not start it in time. Other started activities are passed over.
     */
    public static Intent started(Class<? extends Activity> cls, long millis) {
        Intent[] found = new Intent[1];
        runUntil(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        }, millis);
        return found[0];
    }

    /** Makes the user the app's session and opens HomeActivity as login does (navFirstToHomeActivity). */
    public static com.mm.michat.home.ui.activity.HomeActivity openHome(String[] user) {
        com.mm.michat.login.entity.UserSession.setUserid(user[0]);
        com.mm.michat.login.entity.UserSession.savePassword(user[1]);
        JsonObject self = post("/get_info/get_user_info_byself.php", user[0], user[1]).getAsJsonObject("data");
        com.mm.michat.login.entity.UserSession.saveUserSex(self.get("sex").getAsString()); // as login keeps it
        com.mm.michat.login.entity.UserSession.setUsersig(self.get("usersig").getAsString());
        com.mm.michat.app.MiChatApplication.isappcheck = "-1"; // as in a fresh process: params not read yet
        com.mm.michat.home.utils.manager.HomeIntentManager.navFirstToHomeActivity(
                Robolectric.setupActivity(Activity.class), false);
        return follow(com.mm.michat.home.ui.activity.HomeActivity.class, 5000);
    }

    /** The fragment of the given class among the activity's fragments and theirs, once it has a view. */
    @SuppressWarnings("unchecked")
    public static <F extends android.support.v4.app.Fragment> F fragment(android.support.v4.app.FragmentActivity a,
                                                                           Class<F> cls, long millis) {
        Object[] found = new Object[1];
        runUntil(() -> (found[0] = find(a.getSupportFragmentManager(), cls)) != null, millis);
        if (found[0] == null) {
            throw new AssertionError("no " + cls.getSimpleName() + " shown");
        }
        return (F) found[0];
    }

    private static android.support.v4.app.Fragment find(android.support.v4.app.FragmentManager fm, Class<?> cls) {
        for (android.support.v4.app.Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) {
                return f;
            }
            android.support.v4.app.Fragment inner = f.getHost() == null ? null : find(f.getChildFragmentManager(), cls);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Registers a user (sex "1" or "2") and makes it the app's session, with its mobile number; returns {userid, md5pwd}. */
    public static String[] login(String mobile, String sex, String nickname) {
        String[] me = newUser(mobile, sex, nickname);
        com.mm.michat.login.entity.UserSession.setUserid(me[0]);
        com.mm.michat.login.entity.UserSession.savePassword(me[1]);
        com.mm.michat.login.entity.UserSession.setUsersig(me[2]);
        com.mm.michat.login.entity.UserSession.saveMobile(mobile);
        com.mm.michat.login.entity.UserSession.saveUserSex(sex);
        com.mm.michat.login.entity.UserSession.saveUserNickName(nickname);
        return me;
    }

    /** The next activity the app started (waiting for it up to the given time), or null. */
    public static Intent nextStarted(long millis) {
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
        return next[0];
    }

    /**
     * A user signed in as the app does it: registered on the stand-in, the credentials saved as the login screens
     * save them, and the start (SplashActivity) run until it hands on to home or the profile setup, so the session
     * and the server's system parameters (upload settings, ...) are in place. Returns {userid, md5 password}.
     */
    public static String[] signedIn(String mobile, String sex, String nickname) {
        String[] me = newUser(mobile, sex, nickname);
        RuntimeEnvironment.getApplication().getSharedPreferences("Acitivity", android.content.Context.MODE_PRIVATE).edit()
                .putString("userId", mobile).putString("pwd", me[1]).commit();
        Robolectric.buildActivity(com.mm.michat.app.ui.activity.SplashActivity.class).setup();
        boolean on = runUntil(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                String to = next.getComponent() == null ? "" : next.getComponent().getClassName();
                if (to.endsWith(".HomeActivity") || to.endsWith(".SetSexActivity")) {
                    return true;
                }
            }
            return false;
        }, 15000);
        if (!on || !me[0].equals(com.mm.michat.login.entity.UserSession.getUserid())) {
            throw new AssertionError("the start did not sign in " + mobile);
        }
        return me;
    }

    /**
     * Answers the photo picker that the caller has just opened (PictureSelectorUtil) as a user who picks a
     * width x height picture in the gallery; the picker's result goes back to the caller.
     */
    public static void pickPhoto(Activity caller, int width, int height) {
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(caller).getNextStartedActivityForResult();
        if (pick == null) {
            throw new AssertionError("no picker was opened");
        }
        android.app.Application app = RuntimeEnvironment.getApplication();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        android.net.Uri photo = android.net.Uri.parse("content://media/external/images/media/" + System.nanoTime());
        shadowOf(app.getContentResolver()).registerInputStream(photo, new java.io.ByteArrayInputStream(png.toByteArray()));
        shadowOf(app).checkActivities(false); // the device has a gallery
        try {
            Activity picker = Robolectric.buildActivity(classOf(pick.intent), pick.intent).setup().get();
            org.robolectric.shadows.ShadowActivity.IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
            if (gallery != null) {
                shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(photo));
            }
            shadowOf(caller).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        } finally {
            shadowOf(app).checkActivities(true);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * For a test class whose own backend() shadows AppTest's: starts the backend stand-in on operator data changed
     * from its data file (pairs of text and replacement), before the app first reads it.
     */
    public static synchronized BackendServer serverWith(String... replace) {
        if (server != null) {
            throw new IllegalStateException("the backend stand-in already runs");
        }
        try {
            java.nio.file.Path data = java.nio.file.Paths.get("stubs/stubserver/data.json");
            String text = new String(java.nio.file.Files.readAllBytes(data), java.nio.charset.StandardCharsets.UTF_8);
            for (int i = 0; i < replace.length; i += 2) {
                text = text.replace(replace[i], replace[i + 1]);
            }
            java.io.File changed = java.io.File.createTempFile("stubserver-data", ".json");
            changed.deleteOnExit();
            java.nio.file.Files.write(changed.toPath(), text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            System.setProperty("stubserver.data", changed.getPath());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return server();
    }

    /** Taps the view showing just the given text in the dialog shown last (an AlertDialog's button, a sheet item). */
    public static void tapInDialog(String text) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            throw new AssertionError("no dialog shows " + text);
        }
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        d.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !(v instanceof android.widget.TextView) || !text.contentEquals(((android.widget.TextView) v).getText()));
        if (found.isEmpty()) {
            throw new AssertionError("the dialog has no " + text);
        }
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user signed in (AppRun.login) and on IM as after login (UserLoginService.loginSuccess); returns {userid, md5 password}. */
    public static String[] onIm(String mobile, String sex, String name) {
        String[] me = login(mobile, sex, name);
        com.mm.michat.login.entity.UserSession.saveIsSystemUser("0");
        com.mm.michat.common.control.UserLoginService.getInstance().loginSuccess();
        if (!runUntil(() -> com.mm.michat.common.control.UserLoginService.getInstance().isConnected(), 10000)) {
            throw new AssertionError("IM did not sign in " + mobile);
        }
        return me;
    }

    /**
     * Sends a call signal (UserAction 129-135; callType 1 voice, 2 video) of the room from user from to user to over IM, stamped
     * ago seconds back; the caller can pay for 300 seconds.
     */
    public static void callSignal(String[] from, String to, int room, int callType, int action, long ago) throws Exception {
        String call = "{\"AVRoomID\":" + room + ",\"Sender\":\"" + from[0] + "\",\"CallSponsor\":\"" + from[0]
                + "\",\"CallType\":" + callType + ",\"UserAction\":" + action + ",\"Targets\":[\"" + to + "\"],\"videoCard\":0,"
                + "\"Customer\":{\"userid\":\"" + from[0] + "\",\"soundprice\":\"10\",\"maxSeconds\":\"300\"}}";
        post("/im/send.php", from[0], from[1], "to", to, "convtype", "c2c", "msg",
                "{\"timestamp\":" + (System.currentTimeMillis() / 1000 - ago) + "," + custom(call).substring(1));
    }

    /** The IM message of one custom element carrying json (base64), as the app's client sends it. */
    public static String custom(String json) {
        return "{\"elems\":[{\"type\":\"Custom\",\"desc\":\"\",\"data\":\""
                + java.util.Base64.getEncoder().encodeToString(json.getBytes(java.nio.charset.StandardCharsets.UTF_8)) + "\"}]}";
    }

    /** Waits until a call signal with the action reaches the user over IM; returns the JSON of the signals received. */
    public static String callSignals(String[] user, String action, long millis) {
        com.google.gson.JsonArray got = new com.google.gson.JsonArray();
        runUntil(() -> {
            got.addAll(post("/im/fetch.php", user[0], user[1]).getAsJsonArray("data"));
            return callData(got).contains("\"UserAction\":" + action);
        }, millis);
        return callData(got);
    }

    /** The custom data of the IM messages msgs, decoded. */
    public static String callData(com.google.gson.JsonArray msgs) {
        StringBuilder s = new StringBuilder();
        msgs.forEach(m -> m.getAsJsonObject().getAsJsonArray("elems").forEach(e -> {
            if (e.getAsJsonObject().has("data")) {
                s.append(new String(java.util.Base64.getDecoder().decode(e.getAsJsonObject().get("data").getAsString()),
                        java.nio.charset.StandardCharsets.UTF_8));
            }
        }));
        return s.toString();
    }

    /**
     * The signed-in user answers the caller's call (signal 129) on the call screen the app opens, and the caller enters
     * the room (a second TRTC member); returns the screen once the call runs.
     */
    public static <T extends Activity> T answeredCall(Class<T> screen, String[] caller, String callee, int room, int callType)
            throws Exception {
        callSignal(caller, callee, room, callType, 129, 0);
        T call = follow(screen, 10000);
        call.findViewById(com.mm.michat.R.id.iv_answer).performClick();
        if (!callSignals(caller, "130", 10000).contains("\"AVRoomID\":" + room)) {
            throw new AssertionError("the answer did not reach the caller");
        }
        com.tencent.trtc.TRTCCloud far = com.tencent.trtc.TRTCCloud.sharedInstance(call).createSubCloud();
        far.enterRoom(new com.tencent.trtc.TRTCCloudDef.TRTCParams(0, caller[0], "", room, "", ""), callType == 2 ? 0 : 2);
        far.startLocalAudio();
        if (!runUntil(() -> com.mm.michat.call.entity.CallConfig.callState == com.mm.michat.call.entity.CallConfig.CallState.Calling, 5000)) {
            throw new AssertionError("the call did not connect");
        }
        return call;
    }

    /** Whether the app has started the service (passing over the others it started). */
    public static boolean serviceStarted(Class<?> service) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (service.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }
}
