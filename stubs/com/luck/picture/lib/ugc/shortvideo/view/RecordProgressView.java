/*
 * Stand-in for PictureSelector's short-video module (com.luck.picture.lib.ugc.shortvideo.view.RecordProgressView):
 * the app only names the type, for a view found in a layout.
 */
package com.luck.picture.lib.ugc.shortvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RecordProgressView extends View {

    public RecordProgressView(Context context) {
        super(context);
    }

    public RecordProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
