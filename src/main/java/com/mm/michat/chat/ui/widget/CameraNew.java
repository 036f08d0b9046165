package com.mm.michat.chat.ui.widget;

import android.app.Activity;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.TextureView;

import com.mm.michat.chat.ui.widget.listener.OnCameraCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A camera shown in a TextureView that records videos (MP4) and takes pictures (JPEG) into the
 * app's cache folder, reporting the files to its listener.
 */
@SuppressWarnings("deprecation")
public class CameraNew {

    private static final String TAG = CameraNew.class.getSimpleName();

    private final Activity activity;
    private final TextureView textureView;
    private Camera camera;
    private MediaRecorder recorder;
    private String videoPath;
    private int width;
    private int height;
    private OnCameraCallbackListener listener;

    public CameraNew(Activity activity, TextureView textureView) {
        this.activity = activity;
        this.textureView = textureView;
    }

    public void setCameraCallbackListener(OnCameraCallbackListener listener) {
        this.listener = listener;
    }

    /**
     * Opens camera cameraId (0 back, 1 front; the first one when it does not exist) with a video
     * size of width x height and starts the preview; flashOn lights the torch.
     */
    public void open(int cameraId, int width, int height, boolean flashOn) {
        release();
        this.width = width;
        this.height = height;
        try {
            int count = Camera.getNumberOfCameras();
            camera = Camera.open(cameraId < count ? cameraId : 0);
            if (camera == null) {
                return;
            }
            Camera.Parameters params = camera.getParameters();
            if (flashOn && params.getSupportedFlashModes() != null
                    && params.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(params);
            }
            if (textureView.isAvailable()) {
                camera.setPreviewTexture(textureView.getSurfaceTexture());
            }
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "open camera failed", e);
            release();
        }
    }

    private File outputFile(String suffix) {
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        return new File(dir, "camera_" + System.currentTimeMillis() + suffix);
    }

    public void startRecordingVideo() {
        if (camera == null || recorder != null) {
            return;
        }
        try {
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setVideoSize(width, height);
            videoPath = outputFile(".mp4").getAbsolutePath();
            recorder.setOutputFile(videoPath);
            recorder.prepare();
            recorder.start();
            if (listener != null) {
                listener.onStartVideoRecord();
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "start recording failed", e);
            stopRecorder();
            if (listener != null) {
                listener.onCancelVideoRecord();
            }
        }
    }

    /** Stops recording; the listener gets the file, or a cancel when nothing usable was recorded. */
    public void finishRecordingVideo() {
        if (recorder == null) {
            return;
        }
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        stopRecorder();
        if (!ok && videoPath != null) {
            new File(videoPath).delete();
        }
        if (listener != null) {
            if (ok) {
                listener.onFinishVideoRecord(videoPath);
            } else {
                listener.onCancelVideoRecord();
            }
        }
    }

    private void stopRecorder() {
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            try {
                camera.lock();
            } catch (RuntimeException e) {
                Log.w(TAG, "camera lock failed", e);
            }
        }
    }

    public void takePicture() {
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                File file = outputFile(".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(data);
                    if (listener != null) {
                        listener.onTakePictureCompleted(file.getAbsolutePath());
                    }
                } catch (IOException e) {
                    Log.e(TAG, "saving picture failed", e);
                }
                cam.startPreview();
            }
        });
    }

    public void release() {
        stopRecorder();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
