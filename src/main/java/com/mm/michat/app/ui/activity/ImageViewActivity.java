package com.mm.michat.app.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.base.utils.PlayMedia;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.widget.RadarView;
import com.mm.michat.home.utils.manager.HomeIntentManager;

/**
 * Entry screen that runs a radar animation and the main media until a timer opens the home screen
 * and finishes this activity.
 */
public class ImageViewActivity extends MichatBaseActivity {
    Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

            }
        }
    };


    int ti = 0;
    MyRunnable mRunnable;
    RadarView radarView;

    @Override
    protected void initView() {
        super.initView();

        titleBar.setTitleBarBackColor(R.color.white);
        titleBar.setCenterText(" ", R.color.colorPrimaryBgTextColor);

        radarView = (RadarView) findViewById(R.id.radar);

        radarView.setDirection(-1);

        radarView.start();

        // The media is not restarted if it is already playing.
        if (!PlayMedia.isPlaying()) {
            PlayMedia.play(PlayMedia.MAIN);
        }

        // 计时结束后自动进入主页面
        ti = 0;
        // This guard keeps only one timer chain running if initView runs again.
        if (mRunnable == null) {
            mRunnable = new MyRunnable();
            mHandler.postDelayed(mRunnable, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_image_view;
    }

    private class MyRunnable implements Runnable {
        @Override
        public void run() {
            // Each tick adds 1000 ms. The first run has no delay and sets ti to 1000, then
            // reposts. The run one second later sets ti to 2000 and leaves, so the home screen
            // opens about one second after start.
            ti += 1000;
            KLog.d("tlol>>>ti="+ti);
            if (ti < 2000) {
                mHandler.postDelayed(this, 1000);
            } else {
                HomeIntentManager.navToHomeActivity(ImageViewActivity.this, 0);
                if(radarView!=null) {
                    radarView.stop();
                }
                if(PlayMedia.isPlaying()){
                    PlayMedia.stop();
                }
                finish();
                // Clearing mRunnable lets a later initView start a fresh timer.
                mHandler.removeCallbacks(mRunnable);
                mRunnable = null;
            }
        }
    }
}
