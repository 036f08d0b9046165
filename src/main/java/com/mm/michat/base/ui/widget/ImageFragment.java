/*
 * Shows one photo in a zoomable PhotoView, given a thumbnail URL and an original URL through
 * newInstance arguments. onCreate reads both URLs back from the arguments, and onCreateView
 * inflates the view and starts a background download of the thumbnail through Glide. When that
 * task ends, a continuation on the UI thread loads the original into the same PhotoView. If the
 * thumbnail download failed, it uses a listener that shows a network-failure toast; if it
 * succeeded, it uses the shared GlideUtils helper. A cancelled task loads nothing.
 */
package com.mm.michat.base.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bolts.Continuation;
import bolts.Task;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.mm.michat.R;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.utils.GlideUtils;

import java.io.File;
import java.util.concurrent.Callable;

import uk.co.senab.photoview.PhotoView;

public class ImageFragment extends Fragment {
    /**
     * Argument keys for the two URLs; newInstance writes them and onCreate reads them back under
     * these same keys.
     */
    private static final String IMAGE_URL_MIN = "thumbnai";
    private static final String IMAGE_URL_MAX = "original";
    PhotoView image;
    String TAG = getClass().getSimpleName();
    private String originalUrl;
    private String thumbnailUrl;

    /**
     * Use this factory so both URLs travel in the argument Bundle, which the fragment keeps across
     * recreation.
     */
    public static ImageFragment newInstance(String thumbnai,String original) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putString(IMAGE_URL_MIN, thumbnai);
        args.putString(IMAGE_URL_MAX, original);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both URLs stay null.
        if (getArguments() != null) {
            thumbnailUrl = getArguments().getString(IMAGE_URL_MIN);
            originalUrl = getArguments().getString(IMAGE_URL_MAX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.item_trendspho, container, false);
        image  = (PhotoView)view.findViewById(R.id.pv);

        // 先在后台下载缩略图，完成后再加载原图
        Task.callInBackground(new Callable<File>() {
            @Override public File call() throws Exception {
                return Glide.with(ImageFragment.this)
                        .load(thumbnailUrl)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
            }
        }).continueWith(new Continuation<File, Object>() {
            // Runs on the UI thread because of the executor passed below, so it can touch the
            // PhotoView directly.
            @Override public Object then(Task<File> task) throws Exception {
                if (!task.isCancelled()) {
                    if(task.isFaulted()){
                        // Both branches use the same options: keep memory caching, store decoded
                        // resources on disk, load at high priority, and show a light grey colour
                        // on error.
                        RequestOptions options = new RequestOptions().skipMemoryCache(false).diskCacheStrategy
                                (DiskCacheStrategy.RESOURCE).priority(Priority.HIGH).error(R.color
                                .base_color_d7d7d7);
                        Glide.with(image.getContext()).load(originalUrl).apply(options).listener(new
                                                                                          RequestListener<Drawable>() {
                                    @Override public boolean onLoadFailed(GlideException e, Object model,
                                                                          Target<Drawable> target, boolean
                                                                                  isFirstResource) {
                                        // Returning false lets Glide continue its normal handling,
                                        // so the error colour is still applied to the view.
                                        ToastUtil.showShortToastCenter("图片加载失败！请检查您的网络！");
                                        return false;
                                    }

                                    @Override public boolean onResourceReady(Drawable resource, Object model,
                                                                             Target<Drawable> target, DataSource
                                                                                     dataSource, boolean
                                                                                     isFirstResource) {
                                        // Sets the drawable by hand and then returns false, so
                                        // Glide also delivers it to the view.
                                        image.setImageDrawable(resource);
                                        return false;
                                    }
                                }).into(image);

                    }else{
                        RequestOptions options = new RequestOptions().skipMemoryCache(false).diskCacheStrategy
                                (DiskCacheStrategy.RESOURCE).priority(Priority.HIGH).error(R.color
                                .base_color_d7d7d7);
                        // After a successful thumbnail download, the original loads through the
                        // shared helper, without the failure toast.
                        GlideUtils.loadImageViewOptions(image.getContext(), originalUrl, options, image);
                    }
                }

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);




        // Returns before any image arrives; the photo fills in asynchronously once the
        // continuation runs.
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
