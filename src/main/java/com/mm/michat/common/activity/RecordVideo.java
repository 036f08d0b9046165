/*
 * Provides a full-screen camera screen drawn on a TextureView through CameraNew, which initView
 * creates. Three buttons lead to onViewClicked: record opens the camera and starts recording,
 * cancel finishes recording, and the third takes a picture. ButterKnife binding happens in
 * onCreate after the base setup. The camera is released in onDestroy.
 */
package com.mm.michat.common.activity;

import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CameraNew;
import com.mm.michat.chat.ui.widget.listener.OnCameraCallbackListener;
import com.mm.michat.common.base.MichatBaseActivity;

public class RecordVideo extends MichatBaseActivity {
    @BindView(R.id.tv_record)
    TextureView tvRecord;
    @BindView(R.id.record)
    Button record;
    @BindView(R.id.cancle)
    Button cancle;
    @BindView(R.id.takepicture)
    Button takepicture;
    /**
     * Created in initView and released in onDestroy; the click handler uses it directly.
     */
    CameraNew cameraNew;

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //去掉Activity上面的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recordvideo;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        cameraNew=new CameraNew(this, tvRecord);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the camera when the page is destroyed.
        cameraNew.release();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler through the generated
        // RecordVideo_ViewBinding.
        ButterKnife.bind(this);
    }
    @OnClick({R.id.record,R.id.cancle,R.id.takepicture})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.record:
                // The camera is opened only here, right before recording starts. The other two
                // buttons act on whatever CameraNew currently has open.
                cameraNew.open(1,720,1280,false);
                cameraNew.startRecordingVideo();
                break;

            case R.id.cancle:
                cameraNew.finishRecordingVideo();
                // Every callback in this listener is empty, so recording and picture events get no
                // reaction on this page.
                cameraNew.setCameraCallbackListener(new OnCameraCallbackListener() {
                    @Override
                    public void onStartVideoRecord() {


                    }


                    @Override
                    public void onTakePictureCompleted(final String lastPicturePath) {
                    }

                    @Override
                    public void onCancelVideoRecord() {

                    }

                    @Override
                    public void onFinishVideoRecord(String savedVideoPath) {

                    }
                });
                break;
            case R.id.takepicture:
                // Takes a still picture through the camera helper.
                cameraNew.takePicture();

                break;
        }
    }
    }
