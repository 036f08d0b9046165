package com.mm.michat.base.utils;

import com.mm.michat.common.callback.CustomVoiceCallback;
import com.mm.michat.new_message_db.MessageBean;

import java.util.HashSet;
import java.util.Set;

/**
 * Fetches the file of a custom voice message (its url is in the message's video path) into the
 * voice folder and hands the local path back on the main thread. A message already being
 * fetched is not fetched twice; a failed fetch reports nothing.
 */
public class CustomVoiceFileDownloadUtils {

    private static CustomVoiceFileDownloadUtils instance;
    private final Set<String> running = new HashSet<>();

    public static synchronized CustomVoiceFileDownloadUtils getInstance() {
        if (instance == null) instance = new CustomVoiceFileDownloadUtils();
        return instance;
    }

    public void downloadFileAndPlay(final MessageBean message, final CustomVoiceCallback callback) {
        final String url = message.getVideo_path();
        if (StringUtil.isEmpty(url)) return;
        synchronized (running) {
            if (!running.add(url)) return;
        }
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) name = name.substring(0, query);
        final String savePath = FileUtil.VOICE_PATH + System.currentTimeMillis() + "_" + name;
        FileDownloader downloader = new FileDownloader(url, new FileDownloader.DownloaderCallback() {
            @Override
            public void downloadComplete(String filePath) {
                done(url);
                if (callback != null) callback.success(message, filePath);
            }

            @Override
            public void downloadFailed(int errorCode) {
                done(url);
                WriteLogFileUtil.writeFileToSD("CustomVoiceFileDownloadUtils", "download failed " + errorCode + " " + url);
            }

            @Override
            public void downloading(int progress) {
            }
        }, true);
        downloader.setSavePath(savePath);
        downloader.downFile();
    }

    private void done(String url) {
        synchronized (running) {
            running.remove(url);
        }
    }
}
