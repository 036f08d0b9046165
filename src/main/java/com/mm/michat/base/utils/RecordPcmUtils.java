package com.mm.michat.base.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records a voice message as 16 kHz mono PCM and encodes it to MP3 frame by frame (noise
 * suppression, gain control, LAME through Pcm2Mp3Utils). startRecord blocks its thread until
 * stopRecord is called from another one.
 */
public class RecordPcmUtils {

    private static final String TAG = "RecordPcmUtils";
    private static final int SAMPLE_RATE = 16000;
    /** 20 ms of 16-bit mono audio: the frame size the encoder pipeline takes. */
    private static final int FRAME_BYTES = SAMPLE_RATE / 25;

    private static RecordPcmUtils instance;
    private volatile boolean recording;
    private String mp3FilePath;

    public static synchronized RecordPcmUtils getInstance() {
        if (instance == null) instance = new RecordPcmUtils();
        return instance;
    }

    /** Records into a new MP3 file named after the chat partner and the time. */
    public void startRecord(String userid) {
        if (recording) return;
        String path = FileUtil.VOICE_PATH + StringUtil.show(userid) + "_" + System.currentTimeMillis() + ".mp3";
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, FRAME_BYTES * 4));
        } catch (IllegalArgumentException | SecurityException e) {
            Log.w(TAG, "no recorder", e);
            return;
        }
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            return;
        }
        mp3FilePath = path;
        recording = true;
        Pcm2Mp3Utils encoder = Pcm2Mp3Utils.getInstance();
        byte[] frame = new byte[FRAME_BYTES];
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(path))) {
            record.startRecording();
            while (recording) {
                int read = record.read(frame, 0, FRAME_BYTES);
                if (read > 0) encoder.pcmBuffeerToMp3(frame, read, out);
                else if (read < 0) break;
            }
        } catch (IOException | IllegalStateException e) {
            Log.w(TAG, "recording failed", e);
        } finally {
            recording = false;
            try {
                record.stop();
            } catch (IllegalStateException ignored) {
            }
            record.release();
        }
    }

    public void stopRecord() {
        recording = false;
    }

    /** The file of the last recording, null before the first one. */
    public String getMp3FilePath() {
        return mp3FilePath;
    }
}
