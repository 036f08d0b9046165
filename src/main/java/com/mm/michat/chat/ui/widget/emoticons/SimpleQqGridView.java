package com.mm.michat.chat.ui.widget.emoticons;

import android.app.Activity;
import android.content.Context;

import com.mm.michat.R;
import com.mm.michat.common.utils.PictureSelectorUtil;

/**
 * The shooting panel of the chat: take a photo with the camera, sent like a picked photo (188).
 */
public class SimpleQqGridView extends AppsGridView {

    public SimpleQqGridView(Context context) {
        super(context);
        apps.add(new App(R.drawable.chat_app_camera, context.getString(R.string.chat_app_camera), new Runnable() {
            @Override
            public void run() {
                Activity activity = activity();
                if (activity != null) {
                    PictureSelectorUtil.openCamera(activity, false, SendPicGridView.REQUEST_IMAGE);
                }
            }
        }));
        init();
    }
}
