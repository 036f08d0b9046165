package com.mm.michat.base.utils;

import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * The system recorder for voice messages: records the microphone as AMR into the voice folder
 * until stopRecording; then the file path and its length in seconds are available.
 */
public class RecorderUtil {

    private static final String TAG = "RecorderUtil";

    private MediaRecorder recorder;
    private String filePath;
    private long startTime;
    private long timeInterval;

    public void startRecording() {
        stopRecording();
        filePath = FileUtil.VOICE_PATH + System.currentTimeMillis() + ".amr";
        timeInterval = 0;
        MediaRecorder mr = new MediaRecorder();
        try {
            mr.setAudioSource(MediaRecorder.AudioSource.MIC);
            mr.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mr.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mr.setOutputFile(filePath);
            mr.prepare();
            mr.start();
            recorder = mr;
            startTime = SystemClock.elapsedRealtime();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "recording not started", e);
            mr.release();
            new File(filePath).delete();
        }
    }

    public void stopRecording() {
        MediaRecorder mr = recorder;
        recorder = null;
        if (mr == null) return;
        timeInterval = (SystemClock.elapsedRealtime() - startTime) / 1000;
        try {
            mr.stop();
        } catch (RuntimeException e) {
            // stopped right after start: no usable audio
            timeInterval = 0;
        }
        mr.release();
    }

    /** Length of the last recording in whole seconds. */
    public long getTimeInterval() {
        return timeInterval;
    }

    public String getFilePath() {
        return filePath;
    }
}
