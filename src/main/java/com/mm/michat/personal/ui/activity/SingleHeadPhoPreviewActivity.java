package com.mm.michat.personal.ui.activity;

import android.view.View;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Shows one picture ("userHeadphoUrl": a url or a local path) full screen, zoomable; a tap closes
 * it.
 */
public class SingleHeadPhoPreviewActivity extends MichatBaseActivity {

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_single_head_pho_preview;
    }

    @Override
    protected void initView() {
        String url = getIntent().getStringExtra("userHeadphoUrl");
        PhotoView photoView = findViewById(R.id.photo_view);
        Glide.with(this).load(url).into(photoView);
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                finish();
            }
        });
    }
}
