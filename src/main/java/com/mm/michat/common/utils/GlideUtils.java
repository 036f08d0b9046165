package com.mm.michat.common.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide. A load for a closed activity is skipped. In the calls with a
 * trailing int, 1 asks for a still bitmap (first frame of an animated image), as round and oval
 * views need.
 */
public class GlideUtils {

    public static void GuideClearMemory(Context context) {
        Glide.get(context).clearMemory();
    }

    public static void loadDef(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        RequestManager manager = manager(imageView.getContext());
        if (manager != null) {
            manager.load(url).into(imageView);
        }
    }

    public static void loadImageView(Context context, String url, ImageView imageView) {
        RequestManager manager = manager(context);
        if (manager != null && imageView != null) {
            manager.load(url).into(imageView);
        }
    }

    public static void loadImageViewOptions(Context context, String url, RequestOptions options, ImageView imageView) {
        load(context, url, options, imageView, 0);
    }

    public static void loadImageViewOptions(Context context, String url, RequestOptions options, ImageView imageView, int type) {
        load(context, url, options, imageView, type);
    }

    public static void loadImageViewOptions(Context context, int resId, RequestOptions options, ImageView imageView) {
        load(context, resId, options, imageView, 0);
    }

    public static void loadImageViewOptions(Context context, int resId, RequestOptions options, ImageView imageView, int type) {
        load(context, resId, options, imageView, type);
    }

    public static void loadImageViewByByteOptions(Context context, byte[] bytes, RequestOptions options, ImageView imageView, int type) {
        load(context, bytes, options, imageView, type);
    }

    private static void load(Context context, Object model, RequestOptions options, ImageView imageView, int type) {
        RequestManager manager = manager(context);
        if (manager == null || imageView == null) {
            return;
        }
        RequestBuilder<?> builder = type == 1 ? manager.asBitmap().load(model) : manager.load(model);
        if (options != null) {
            builder = builder.apply(options);
        }
        builder.into(imageView);
    }

    private static RequestManager manager(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
                return null;
            }
        }
        return Glide.with(context);
    }
}
