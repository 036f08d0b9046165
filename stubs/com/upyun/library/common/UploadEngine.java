// Stand-in for the UpYun SDK (com.upyun.library.common.UploadEngine): a form upload goes, as a
// multipart POST, to the backend's file store at <HttpApi.BASE_URL>/file/upload.php: the file in
// part "file" (named after the save-key), the save-key with its {year}{mon}{day}{.suffix}
// placeholders filled in, and the other parameters as plain fields. The backend answers
// {"errno":0,"data":{"url":..}}; the listener gets UpYun's reply form with the stored file's
// path as "url" (the app puts its file host in front of it).
package com.upyun.library.common;

import android.os.Handler;
import android.os.Looper;

import com.mm.michat.common.api.HttpApi;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class UploadEngine {
    private static final UploadEngine INSTANCE = new UploadEngine();

    private final OkHttpClient http = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "upyun-upload");
        t.setDaemon(true);
        return t;
    });

    public static UploadEngine getInstance() {
        return INSTANCE;
    }

    public void formUpload(final File file, final Map<String, Object> params, String operator, String passwordMd5,
                           final UpCompleteListener complete, final UpProgressListener progress) {
        worker.execute(() -> {
            String result;
            boolean ok = false;
            try {
                result = upload(file, params, progress);
                ok = true;
            } catch (IOException | JSONException e) {
                result = String.valueOf(e.getMessage());
            }
            final boolean success = ok;
            final String reply = result;
            if (complete != null) {
                onMain(() -> complete.onComplete(success, reply));
            }
        });
    }

    private String upload(final File file, Map<String, Object> params, final UpProgressListener progress) throws IOException, JSONException {
        Object key = params.get("save-key");
        String saveKey = expand(key == null ? "/" + file.getName() : key.toString(), file);
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (!"save-key".equals(e.getKey())) {
                form.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        form.addFormDataPart("save-key", saveKey);
        form.addFormDataPart("file", saveKey.substring(saveKey.lastIndexOf('/') + 1), new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = file.length();
                long written = 0;
                int reported = -1;
                try (Source source = Okio.source(file)) {
                    for (long n; (n = source.read(sink.buffer(), 8192)) != -1; ) {
                        sink.emitCompleteSegments();
                        written += n;
                        int percent = (int) (100 * written / total);
                        if (progress != null && percent != reported) {
                            reported = percent;
                            final long done = written;
                            onMain(() -> progress.onRequestProgress(done, total));
                        }
                    }
                }
            }
        });
        Request request = new Request.Builder().url(HttpApi.BASE_URL + "/file/upload.php").post(form.build()).build();
        try (Response response = http.newCall(request).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            JSONObject reply = new JSONObject(body);
            JSONObject data = reply.optJSONObject("data");
            String url = data == null ? "" : data.optString("url");
            if (reply.optInt("errno", -1) != 0 || url.isEmpty()) {
                throw new IOException("upload refused: " + reply.optString("content"));
            }
            return new JSONObject().put("code", 200).put("message", "ok").put("url", path(url))
                    .put("time", System.currentTimeMillis() / 1000).toString();
        }
    }

    /** The path (and query) of an absolute URL; a relative one as it is. */
    private static String path(String url) {
        URI uri = URI.create(url);
        if (uri.getScheme() == null) {
            return url;
        }
        return uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
    }

    private static String expand(String key, File file) {
        Date now = new Date();
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return key.replace("{year}", new SimpleDateFormat("yyyy", Locale.US).format(now))
                .replace("{mon}", new SimpleDateFormat("MM", Locale.US).format(now))
                .replace("{day}", new SimpleDateFormat("dd", Locale.US).format(now))
                .replace("{.suffix}", dot < 0 ? "" : name.substring(dot));
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
