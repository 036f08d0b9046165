/*
 * Supplies ViewPager pages. Each page shows one picture from a PicturesBean list in a zoomable
 * PhotoView, loading the picture's url through GlideUtils with its progress bar made visible. The
 * pager calls instantiateItem and destroyItem as pages come and go. Its setPrimaryItem callbacks
 * record the current bean and the current page view, which getPrimaryImageView reads. Tapping a
 * photo finishes the host, so the context passed in must be an Activity.
 */
package com.mm.michat.home.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mm.michat.R;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.personal.entity.TrendsModel;
import com.mm.michat.personal.service.UserService;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class TrendsPhoAdapter extends PagerAdapter implements PhotoViewAttacher.OnPhotoTapListener {
    private Context context;
    private List<TrendsModel.PicturesBean> picturesBeen;
    /**
     * Last bean touched. It is set for each page built and again when a page becomes primary, so
     * it can point at a neighbour page rather than the visible one.
     */
    TrendsModel.PicturesBean mcurrPicturesBeen;
    UserService userService=new UserService();
    /**
     * Page view the pager last made primary; null until the first setPrimaryItem call.
     */
    private View currentView;
    public TrendsPhoAdapter(List<TrendsModel.PicturesBean> picturesBeen, Context context) {
        this.picturesBeen = picturesBeen;
        this.context = context;
    }


    /**
     * Replaces the list rather than appending to it. Because getItemPosition returns
     * POSITION_NONE, the notify call makes the pager rebuild every page.
     */
    public void addPhotoInfos(List<TrendsModel.PicturesBean> picturesBeen) {
        this.picturesBeen = picturesBeen;
        notifyDataSetChanged();
    }

    /**
     * The base ViewGroup overload below hands on to this one through super, so both fields update
     * on each primary change; position must be within the list.
     */
    @Override
    public void setPrimaryItem(View container, int position, Object object) {
        mcurrPicturesBeen = picturesBeen.get(position);
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getCount() {
        return picturesBeen.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentView = (View) object;
    }

    public View getPrimaryItem() {
        return currentView;
    }

    /**
     * Throws a NullPointerException if called before any page is primary, because currentView is
     * still null.
     */
    public ImageView getPrimaryImageView() {
        return (ImageView) currentView.findViewById(R.id.pv);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_trendspho, container, false);
        PhotoView mPhotoView = (PhotoView) view.findViewById(R.id.pv);
        ProgressBar pb = (ProgressBar) view.findViewById(R.id.pb);
        // Overwrites the shared bean with the page being built, which may be an offscreen
        // neighbour.
        mcurrPicturesBeen = picturesBeen.get(position);
        mPhotoView.setOnPhotoTapListener(this);
        pb.setVisibility(View.VISIBLE);


        RequestOptions requestOptions = new RequestOptions().priority(Priority.HIGH)
                .error(R.color.base_color_d7d7d7)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate();

        // Glide fills the PhotoView asynchronously at high priority, keeps the decoded resource in
        // the disk cache, shows base_color_d7d7d7 on error and skips the crossfade animation.
        GlideUtils.loadImageViewOptions(context, mcurrPicturesBeen.url, requestOptions, mPhotoView);

        // The inflated view is returned as its own page key, which isViewFromObject compares by
        // identity.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Any single tap on a photo closes the screen; the cast fails if the adapter was built with a
     * non-Activity context.
     */
    @Override
    public void onPhotoTap(View view, float x, float y) {
        ((Activity) context).finish();
    }

    /**
     * Marks every page as gone, so notifyDataSetChanged destroys and re-creates them all instead
     * of keeping stale pictures.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
