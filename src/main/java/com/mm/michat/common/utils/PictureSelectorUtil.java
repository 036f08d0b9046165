package com.mm.michat.common.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Opens PictureSelector's picker for the app's screens. The picked files come back to the caller's
 * onActivityResult(requestCode), readable with PictureSelector.obtainMultipleResult(data):
 * images as a compressed copy (cropped first where a crop is asked for), videos by path.
 */
public class PictureSelectorUtil {
    private static final int IMAGE = PictureMimeType.ofImage();
    private static final int VIDEO = PictureMimeType.ofVideo();

    /** One head photo, cropped square. */
    public static void selectHeadPho(Activity activity, int requestCode) {
        pick(activity, IMAGE, 1, true, 1, 1, false, requestCode);
    }

    /** One photo to check against the head photo, cropped square. */
    public static void selectcheckheadPho(Activity activity, int requestCode) {
        pick(activity, IMAGE, 1, true, 1, 1, false, requestCode);
    }

    /** A photo taken with the camera, cropped square when crop is true. */
    public static void openCamera(Activity activity, boolean crop, int requestCode) {
        pick(activity, IMAGE, 1, crop, 1, 1, true, requestCode);
    }

    /** One photo answering a peer's photo request in chat. */
    public static void selectPictureForDemandPho(Activity activity, int requestCode) {
        pick(activity, IMAGE, 1, false, 0, 0, false, requestCode);
    }

    /** Photos for the album, up to 9. */
    public static void selectPictureForPhoalbum(Activity activity, int requestCode) {
        pick(activity, IMAGE, 9, false, 0, 0, false, requestCode);
    }

    /** Up to maxCount photos for a post. */
    public static void selectPictureForTrends(Activity activity, int maxCount, int requestCode) {
        pick(activity, IMAGE, maxCount, false, 0, 0, false, requestCode);
    }

    /** One video for a post or the profile. */
    public static void selectVideoForTrends(Activity activity, int requestCode) {
        pick(activity, VIDEO, 1, false, 0, 0, false, requestCode);
    }

    /** One photo for a tailored gift, cropped square. */
    public static void TakePictureForTailorGift(Activity activity, int requestCode) {
        pick(activity, IMAGE, 1, true, 1, 1, false, requestCode);
    }

    /**
     * Photos cropped to aspectX:aspectY when crop is true; selectionMode 1 allows several, 2 one.
     */
    public static void selectPicture1(Activity activity, int aspectX, int aspectY, boolean crop, int selectionMode, int requestCode) {
        pick(activity, IMAGE, selectionMode == 1 ? 9 : 1, crop, aspectX, aspectY, false, requestCode);
    }

    /** Same as selectPicture1, for identity-card photos. */
    public static void selectPicture2(Activity activity, int aspectX, int aspectY, boolean crop, int selectionMode, int requestCode) {
        pick(activity, IMAGE, selectionMode == 1 ? 9 : 1, crop, aspectX, aspectY, false, requestCode);
    }

    private static void pick(Activity activity, int type, int max, boolean crop, int aspectX, int aspectY, boolean camera, int requestCode) {
        if (activity == null) {
            return;
        }
        PictureSelector selector = PictureSelector.create(activity);
        (camera ? selector.openCamera(type) : selector.openGallery(type)).maxSelectNum(Math.max(1, max))
                .enableCrop(crop).withAspectRatio(aspectX, aspectY).compress(true).forResult(requestCode);
    }
}
