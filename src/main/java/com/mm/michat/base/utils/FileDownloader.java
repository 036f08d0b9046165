package com.mm.michat.base.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one file (a voice signature, a video) to a path. The callback hears the progress
 * in percent, then either the saved path or an error code; with callbackOnMainThread it is
 * called on the main thread. A failed download leaves no file behind.
 */
public class FileDownloader {

    /** The request failed before an answer arrived. */
    public static final int ERROR_NETWORK = 1;
    /** The file could not be written. */
    public static final int ERROR_IO = 2;
    /** The url or the save path is missing. */
    public static final int ERROR_ARGUMENT = 3;

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final DownloaderCallback callback;
    private final boolean callbackOnMainThread;
    private String savePath;

    public FileDownloader(String url, DownloaderCallback callback, boolean callbackOnMainThread) {
        this.url = url;
        this.callback = callback;
        this.callbackOnMainThread = callbackOnMainThread;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void downFile() {
        if (StringUtil.isEmpty(url) || StringUtil.isEmpty(savePath)) {
            failed(ERROR_ARGUMENT);
            return;
        }
        final Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            failed(ERROR_ARGUMENT);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(ERROR_NETWORK);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        failed(response.code());
                        return;
                    }
                    save(body);
                }
            }
        });
    }

    private void save(ResponseBody body) {
        File file = new File(savePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        long total = body.contentLength();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastPercent = -1;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0) {
                    int percent = (int) (done * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        progress(percent);
                    }
                }
            }
        } catch (IOException e) {
            file.delete();
            failed(ERROR_IO);
            return;
        }
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.downloadComplete(savePath);
            }
        });
    }

    private void progress(final int percent) {
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.downloading(percent);
            }
        });
    }

    private void failed(final int code) {
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.downloadFailed(code);
            }
        });
    }

    private void deliver(Runnable r) {
        if (callback == null) return;
        if (callbackOnMainThread) {
            MAIN.post(r);
        } else {
            r.run();
        }
    }

    public interface DownloaderCallback {
        void downloadComplete(String filePath);

        void downloadFailed(int errorCode);

        void downloading(int progress);
    }
}
