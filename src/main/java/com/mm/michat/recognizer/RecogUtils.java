package com.mm.michat.recognizer;

import android.content.Context;
import android.util.Log;

import com.mm.michat.base.utils.FileUtil;
import com.mm.michat.base.utils.RecordPcmUtils;
import com.mm.michat.chat.entity.VoiceMessage;
import com.mm.michat.chat.utils.manager.SendMessage;

/**
 * The chat screen's main voice recorder: records an MP3 voice message on its own thread and, when
 * the press ends without cancel and lasted at least a second, sends it to the open chat.
 * <p>
 * baidu_record_is_userd is set while this recorder is busy (recording or finishing), so the screen
 * falls back to the system recorder, which sets system_record_is_userd while it records.
 */
public class RecogUtils {

    private static final String TAG = "RecogUtils";
    public static volatile boolean baidu_record_is_userd = false;
    public static volatile boolean system_record_is_userd = false;

    private static RecogUtils instance;
    private Thread recordThread;
    private int recordDuration;
    private boolean ready;

    public static synchronized RecogUtils getInstance() {
        if (instance == null) instance = new RecogUtils();
        return instance;
    }

    /** Prepares the recorder for a chat screen (the voice folder must exist). */
    public void initVoiceRecognizer(Context context) {
        ready = FileUtil.VOICE_PATH != null;
        baidu_record_is_userd = false;
    }

    /** Starts recording a voice message for the given chat partner. */
    public synchronized void startVoice(final String userid) {
        if (!ready || baidu_record_is_userd) return;
        baidu_record_is_userd = true;
        recordDuration = 0;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                RecordPcmUtils.getInstance().startRecord(userid);
            }
        }, "voice-record");
        recordThread.start();
    }

    /** The length of the message (seconds) the screen counted while the button was held. */
    public void setRecordDuration(int seconds) {
        this.recordDuration = seconds;
    }

    /** Ends the recording; sends it unless cancelled or shorter than a second. */
    public synchronized void stopVoice(boolean cancel) {
        if (recordThread == null) {
            baidu_record_is_userd = false;
            return;
        }
        RecordPcmUtils.getInstance().stopRecord();
        try {
            recordThread.join(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        recordThread = null;
        String path = RecordPcmUtils.getInstance().getMp3FilePath();
        if (!cancel && recordDuration >= 1 && FileUtil.getFileLen(FileUtil.getFileByPath(path)) > 0) {
            SendMessage.getInstance().sendMsgCheck(new VoiceMessage(recordDuration, path, ""));
        } else if (path != null) {
            Log.i(TAG, "voice message dropped (cancel=" + cancel + ", duration=" + recordDuration + ")");
            FileUtil.getFileByPath(path).delete();
        }
        baidu_record_is_userd = false;
    }

    /** The chat screen closes: any recording is dropped. */
    public void releaseVoice() {
        stopVoice(true);
        ready = false;
    }
}
