// Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK): the platforms by name.
package cn.sharesdk.framework;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();
    private static WeakReference<Activity> activity = new WeakReference<>(null);

    public static synchronized Platform getPlatform(String name) {
        Platform p = PLATFORMS.get(name);
        if (p == null) {
            p = new Platform(name);
            PLATFORMS.put(name, p);
        }
        return p;
    }

    /** The activity that the next sign-in page would be shown over. */
    public static void setActivity(Activity a) {
        activity = new WeakReference<>(a);
    }
}
