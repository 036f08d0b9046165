// Stand-in for ShareSDK (cn.sharesdk.framework.Platform): sign-in with a third-party platform.
// The identity the platform hands back comes from this machine's settings, as system properties
// signin.<name>.<key> with <name> = qq or wechat and <key> one of the PlatformDb keys (userID,
// unionid, token, nickname, icon, gender, city, ...). signin.<name>.token must be set for the
// sign-in to succeed; signin.<name>.choice = cancel makes the user cancel it.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void SSOSetting(boolean disabled) {
        ssoDisabled = disabled;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** The signed-in user's id on the platform. */
    public String getId() {
        return db.get("userID");
    }

    /** Signs in; the listener (which may be set right after this call) hears the outcome. */
    public void authorize() {
        final String prefix = "signin." + name.toLowerCase() + ".";
        new Handler(Looper.getMainLooper()).post(() -> {
            PlatformActionListener l = listener;
            HashMap<String, Object> res = new HashMap<>();
            synchronized (db) {
                db.values.clear();
                for (String key : System.getProperties().stringPropertyNames()) {
                    if (key.startsWith(prefix)) {
                        db.values.put(key.substring(prefix.length()), System.getProperty(key));
                    }
                }
                res.putAll(db.values);
            }
            String token = db.get("token");
            if (l == null) {
                return;
            }
            if ("cancel".equals(db.get("choice"))) {
                l.onCancel(this, ACTION_AUTHORIZING);
            } else if (token == null || token.isEmpty()) {
                l.onError(this, ACTION_AUTHORIZING, new IllegalStateException("no " + name + " account on this device (" + prefix + "token is not set)"));
            } else {
                l.onComplete(this, ACTION_AUTHORIZING, res);
            }
        });
    }
}
