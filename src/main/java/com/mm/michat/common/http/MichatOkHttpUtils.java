package com.mm.michat.common.http;

import android.os.Handler;
import android.os.Looper;

import com.mm.michat.common.http.builder.GetBuilder;
import com.mm.michat.common.http.builder.PostFormBuilder;
import com.mm.michat.common.http.callback.StringCallback;
import com.mm.michat.common.http.cookie.store.CookieStore;
import com.mm.michat.common.http.cookie.store.MemoryCookieStore;
import com.mm.michat.common.http.request.RequestCall;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Entry point of the app's HTTP client: post() and get() start a request builder; a built
 * request is sent on OkHttp's dispatcher and its callback runs on the main thread. Cookies a
 * server sets are kept in memory for the process and sent back to that host.
 */
public class MichatOkHttpUtils {
    private static volatile MichatOkHttpUtils instance;
    private final OkHttpClient okHttpClient;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CookieStore cookieStore = new MemoryCookieStore();

    private MichatOkHttpUtils(OkHttpClient client) {
        okHttpClient = client != null ? client : new OkHttpClient.Builder()
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        synchronized (cookieStore) {
                            cookieStore.add(url, new ArrayList<>(cookies));
                        }
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> valid = new ArrayList<>();
                        long now = System.currentTimeMillis();
                        synchronized (cookieStore) {
                            for (Cookie cookie : cookieStore.get(url)) {
                                if (cookie.expiresAt() > now && cookie.matches(url)) {
                                    valid.add(cookie);
                                }
                            }
                        }
                        return valid;
                    }
                })
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static MichatOkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (MichatOkHttpUtils.class) {
                if (instance == null) {
                    instance = new MichatOkHttpUtils(null);
                }
            }
        }
        return instance;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Sends the request. Any failure, and any HTTP status outside 2xx, reaches onError; a 2xx
     * body reaches onResponse. Both run on the main looper.
     */
    public void execute(final RequestCall requestCall, final StringCallback callback) {
        final long id = requestCall.getId();
        Call call;
        try {
            call = okHttpClient.newCall(requestCall.generateRequest());
        } catch (final Exception e) {
            sendFail(null, e, callback, id);
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFail(call, e, callback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendFail(call, new IOException("request failed , reponse's code is : " + response.code()), callback, id);
                        return;
                    }
                    String body = response.body() != null ? response.body().string() : "";
                    sendSuccess(body, callback, id);
                } catch (Exception e) {
                    sendFail(call, e, callback, id);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void sendFail(final Call call, final Exception e, final StringCallback callback, final long id) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }

    private void sendSuccess(final String body, final StringCallback callback, final long id) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(body, id);
            }
        });
    }
}
