// Stand-in for PictureSelector (com.luck.picture.lib.PictureSelectionModel): the picker's options, set by
// PictureSelector.openGallery/openCamera and the calls after them; forResult opens PictureSelectorActivity.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

public class PictureSelectionModel {
    private final Activity activity;
    private final Intent intent;

    PictureSelectionModel(Activity activity, int mimeType, boolean camera) {
        this.activity = activity;
        intent = new Intent(activity, PictureSelectorActivity.class).putExtra(PictureSelectorActivity.EXTRA_TYPE, mimeType)
                .putExtra(PictureSelectorActivity.EXTRA_CAMERA, camera);
    }

    public PictureSelectionModel maxSelectNum(int max) {
        intent.putExtra(PictureSelectorActivity.EXTRA_MAX, max);
        return this;
    }

    public PictureSelectionModel enableCrop(boolean crop) {
        intent.putExtra(PictureSelectorActivity.EXTRA_CROP, crop);
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        intent.putExtra(PictureSelectorActivity.EXTRA_ASPECT_X, x).putExtra(PictureSelectorActivity.EXTRA_ASPECT_Y, y);
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        intent.putExtra(PictureSelectorActivity.EXTRA_COMPRESS, compress);
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
