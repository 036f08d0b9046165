// Stand-in for MobTech SMSSDK (cn.smssdk.SMSSDK): verification codes are sent by the backend,
// through its /register/sms_code.php (form fields mobile and zone).
package cn.smssdk;

import com.mm.michat.common.api.HttpApi;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private static final List<EventHandler> HANDLERS = new CopyOnWriteArrayList<>();
    private static final OkHttpClient HTTP = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();

    public static void registerEventHandler(EventHandler handler) {
        if (handler != null && !HANDLERS.contains(handler)) {
            HANDLERS.add(handler);
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        HANDLERS.remove(handler);
    }

    public static void getVerificationCode(final String country, final String phone) {
        Thread t = new Thread(() -> {
            Object data;
            int result;
            try {
                requestCode(country, phone);
                result = RESULT_COMPLETE;
                data = Boolean.FALSE;
            } catch (Failure f) {
                result = RESULT_ERROR;
                data = f;
            }
            for (EventHandler h : HANDLERS) {
                h.afterEvent(EVENT_GET_VERIFICATION_CODE, result, data);
            }
        }, "smssdk");
        t.setDaemon(true);
        t.start();
    }

    private static void requestCode(String country, String phone) throws Failure {
        Request request = new Request.Builder().url(HttpApi.BASE_URL + "/register/sms_code.php")
                .post(new FormBody.Builder().add("mobile", phone == null ? "" : phone).add("zone", country == null ? "" : country).build())
                .build();
        try (Response response = HTTP.newCall(request).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                throw new Failure(response.code(), "HTTP " + response.code());
            }
            JSONObject reply = new JSONObject(body);
            int errno = reply.optInt("errno", 0);
            if (errno != 0) {
                throw new Failure(errno, reply.optString("content"));
            }
        } catch (IOException | JSONException e) {
            throw new Failure(-1, String.valueOf(e.getMessage()));
        }
    }

    private static final class Failure extends Exception {
        Failure(int status, String description) {
            super(json(status, description));
        }

        private static String json(int status, String description) {
            try {
                return new JSONObject().put("status", status).put("description", description).toString();
            } catch (JSONException e) {
                return description;
            }
        }
    }
}
