/*
 * Stand-in for PictureSelector (com.luck.picture.lib.PictureSelector): the builder of a pick, which forResult opens
 * (PictureSelectorActivity), and obtainMultipleResult, the media picked in its result.
 */
package com.luck.picture.lib;

import static com.luck.picture.lib.PictureSelectorActivity.*;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private final Activity activity;
    private final Intent intent;

    private PictureSelector(Activity activity) {
        this.activity = activity;
        intent = new Intent(activity, PictureSelectorActivity.class);
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelector openGallery(int mimeType) {
        intent.putExtra(EXTRA_TYPE, mimeType);
        return this;
    }

    public PictureSelector openCamera(int mimeType) {
        intent.putExtra(EXTRA_CAMERA, true);
        return openGallery(mimeType);
    }

    public PictureSelector maxSelectNum(int max) {
        intent.putExtra(EXTRA_MAX, max);
        return this;
    }

    public PictureSelector enableCrop(boolean crop) {
        intent.putExtra(EXTRA_CROP, crop);
        return this;
    }

    public PictureSelector withAspectRatio(int x, int y) {
        intent.putExtra(EXTRA_ASPECT_X, x).putExtra(EXTRA_ASPECT_Y, y);
        return this;
    }

    /** Images come compressed all the same. */
    public PictureSelector compress(boolean compress) {
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    /** The media in a picker's result Intent; empty when there are none. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        if (data != null) {
            Serializable result = data.getSerializableExtra(EXTRA_RESULT_SELECTION);
            if (result instanceof List) {
                return (List<LocalMedia>) result;
            }
        }
        return new ArrayList<>();
    }
}
