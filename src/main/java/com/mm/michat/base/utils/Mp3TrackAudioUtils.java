/*
 * Plays an audio file decoded by a native helper through a 16 kHz, mono, 16-bit streaming
 * AudioTrack, fed from a background thread. play stops any current playback and waits for the old
 * thread to finish. It then opens the file natively, creates the track once, takes audio focus,
 * starts the track and spawns a loop that pulls decoded samples and writes them out until the
 * decoder reports no more data. The volatile mThreadFlag is shared by play, stop and that loop,
 * and clearing it ends the loop. The callback gets start when playback begins and complete only
 * from stop(true).
 */
package com.mm.michat.base.utils;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import com.mm.chat.audio.JniUtils;
import com.mm.framework.klog.KLog;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.callback.TrackAudioCallback;
import com.umeng.analytics.MobclickAgent;

public class Mp3TrackAudioUtils {
    private String TAG = Mp3TrackAudioUtils.class.getSimpleName();
    private static Mp3TrackAudioUtils mp3TrackAudioUtils=null;

    /**
     * A single shared instance is created lazily; the class lock is taken only while the instance
     * is still null.
     */
    public static Mp3TrackAudioUtils getInstance(){
        if(mp3TrackAudioUtils==null){
            synchronized (Mp3TrackAudioUtils.class){
                if(mp3TrackAudioUtils==null){
                    mp3TrackAudioUtils=new Mp3TrackAudioUtils();
                }
            }

        }
        return mp3TrackAudioUtils;
    }
    /**
     * Reports the loop flag, which turns true as soon as the file opens, slightly before the track
     * actually starts playing.
     */
    public boolean isPlaying(){
        return mThreadFlag;
    }
    private AudioTrack mAudioTrack;
    private Thread mThread ;
    private int samplerate;
    private volatile boolean mThreadFlag;
    private int mAudioMinBufSize;
    private JniUtils jniUtils=null;
    TrackAudioCallback trackAudioCallback=null;

