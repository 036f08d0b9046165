// Part of the stand-in for the Tencent IM SDK (com.tencent.imsdk): the HTTP relay through the
// backend. Every request is a form POST to <HttpApi.BASE_URL>/im/<op>.php carrying the signed-in
// user's id and token as X-API-UNIQUEID / X-API-TOKEN; every reply is {"errno","content","data"}.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import com.mm.michat.common.api.HttpApi;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

final class Relay {
    /** Client-side codes (never sent by the backend). */
    static final int ERR_NETWORK = -1;
    static final int ERR_NOT_LOGGED_IN = -2;
    static final int ERR_UNSUPPORTED = -3;

    private static final OkHttpClient HTTP = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "im-relay");
        t.setDaemon(true);
        return t;
    });

    static final class Failure extends Exception {
        final int code;

        Failure(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    interface Job<T> {
        T run() throws Failure;
    }

    private Relay() {
    }

    /** A request as the signed-in user. */
    static Object call(String op, String... fields) throws Failure {
        TIMManager manager = TIMManager.getInstance();
        String user = manager.user, token = manager.token;
        if (user == null) {
            throw new Failure(ERR_NOT_LOGGED_IN, "not logged in");
        }
        return callAs(user, token, op, fields);
    }

    static Object callAs(String user, String token, String op, String... fields) throws Failure {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1] == null ? "" : fields[i + 1]);
        }
        Request request = new Request.Builder().url(HttpApi.BASE_URL + "/im/" + op + ".php")
                .header("X-API-UNIQUEID", user).header("X-API-TOKEN", token == null ? "" : token)
                .post(form.build()).build();
        try (Response response = HTTP.newCall(request).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                throw new Failure(ERR_NETWORK, "HTTP " + response.code());
            }
            JSONObject reply = new JSONObject(body);
            int errno = reply.optInt("errno", ERR_NETWORK);
            if (errno != 0) {
                throw new Failure(errno, reply.optString("content"));
            }
            return reply.opt("data");
        } catch (IOException | JSONException e) {
            throw new Failure(ERR_NETWORK, String.valueOf(e));
        }
    }

    static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Runs the job on the relay thread and reports its value on the main thread. */
    static <T> void async(final Job<T> job, final TIMValueCallBack<T> cb) {
        WORKER.execute(() -> {
            try {
                final T value = job.run();
                if (cb != null) {
                    onMain(() -> cb.onSuccess(value));
                }
            } catch (final Failure f) {
                if (cb != null) {
                    onMain(() -> cb.onError(f.code, f.getMessage()));
                }
            }
        });
    }

    static <T> void asyncDone(final Job<T> job, final TIMCallBack cb) {
        async(job, new TIMValueCallBack<T>() {
            @Override
            public void onError(int code, String desc) {
                if (cb != null) {
                    cb.onError(code, desc);
                }
            }

            @Override
            public void onSuccess(T value) {
                if (cb != null) {
                    cb.onSuccess();
                }
            }
        });
    }
}
