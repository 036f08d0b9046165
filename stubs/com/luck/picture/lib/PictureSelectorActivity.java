/*
 * Stand-in for PictureSelector (com.luck.picture.lib.PictureSelectorActivity), opened by forResult: without a
 * layout, it asks the system's gallery (or camera) for media, copies what was picked into the app's cache,
 * crops and compresses images as asked, and returns them as PictureSelector's result.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureMimeType;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_TYPE = "pick_type";
    static final String EXTRA_MAX = "pick_max";
    static final String EXTRA_CROP = "pick_crop";
    static final String EXTRA_ASPECT_X = "pick_aspect_x";
    static final String EXTRA_ASPECT_Y = "pick_aspect_y";
    static final String EXTRA_CAMERA = "pick_camera";
    static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    private static final int REQUEST_SYSTEM = 1;
    /** Longest side of a compressed image. */
    private static final int MAX_SIDE = 1280;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent in = getIntent();
        Intent system;
        if (in.getBooleanExtra(EXTRA_CAMERA, false)) {
            system = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            system = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType(in.getIntExtra(EXTRA_TYPE, 0) == PictureMimeType.ofVideo() ? "video/*" : "image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, in.getIntExtra(EXTRA_MAX, 1) > 1);
        }
        try {
            startActivityForResult(system, REQUEST_SYSTEM);
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent in = getIntent();
        boolean video = in.getIntExtra(EXTRA_TYPE, 0) == PictureMimeType.ofVideo();
        ArrayList<LocalMedia> result = new ArrayList<>();
        try {
            if (in.getBooleanExtra(EXTRA_CAMERA, false)) {
                Bitmap photo = data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
                if (photo != null) {
                    File file = newFile(".jpg");
                    save(photo, file);
                    result.add(image(file, in));
                }
            } else {
                List<Uri> uris = new ArrayList<>();
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
                int max = in.getIntExtra(EXTRA_MAX, 1);
                for (Uri uri : uris) {
                    if (result.size() >= max) {
                        break;
                    }
                    File file = copy(uri, video ? ".mp4" : ".jpg");
                    result.add(video ? video(file) : image(file, in));
                }
            }
        } catch (Exception e) {
            result.clear();
        }
        setResult(result.isEmpty() ? RESULT_CANCELED : RESULT_OK, new Intent().putExtra(EXTRA_RESULT_SELECTION, result));
        finish();
    }

    private LocalMedia image(File file, Intent in) throws Exception {
        LocalMedia media = new LocalMedia(file.getAbsolutePath(), 0);
        Bitmap bitmap;
        try (InputStream is = new java.io.FileInputStream(file)) {
            bitmap = BitmapFactory.decodeStream(is);
        }
        if (bitmap == null) {
            return media;
        }
        if (in.getBooleanExtra(EXTRA_CROP, false)) {
            bitmap = crop(bitmap, in.getIntExtra(EXTRA_ASPECT_X, 1), in.getIntExtra(EXTRA_ASPECT_Y, 1));
            File cut = newFile(".jpg");
            save(bitmap, cut);
            media.setCutPath(cut.getAbsolutePath());
        }
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                    Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        }
        File compressed = newFile(".jpg");
        save(bitmap, compressed);
        media.setCompressPath(compressed.getAbsolutePath());
        return media;
    }

    private LocalMedia video(File file) {
        long duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = d == null ? 0 : Long.parseLong(d);
            Bitmap frame = retriever.getFrameAtTime();
            LocalMedia media = new LocalMedia(file.getAbsolutePath(), duration);
            if (frame != null) {
                File cover = newFile(".jpg");
                save(frame, cover);
                media.setCoverPath(cover.getAbsolutePath());
            }
            return media;
        } catch (Exception e) {
            return new LocalMedia(file.getAbsolutePath(), duration);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** The centre part of bitmap with the aspect ratio x:y (unchanged when x or y is not positive). */
    static Bitmap crop(Bitmap bitmap, int x, int y) {
        if (x <= 0 || y <= 0) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cw = w;
        int ch = (int) ((long) w * y / x);
        if (ch > h) {
            ch = h;
            cw = (int) ((long) h * x / y);
        }
        return Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
    }

    private File copy(Uri uri, String suffix) throws Exception {
        File file = newFile(suffix);
        InputStream is = getContentResolver().openInputStream(uri);
        if (is == null) {
            throw new IllegalStateException("no stream for " + uri);
        }
        OutputStream os = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
        } finally {
            is.close();
            os.close();
        }
        return file;
    }

    private File newFile(String suffix) {
        File dir = new File(getCacheDir(), "picked");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + "_" + System.nanoTime() % 100000 + suffix);
    }

    private static void save(Bitmap bitmap, File file) throws Exception {
        OutputStream os = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } finally {
            os.close();
        }
    }
}
