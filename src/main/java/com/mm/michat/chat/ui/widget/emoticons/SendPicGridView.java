package com.mm.michat.chat.ui.widget.emoticons;

import android.app.Activity;
import android.content.Context;

import com.mm.michat.R;
import com.mm.michat.common.utils.PictureSelectorUtil;

/**
 * The picture panel of the chat: pick photos (result 188 in the chat) or a video (910).
 */
public class SendPicGridView extends AppsGridView {

    public static final int REQUEST_IMAGE = 188;
    public static final int REQUEST_VIDEO = 910;
    private static final int MAX_IMAGES = 9;

    public SendPicGridView(Context context) {
        super(context);
        apps.add(new App(R.drawable.chat_app_photo, context.getString(R.string.chat_app_photo), new Runnable() {
            @Override
            public void run() {
                Activity activity = activity();
                if (activity != null) {
                    PictureSelectorUtil.selectPictureForTrends(activity, MAX_IMAGES, REQUEST_IMAGE);
                }
            }
        }));
        apps.add(new App(R.drawable.chat_app_video, context.getString(R.string.chat_app_video), new Runnable() {
            @Override
            public void run() {
                Activity activity = activity();
                if (activity != null) {
                    PictureSelectorUtil.selectVideoForTrends(activity, REQUEST_VIDEO);
                }
            }
        }));
        init();
    }
}
