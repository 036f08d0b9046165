package com.mm.michat.chat.ui.widget.listener;

/**
 * Results of CameraNew.
 */
public interface OnCameraCallbackListener {
    void onStartVideoRecord();

    void onTakePictureCompleted(String lastPicturePath);

    void onCancelVideoRecord();

    void onFinishVideoRecord(String savedVideoPath);
}
