package com.mm.michat.chat.entity;

/**
 * A picked or recorded video (with its cover image) waiting to be uploaded and sent as a custom video message (Ext "video"):
 * a MessageVoiceBean whose file is the video.
 */
public class MessageVideoBean extends MessageVoiceBean {
    private String converfilePath;

    public String getVideofilePath() {
        return getFilePath();
    }

    public void setVideofilePath(String videofilePath) {
        setFilePath(videofilePath);
    }

    public String getConverfilePath() {
        return converfilePath;
    }

    public void setConverfilePath(String converfilePath) {
        this.converfilePath = converfilePath;
    }
}
