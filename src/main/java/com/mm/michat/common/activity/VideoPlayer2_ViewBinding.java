/*
 * Connects VideoPlayer2's view fields and clicks to the layout. The constructor looks up each
 * required view by id and assigns it to the target, and three of the views get click listeners
 * that forward to onViewClicked. unbind reverses this by clearing the fields and listeners, and it
 * may be called only once.
 */
package com.mm.michat.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;

public class VideoPlayer2_ViewBinding<T extends VideoPlayer2> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept so unbind can detach their listeners after the target's fields are
   * cleared.
   */
  private View ivStartView;

  private View ibTopbackView;

  private View ibTopmoreView;

  public VideoPlayer2_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has the wrong type, so the layout must contain all of these views.
    target.mVideoView = finder.findRequiredViewAsType(source, R.id.videoview, "field 'mVideoView'", VideoView.class);
    target.tvcache = finder.findRequiredViewAsType(source, R.id.tvcache, "field 'tvcache'", TextView.class);
    target.Progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'Progress'", ProgressBar.class);
    target.coverImage = finder.findRequiredViewAsType(source, R.id.coverImage, "field 'coverImage'", ImageView.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_start, "field 'ivStart' and method 'onViewClicked'");
    target.ivStart = finder.castView(view, R.id.iv_start, "field 'ivStart'", ImageView.class);
    ivStartView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_topback, "field 'ibTopback' and method 'onViewClicked'");
    target.ibTopback = finder.castView(view, R.id.ib_topback, "field 'ibTopback'", ImageView.class);
    ibTopbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_topmore, "field 'ibTopmore' and method 'onViewClicked'");
    target.ibTopmore = finder.castView(view, R.id.ib_topmore, "field 'ibTopmore'", ImageView.class);
    ibTopmoreView = view;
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
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoView = null;
    target.tvcache = null;
    target.Progress = null;
    target.coverImage = null;
    target.ivStart = null;
    target.ibTopback = null;
    target.ibTopmore = null;

    ivStartView.setOnClickListener(null);
    ivStartView = null;
    ibTopbackView.setOnClickListener(null);
    ibTopbackView = null;
    ibTopmoreView.setOnClickListener(null);
    ibTopmoreView = null;

    this.target = null;
  }
}
