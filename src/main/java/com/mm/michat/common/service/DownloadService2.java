package com.mm.michat.common.service;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.CommonUtils;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.base.utils.manager.UpdateManager;
import com.mm.michat.common.http.MichatOkHttpUtils;
import com.mm.michat.personal.entity.Upgrade;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the new app package from the "url" extra into the app's files and then installs it:
 * directly, or, for a forced upgrade downloaded in the background ("data" extra: the Upgrade),
 * through the install screen.
 */
public class DownloadService2 extends IntentService {

    public DownloadService2() {
        super("DownloadService2");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra("url");
        final Upgrade upgrade = intent.getParcelableExtra("data");
        if (url == null || url.isEmpty()) {
            return;
        }
        final File file = target(url);
        try {
            download(url, file);
        } catch (Exception e) {
            file.delete();
            new android.os.Handler(getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showShortToastCenter("下载失败，请稍后重试");
                }
            });
            return;
        }
        new android.os.Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                WeakReference<Activity> top = MiChatApplication.getContext().getTopActivity();
                Activity activity = top == null ? null : top.get();
                if (upgrade != null && activity != null) {
                    UpdateManager.getInstance().install(activity, upgrade, file.getAbsolutePath());
                } else {
                    CommonUtils.installApk(getApplicationContext(), file.getAbsolutePath());
                }
            }
        });
    }

    /** apk/<last path segment of url> in the app's files. */
    private File target(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || name.isEmpty()) {
            name = "update.apk";
        }
        File dir = new File(getFilesDir(), "apk");
        dir.mkdirs();
        return new File(dir, name);
    }

    private static void download(String url, File file) throws Exception {
        Response response = MichatOkHttpUtils.getInstance().getOkHttpClient()
                .newCall(new Request.Builder().url(url).get().build()).execute();
        try {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IllegalStateException("download failed, code " + response.code());
            }
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[16 * 1024];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            response.close();
        }
    }
}
