package com.mm.michat.base.utils.impush;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.michat.common.base.PaseJsonData;

/**
 * Holds the content of the push notification the user tapped until the home screen is up, then
 * opens what it points to. The content is an in-app link (in://..., web://..., goto://...) or a
 * JSON object carrying one under "gotourl", "url" or "uri".
 */
public class MichatPushManager {

    private static MichatPushManager instance;
    private String pushContent;

    public static synchronized MichatPushManager getInstance() {
        if (instance == null) instance = new MichatPushManager();
        return instance;
    }

    /** Called by the push SDK's notification click handler with the notification's custom content. */
    public void setPushContent(String content) {
        this.pushContent = TextUtils.isEmpty(content) ? null : content;
    }

    public String getPushContent() {
        return pushContent;
    }

    /** Opens the tapped notification's link (once) from the given screen. */
    public void notificationMessageClicked(Context context) {
        String content = pushContent;
        pushContent = null;
        String link = linkOf(content);
        if (!TextUtils.isEmpty(link)) {
            PaseJsonData.parseWebViewTag(link, context);
        }
    }

    static String linkOf(String content) {
        if (content == null) return null;
        String text = content.trim();
        if (!text.startsWith("{")) return text.contains("://") ? text : null;
        try {
            JsonElement parsed = new JsonParser().parse(text);
            if (!parsed.isJsonObject()) return null;
            JsonObject o = parsed.getAsJsonObject();
            for (String key : new String[]{"gotourl", "url", "uri"}) {
                if (o.has(key) && o.get(key).isJsonPrimitive()) return o.get(key).getAsString();
            }
        } catch (RuntimeException ignored) {
            // not JSON after all
        }
        return null;
    }
}
