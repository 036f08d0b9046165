/*
 * Binds the views of a VideoPlayer3T screen and routes its clicks, using the Butter Knife binder
 * pattern. The constructor looks up each required view in the source by resource id and stores it
 * in the matching target field. Three clickable views share one click path: each gets a debounced
 * listener that calls the target's onViewClicked, and each is also kept in a private field. unbind
 * later uses those fields to remove the listeners and clears every reference, so it can only run
 * once per binding.
 */
package com.mm.michat.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class VideoPlayer3T_ViewBinding<T extends VideoPlayer3T> implements Unbinder {
    /**
     * Reference to the bound screen; unbind sets it to null, and that null value is how a second
     * unbind call is detected.
     */
    protected T target;
    /**
     * Clickable views are kept here only so unbind can detach their listeners after the target's
     * own fields have been cleared.
     */
    private View mStartPreviewView;
    private View ibTopbackView;
    private View ibTopmoreView;

    public VideoPlayer3T_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the quoted field if the id is
        // missing from the layout or the view has another type, so a layout change surfaces at
        // bind time rather than as a later null.
        target.mTXCloudVideoView = finder.findRequiredViewAsType(source, R.id.video_view, "field 'mTXCloudVideoView'", TXCloudVideoView.class);
        target.mImageViewBg = finder.findRequiredViewAsType(source, R.id.cover, "field 'mImageViewBg'", ImageView.class);
        View view;
        // The view is fetched first and then cast, because the raw view is also needed for the
        // listener and for unbind.
        view = finder.findRequiredView(source, R.id.record_preview, "field 'mStartPreview' and method 'onViewClicked'");
        target.mStartPreview = finder.castView(view, R.id.record_preview, "field 'mStartPreview'", ImageView.class);
        mStartPreviewView = view;
        // Butter Knife's debouncing listener drops a tap that arrives while a previous click is
        // still being dispatched, so double taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three clickable views call the same handler, so the target must tell them
                // apart by the passed view's id.
                target.onViewClicked(p0);
            }
        });
        target.mSeekBar = finder.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
        target.mProgressTime = finder.findRequiredViewAsType(source, R.id.progress_time, "field 'mProgressTime'", TextView.class);
        target.rlPlayRoot = finder.findRequiredViewAsType(source, R.id.rl_play_root, "field 'rlPlayRoot'", RelativeLayout.class);
        View view1;
        view1 = finder.findRequiredView(source, R.id.ib_topback, "field 'ibTopback' and method 'onViewClicked'");
        target.ibTopback = finder.castView(view1, R.id.ib_topback, "field 'ibTopback'", ImageView.class);
        ibTopbackView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2;
        view2 = finder.findRequiredView(source, R.id.ib_topmore, "field 'ibTopmore' and method 'onViewClicked'");
        target.ibTopmore = finder.castView(view2, R.id.ib_topmore, "field 'ibTopmore'", ImageView.class);
        ibTopmoreView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws instead of silently doing nothing, because the stored views were
        // already set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mTXCloudVideoView = null;
        target.mImageViewBg = null;
        target.mStartPreview = null;
        target.mSeekBar = null;
        target.mProgressTime = null;
        target.rlPlayRoot = null;
        target.ibTopback = null;
        target.ibTopmore = null;

        // Listeners are removed so the views no longer hold the anonymous classes that capture the
        // target.
        mStartPreviewView.setOnClickListener(null);
        mStartPreviewView = null;
        ibTopbackView.setOnClickListener(null);
        ibTopbackView = null;
        ibTopmoreView.setOnClickListener(null);
        ibTopmoreView = null;

        // Set last so a failure midway leaves the binding still marked as bound.
        this.target = null;
    }
}
