/*
 * Stand-in for mp3recorder (com.czt.mp3recorder.MP3Recorder): records mono 16-bit audio from the
 * microphone (android.media.AudioRecord) and writes it as MP3 (LameUtil) to the given file until
 * stop().
 */
package com.czt.mp3recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.czt.mp3recorder.util.LameUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MP3Recorder {

    private static final int SAMPLE_RATE = 44100;
    private static final int BIT_RATE = 32;
    private static final int QUALITY = 7;

    private final File mRecordFile;
    private AudioRecord mAudioRecord;
    private volatile boolean mIsRecording;
    private Thread mThread;

    public MP3Recorder(File recordFile) {
        mRecordFile = recordFile;
    }

    /** Starts recording on a thread of its own; does nothing while already recording. */
    public void start() throws IOException {
        if (mIsRecording) {
            return;
        }
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize <= 0) {
            bufferSize = SAMPLE_RATE / 10 * 2;
        }
        final AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            throw new IOException("microphone not available");
        }
        final FileOutputStream out = new FileOutputStream(mRecordFile);
        LameUtil.init(SAMPLE_RATE, 1, SAMPLE_RATE, BIT_RATE, QUALITY);
        record.startRecording();
        mAudioRecord = record;
        mIsRecording = true;
        final short[] pcm = new short[bufferSize / 2];
        mThread = new Thread(() -> {
            byte[] mp3 = new byte[(int) (7200 + pcm.length * 2 * 1.25)];
            try {
                while (mIsRecording) {
                    int read = record.read(pcm, 0, pcm.length);
                    if (read > 0) {
                        int encoded = LameUtil.encode(pcm, pcm, read, mp3);
                        if (encoded > 0) {
                            out.write(mp3, 0, encoded);
                        }
                    } else if (read < 0) {
                        break;
                    }
                }
                int flushed = LameUtil.flush(mp3);
                if (flushed > 0) {
                    out.write(mp3, 0, flushed);
                }
            } catch (IOException e) {
                mIsRecording = false;
            } finally {
                LameUtil.close();
                try {
                    out.close();
                } catch (IOException ignored) {
                    // The data written so far is kept.
                }
            }
        }, "MP3Recorder");
        mThread.start();
    }

    /** Stops recording and finishes the MP3 file. */
    public void stop() {
        mIsRecording = false;
        Thread thread = mThread;
        if (thread != null) {
            try {
                thread.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            mThread = null;
        }
        if (mAudioRecord != null) {
            mAudioRecord.stop();
            mAudioRecord.release();
            mAudioRecord = null;
        }
    }

    public boolean isRecording() {
        return mIsRecording;
    }
}
