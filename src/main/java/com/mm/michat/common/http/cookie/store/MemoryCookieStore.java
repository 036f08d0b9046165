/*
 * Keeps OkHttp cookies in memory in a map keyed only by host name, so every path and port of a
 * host shares one list. add merges by cookie name, get returns the live stored list, and nothing
 * outlives the process.
 */
package com.mm.michat.common.http.cookie.store;

import com.mm.michat.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class MemoryCookieStore implements CookieStore {
    private final HashMap<String, List<Cookie>> allCookies = new HashMap<>();

    @Override
    public void add(HttpUrl httpUrl, List<Cookie> cookies) {
        // For a known host, each stored cookie whose name matches an incoming one is removed
        // before the new list is appended. For example, stored [a=1, b=2] plus new [a=3] leaves
        // [b=2, a=3].
        List<Cookie> cs = allCookies.get(httpUrl.host());
        if (cs != null) {
            // drop stored cookies that are replaced by a new one with the same name
            Iterator<Cookie> newIt = cookies.iterator();
            while (newIt.hasNext()) {
                String cookiesName = newIt.next().name();
                Iterator<Cookie> csIt = cs.iterator();
                while (cookiesName != null && csIt.hasNext()) {
                    if (StringUtil.equals(csIt.next().name(), cookiesName)) {
                        csIt.remove();
                    }
                }
            }
            cs.addAll(cookies);
        } else {
            // For a new host, the caller's list itself becomes the stored list.
            allCookies.put(httpUrl.host(), cookies);
        }
    }

    @Override
    public List<Cookie> get(HttpUrl httpUrl) {
        List<Cookie> cs = allCookies.get(httpUrl.host());
        if (cs == null) {
            // An unseen host gets an empty list stored, so later changes to the returned list
            // reach the store.
            cs = new ArrayList<>();
            allCookies.put(httpUrl.host(), cs);
        }
        return cs;
    }

    @Override
    public boolean removeAll() {
        allCookies.clear();
        return true;
    }

    @Override
    public List<Cookie> getCookies() {
        ArrayList<Cookie> cookies = new ArrayList<>();
        for (String cookieKey :allCookies.keySet()) {
            cookies.addAll(allCookies.get(cookieKey));
        }
        return cookies;
    }

    @Override
    public boolean remove(HttpUrl httpUrl, Cookie cookie) {
        List<Cookie> cookies = allCookies.get(httpUrl.host());
        return cookie != null && cookies != null && cookies.remove(cookie);
    }
}
