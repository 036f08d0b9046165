/*
 * Binds BaseVideoActivity's video view, cover and play icon by id and routes clicks on the back
 * button to onViewClicked; unbind reverses both and may run only once.
 */
package com.mm.michat.common.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dueeeke.videoplayer.player.VideoView;
import com.mm.michat.R;

public class BaseVideoActivity_ViewBinding<T extends BaseVideoActivity> implements Unbinder {
  protected T target;

  private View ibTopbackView;

  public BaseVideoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;


    // The findRequired calls throw if the id is missing from the layout or the view has another
    // type, so a layout change fails at bind time rather than later.
    target.videoView = finder.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.mImageViewBg = finder.findRequiredViewAsType(source, R.id.cover, "field 'mImageViewBg'", ImageView.class);
    target.mStartPreview = finder.findRequiredViewAsType(source, R.id.record_preview, "field 'mStartPreview'", ImageView.class);
    View view;
    view = finder.findRequiredView(source, R.id.ib_topback, "method 'onViewClicked'");
    ibTopbackView = view;
    // ButterKnife's debouncing listener drops repeat clicks posted within the same frame, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoView = null;
    target.mImageViewBg = null;
    target.mStartPreview = null;

    // Clearing the listener drops the anonymous class's reference to the target, so the view no
    // longer holds on to the activity.
    ibTopbackView.setOnClickListener(null);
    ibTopbackView = null;

    this.target = null;
  }
}
