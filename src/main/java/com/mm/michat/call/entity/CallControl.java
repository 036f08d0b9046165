/*
 * Keeps the local media settings of a call (mute flags, camera side, speaker and beauty levels)
 * and pushes each change straight to an OnControlStatuChangeListener, which applies it. The three
 * beauty levels start from the defaultsetting preferences. Every beauty setter resends all four
 * beauty values, so the listener always gets the full style. Every setter and toggle calls the
 * listener, so it must not be null.
 */
package com.mm.michat.call.entity;

import com.mm.michat.base.utils.SPUtil;

public class CallControl {


    private OnControlStatuChangeListener listener;

    private boolean muteLocalVideo = false;
    private boolean isCameraFront = true;
    private boolean micEnalbe = false;
    private boolean speaker = true;
    /**
     * Fixed at 1, since nothing in this class changes it, so every setBeautyStyle call carries 1.
     */
    private int beautyStyle = 1;
    private int beautyLevel;
    private int whitenessLevel;
    private int ruddinessLevel;
    public int curCameraId = 0;

    public CallControl(OnControlStatuChangeListener listener) {
        this.listener = listener;
        // Each level falls back to 50 when its key (beauty, whiten or ruddiness) is missing.
        beautyLevel = new SPUtil("defaultsetting").getInt("beauty", 50);
        whitenessLevel = new SPUtil("defaultsetting").getInt("whiten", 50);
        ruddinessLevel = new SPUtil("defaultsetting").getInt("ruddiness", 50);
    }

    public int getBeautyLevel() {
        return beautyLevel;
    }

    public int getWhitenessLevel() {
        return whitenessLevel;
    }

    public int getRuddinessLevel() {
        return ruddinessLevel;
    }

    public void setBeautyLevel(int beautyLevel) {
        this.beautyLevel = beautyLevel;
        // Sends the new value together with the other stored levels; for example, 70 after the
        // defaults gives (1, 70, 50, 50).
        listener.setBeautyStyle(beautyStyle, beautyLevel, whitenessLevel, ruddinessLevel);
    }

    public void setWhitenessLevel(int whitenessLevel) {
        this.whitenessLevel = whitenessLevel;
        listener.setBeautyStyle(beautyStyle, beautyLevel, whitenessLevel, ruddinessLevel);
    }

    public void setRuddinessLevel(int ruddinessLevel) {
        this.ruddinessLevel = ruddinessLevel;
        listener.setBeautyStyle(beautyStyle, beautyLevel, whitenessLevel, ruddinessLevel);
    }

    public void setSpeaker(boolean enable) {
        speaker = enable;
        //speaker 为 true 时路由 0（扬声器），false 时路由 1（听筒）
        int audioRoute = enable ? 0 : 1;
        listener.setAudioRoute(audioRoute);
    }

    public boolean isSpeaker() {
        return speaker;
    }

    public void changeMic() {
        // The flag is passed unchanged as the mute argument, so starting from false the first call
        // sends true.
        micEnalbe = !micEnalbe;
        listener.muteLocalAudio(micEnalbe);
    }

    public boolean isMicEnalbe() {
        return micEnalbe;
    }

    public void setMicEnalbe(boolean enable) {
        micEnalbe = enable;
        listener.muteLocalAudio(micEnalbe);
    }

    public void switchCamera() {
        // Flips only the local flag and makes a bare switch call; the listener is not told which
        // side to use.
        isCameraFront = !isCameraFront;
        listener.switchCamera();
    }

    public void changeCamera() {
        muteLocalVideo = !muteLocalVideo;
        listener.muteLocalVideo(muteLocalVideo);
    }

    public boolean isMuteLocalVideo() {
        return muteLocalVideo;
    }

    public void setMuteLocalVideo(boolean enable) {
        muteLocalVideo = enable;
        listener.muteLocalVideo(muteLocalVideo);
    }


    public interface OnControlStatuChangeListener {

        void muteLocalAudio(boolean isMuteLocalAudio);

        void muteLocalVideo(boolean isMuteLocalVideo);

        void setBeautyStyle(int beautyStyle, int beautyLevel, int whitenessLevel, int ruddinessLevel);

        void setAudioRoute(int audioRoute);

        void switchCamera();
    }
}
