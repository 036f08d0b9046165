package com.mm.michat.common.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mm.michat.common.base.MichatBaseActivity;

/**
 * What VideoPlayer3 and VideoPlayer3T share: full screen without a title bar, the extras url and
 * cover, and the cover, play button, seek bar, time and top buttons that their bindings set.
 */
public abstract class FullScreenPlayerActivity extends MichatBaseActivity {
    ImageView mImageViewBg;
    ImageView mStartPreview;
    SeekBar mSeekBar;
    TextView mProgressTime;
    RelativeLayout rlPlayRoot;
    ImageView ibTopback;
    ImageView ibTopmore;

    String url;
    String cover;

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void getIntentData() {
        url = getIntent().getStringExtra("url");
        cover = getIntent().getStringExtra("cover");
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }
}
