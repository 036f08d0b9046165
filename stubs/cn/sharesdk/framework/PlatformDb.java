// Stand-in for ShareSDK (cn.sharesdk.framework): what a platform's sign-in stored about the user.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    final Map<String, String> values = new HashMap<>();

    /** e.g. "userID", "unionid", "token", "nickname", "icon", "gender", "city"; null when unknown. */
    public String get(String key) {
        return values.get(key);
    }

    public String getUserIcon() {
        return values.get("icon");
    }
}