    /**
     * Synchronized so overlapping play calls run one after another. stop(false) ends the previous
     * playback without firing complete on the previous callback. The join is skipped when play is
     * called from the old playback thread itself, for example from inside a complete callback,
     * because a thread joining itself would block forever.
     */
    public synchronized void play(String path, final TrackAudioCallback trackAudioCallback){
        try{
            stop(false);
            if(mThread!=null&&mThread!=Thread.currentThread()){
                mThread.join();
            }
        this.trackAudioCallback=trackAudioCallback;
            if(jniUtils==null){
                jniUtils=new JniUtils();
            }

        // -1 means the native side could not open the file; the handle is closed and play returns
        // without calling the callback.
        int re = jniUtils.initAudioPlayer(path, 0);

        if (-1==re) {
            Log.i(TAG, "Couldn't open file '" + path + "'");
            jniUtils.closeAduioFile();
            return;
        } else {
            // The flag is set before the feeding thread exists, so its while loop runs on its
            // first check.
            mThreadFlag = true;
            initAudioPlayer();
        }

        if(null!=mAudioTrack){
            // A freshly built AudioTrack, and one that stop() has stopped, both report
            // PLAYSTATE_STOPPED, so a normal play usually takes this branch.
            if(mAudioTrack.getPlayState()==AudioTrack.PLAYSTATE_STOPPED){
                //AudioTrack.PLAYSTATE_STOPPED 停止状态
                AudioFocusHelper.getInstance().setAudioFocusChangeListener(new AudioManager.OnAudioFocusChangeListener() {
                    @Override
                    public void onAudioFocusChange(int focusChange) {
                        switch (focusChange) {
                            // Only a permanent focus loss stops playback and fires complete;
                            // transient losses and regaining focus are just logged.
                            case AudioManager.AUDIOFOCUS_LOSS:
                                KLog.d("setAudioFocusChangeListener", "focusChange 失去焦点== " + focusChange);
                                stop(true);
                                break;
                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                                KLog.d("setAudioFocusChangeListener", "AUDIOFOCUS_LOSS_TRANSIENT 暂时性失去焦点== " + focusChange);
                                break;
                            case AudioManager.AUDIOFOCUS_GAIN:
                                KLog.d("setAudioFocusChangeListener", "AUDIOFOCUS_GAIN == 取得焦点" + focusChange);
                                break;
                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                                KLog.d("setAudioFocusChangeListener", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK 暂时性失去焦点 可播放== " + focusChange);
                                break;

                        }
                    }
                });

                // Both outcomes start playback, so a refused focus request does not keep the audio
                // from playing.
                if(AudioFocusHelper.getInstance().startFocus()){
                    mAudioTrack.play();
                    trackAudioCallback.start();
                }else{
                    mAudioTrack.play();
                    trackAudioCallback.start();
                }
            }else if (mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED) {
                AudioFocusHelper.getInstance().setAudioFocusChangeListener(new AudioManager.OnAudioFocusChangeListener() {
                    @Override
                    public void onAudioFocusChange(int focusChange) {
                        switch (focusChange) {
                            case AudioManager.AUDIOFOCUS_LOSS:
                                KLog.d("setAudioFocusChangeListener", "AUDIOFOCUS_LOSS == " + focusChange);
                                stop(true);
                                break;
                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                                KLog.d("setAudioFocusChangeListener", "AUDIOFOCUS_LOSS_TRANSIENT == " + focusChange);
                                break;
                            case AudioManager.AUDIOFOCUS_GAIN:
                                KLog.d("setAudioFocusChangeListener", "AUDIOFOCUS_GAIN == " + focusChange);
                                break;
                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                                KLog.d("setAudioFocusChangeListener", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK == " + focusChange);
                                break;

                        }

                    }
                });
                if(AudioFocusHelper.getInstance().startFocus()){
                    mAudioTrack.play();
                    trackAudioCallback.start();
                }else{
                    mAudioTrack.play();
                    trackAudioCallback.start();
                }

            } else {//重置播放器
                // Any other state, such as a track still playing, is reset here. stop(true) clears
                // the flag and fires complete, so the thread created below sees the flag false and
                // exits at once.
                AudioFocusHelper.getInstance().stopFocus();
                stop(true);
            }


            // Allocates 1,048,576 shorts on each play, but each write uses only the first
            // mAudioMinBufSize entries.
            final short[] audioBuffer=new short[1024*1024];
            mThread=new Thread(new Runnable() {
                @Override
                public void run() {
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
                    while (mThreadFlag) {
                        int re = 0;
                        // While the track is paused nothing is read from the decoder, so the file
                        // position holds until playback resumes.
                        if(null!=mAudioTrack&&mAudioTrack.getPlayState()!=AudioTrack.PLAYSTATE_PAUSED){

                        try {
                            re=jniUtils.getAudioBuf(audioBuffer, mAudioMinBufSize);
                            mAudioTrack.write(audioBuffer, 0, mAudioMinBufSize);
                        } catch(Exception e){
                            // re is set to 0, so the end-of-data branch below stops playback
                            // once.
                            re = 0;
                            Log.i(TAG, "exception  info = " + e.toString());
                        }
                        // A result of zero or less is taken as end of data or failure. stop(true)
                        // clears the flag and fires complete, then continue re-checks the flag so
                        // the loop ends.
                        if(re<=0){
                            stop(true);
                            AudioFocusHelper.getInstance().stopFocus();
                            continue;
                        }

                        try {
                            // A 1 ms pause between chunks; the loop otherwise relies on the
                            // blocking AudioTrack write for pacing.
                            Thread.sleep(1);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        }
                    }
                }
            });

            mThread.start();
        }

        }catch(Exception e){
            // Any failure while setting up playback is reported to analytics, then playback is
            // stopped with complete fired and audio focus is released.
            MobclickAgent.reportError(MiChatApplication.getContext(), "mAudioTrack 播放失败" + e.getMessage());
            e.printStackTrace();
            KLog.i(TAG, "exception  info2222 = " + e.toString());
             stop(true);
            AudioFocusHelper.getInstance().stopFocus();
        }

    }

    /**
     * The track is built only once and reused by later plays. Its rate is fixed at 16000 Hz
     * whatever the file holds, and the minimum buffer size serves both as the track buffer and as
     * the chunk size the loop reads.
     */
    private void initAudioPlayer() {
        if(mAudioTrack==null){
            samplerate = 16000;
            Log.i(TAG, "samplerate  = " + samplerate);
            mAudioMinBufSize = AudioTrack.getMinBufferSize(samplerate,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            mAudioTrack = new AudioTrack(
                    AudioManager.STREAM_MUSIC,
                    samplerate,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    mAudioMinBufSize,
                    AudioTrack.MODE_STREAM);
        }
    }

    /**
     * Stops and releases the track and closes the native file. Nulling them makes the next play
     * rebuild both. complete fires only when isCall is true, and the callback is then dropped so a
     * later stop(true) no longer notifies it.
     */
    public void onDestory(boolean isCall) {

        try {
            if (mAudioTrack != null) {
                mAudioTrack.stop();
                mAudioTrack.release();
                mAudioTrack=null;
            }
            if(jniUtils!=null){
                jniUtils.closeAduioFile();
                jniUtils=null;
            }

            if(null!=trackAudioCallback&&isCall){
                trackAudioCallback.complete();
            }

            if(null!=trackAudioCallback){
                trackAudioCallback=null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Clearing the flag ends the feeding loop after its current pass. The track is stopped but
     * kept for reuse, and the native file is closed. complete fires only when isCall is true, so
     * play's internal stop(false) stays silent.
     */
    public void stop(boolean isCall){
        try{
            Log.i(TAG, "stop");
            mThreadFlag = false;
            if (mAudioTrack != null) {
                mAudioTrack.stop();

            }
            if(jniUtils!=null){
                jniUtils.closeAduioFile();
            }
            if(null!=trackAudioCallback&&isCall){
                trackAudioCallback.complete();
            }
        }catch(Exception e){
            e.printStackTrace();
            // If part of stopping threw, this retries just the track stop, with its own exception
            // guard.
            closeAudio();
            Log.i(TAG, "exception  info = " + e.toString());
        }

    }
    void closeAudio(){
        try {
            if(mAudioTrack!=null){
                mAudioTrack.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
