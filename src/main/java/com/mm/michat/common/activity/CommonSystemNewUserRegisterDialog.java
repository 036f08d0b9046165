package com.mm.michat.common.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * The welcome shown to a newly registered user (IM custom message 802 without a text): the
 * notice's picture, set in bitmap before the screen opens, and a button to close it. The extra
 * under intentKey is the message's JSON.
 */
public class CommonSystemNewUserRegisterDialog extends MichatBaseActivity {
    public static final String intentKey = "common_new_user_msg";
    /** The picture to show; set by the caller before starting the screen. */
    public static Bitmap bitmap;

    @Override
    protected int getLayoutResId() {
        return R.layout.common_new_user_register_dialog;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        ImageView picture = (ImageView) findViewById(R.id.iv_new_user_picture);
        if (bitmap != null) {
            picture.setImageBitmap(bitmap);
        }
        findViewById(R.id.tv_new_user_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bitmap = null;
    }
}
