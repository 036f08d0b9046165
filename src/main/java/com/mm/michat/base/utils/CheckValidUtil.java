package com.mm.michat.base.utils;

import com.mm.michat.app.MiChatApplication;

/** Classifies the app's link strings (in://, goto://, interface://, web://, http...). */
public class CheckValidUtil {

    /**
     * True for links the app resolves itself (in://, goto://, interface://); false for web
     * pages (web://, http(s)://) and the QQ chat link, which open in a web view or in QQ.
     */
    public static boolean isIntermal(String uri) {
        if (uri == null) return false;
        return uri.startsWith("in://") || uri.startsWith("goto://") || uri.startsWith("interface://");
    }

    /**
     * The intent action of an in-app link: package + ".intent.action." + the link's name, with
     * the scheme and any query dropped ("in://about?x=1" gives "<package>.intent.action.about").
     */
    public static String getNavUrl(String uri) {
        String name = uri == null ? "" : uri;
        int scheme = name.indexOf("://");
        if (scheme >= 0) name = name.substring(scheme + 3);
        int query = name.indexOf('?');
        if (query >= 0) name = name.substring(0, query);
        return MiChatApplication.getContext().getPackageName() + ".intent.action." + name;
    }
}
