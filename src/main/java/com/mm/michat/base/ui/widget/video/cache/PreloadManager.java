package com.mm.michat.base.ui.widget.video.cache;

import android.content.Context;

import com.mm.michat.base.utils.Md5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Warms the video cache of the swipe-through video list: for the pages next to the one shown,
 * the first PRELOAD_LENGTH bytes of each video are fetched into the cache folder in the
 * background, so playback starts at once. Pages more than PRELOAD_RANGE away from the newest one
 * and pages that leave the list have their fetch cancelled.
 */
public class PreloadManager {

    public static final int PRELOAD_LENGTH = 512 * 1024;
    private static final int PRELOAD_RANGE = 2;

    private static PreloadManager instance;
    private final File cacheDir;
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, Task> tasks = new HashMap<>();

    private PreloadManager(Context context) {
        cacheDir = new File(context.getCacheDir(), "video-preload");
        if (!cacheDir.exists()) cacheDir.mkdirs();
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) instance = new PreloadManager(context.getApplicationContext());
        return instance;
    }

    /** The cache file that holds the start of a video. */
    File cacheFile(String url) {
        return new File(cacheDir, Md5.encrypt(url));
    }

    public synchronized void addPreloadTask(final String url, int position) {
        if (url == null || url.isEmpty()) return;
        Iterator<Map.Entry<String, Task>> it = tasks.entrySet().iterator();
        while (it.hasNext()) {
            Task t = it.next().getValue();
            if (Math.abs(t.position - position) > PRELOAD_RANGE) {
                t.future.cancel(true);
                it.remove();
            }
        }
        if (tasks.containsKey(url) || cacheFile(url).length() >= PRELOAD_LENGTH) return;
        Future<?> future = executor.submit(new Runnable() {
            @Override
            public void run() {
                fetch(url);
                synchronized (PreloadManager.this) {
                    tasks.remove(url);
                }
            }
        });
        tasks.put(url, new Task(position, future));
    }

    public synchronized void removePreloadTask(String url) {
        Task t = tasks.remove(url);
        if (t != null) t.future.cancel(true);
    }

    private void fetch(String url) {
        File file = cacheFile(url);
        File part = new File(file.getPath() + ".part");
        Request request;
        try {
            request = new Request.Builder().url(url).header("Range", "bytes=0-" + (PRELOAD_LENGTH - 1)).build();
        } catch (IllegalArgumentException e) {
            return;
        }
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) return;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int total = 0;
                int n;
                while (total < PRELOAD_LENGTH && (n = in.read(buffer, 0, Math.min(buffer.length, PRELOAD_LENGTH - total))) != -1) {
                    if (Thread.currentThread().isInterrupted()) return;
                    out.write(buffer, 0, n);
                    total += n;
                }
            }
            part.renameTo(file);
        } catch (Exception e) {
            part.delete();
        }
    }

    private static final class Task {
        final int position;
        final Future<?> future;

        Task(int position, Future<?> future) {
            this.position = position;
            this.future = future;
        }
    }
}
