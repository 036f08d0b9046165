/*
 * Looks up the record screen's views on a VideoHeadRecordActivity through ButterKnife's Finder,
 * stores them in thirteen fields of the activity, and sends clicks on seven of them to the
 * activity's single onViewClicked. The constructor does all lookups at once, so the activity's
 * fields are filled before it uses them. Each required lookup throws an exception naming the field
 * if the layout lacks the view or the view has another type. unbind undoes the constructor: it
 * clears the activity's fields, removes the seven click listeners through the kept view references
 * and drops target, so a second call throws.
 */
package com.mm.michat.personal.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.luck.picture.lib.ugc.shortvideo.view.RecordProgressView;
import com.mm.michat.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class VideoHeadRecordActivity_ViewBinding<T extends VideoHeadRecordActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  protected T target;

  /**
   * Holds the close button after binding so unbind can remove its listener; the six view fields
   * below do the same for the other clickable views.
   */
  private View view2131231460;

  private View view2131231646;

  private View view2131231630;

  private View view2131230910;

  private View view2131231625;

  private View view2131230905;

  private View view2131231438;

  public VideoHeadRecordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The raw View is fetched first and cast separately because it is needed twice: once as the
    // typed field and once as the place to attach the listener. Views without a click handler use
    // findRequiredViewAsType in one step instead.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131231460 = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click has
    // finished being handled, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls this same method, so the activity must tell them apart by the
        // id of p0.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_torch, "field 'ivTorch' and method 'onViewClicked'");
    target.ivTorch = finder.castView(view, R.id.iv_torch, "field 'ivTorch'", ImageView.class);
    view2131231646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No reference is kept for views without a handler, since unbind has no listener to remove
    // from them.
    target.rlTopController = finder.findRequiredViewAsType(source, R.id.rl_top_controller, "field 'rlTopController'", RelativeLayout.class);
    target.videoView = finder.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
    target.recordProgressView = finder.findRequiredViewAsType(source, R.id.record_progress_view, "field 'recordProgressView'", RecordProgressView.class);
    target.progressTime = finder.findRequiredViewAsType(source, R.id.progress_time, "field 'progressTime'", TextView.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_switch_camera, "field 'ivSwitchCamera' and method 'onViewClicked'");
    target.ivSwitchCamera = finder.castView(view, R.id.iv_switch_camera, "field 'ivSwitchCamera'", ImageView.class);
    view2131231630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    view2131230910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_start_record, "field 'ivStartRecord' and method 'onViewClicked'");
    target.ivStartRecord = finder.castView(view, R.id.iv_start_record, "field 'ivStartRecord'", ImageView.class);
    view2131231625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'", ImageView.class);
    view2131230905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_beautiful, "field 'ivBeautiful' and method 'onViewClicked'");
    target.ivBeautiful = finder.castView(view, R.id.iv_beautiful, "field 'ivBeautiful'", ImageView.class);
    view2131231438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottomController = finder.findRequiredViewAsType(source, R.id.rl_bottom_controller, "field 'rlBottomController'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the views be collected with the layout; the activity must not use
    // them after unbind.
    target.ivClose = null;
    target.ivTorch = null;
    target.rlTopController = null;
    target.videoView = null;
    target.recordProgressView = null;
    target.progressTime = null;
    target.tvHint = null;
    target.ivSwitchCamera = null;
    target.btnDelete = null;
    target.ivStartRecord = null;
    target.btnCommit = null;
    target.ivBeautiful = null;
    target.rlBottomController = null;

    // Removing each listener breaks the link from the view back to target, which the anonymous
    // listeners capture.
    view2131231460.setOnClickListener(null);
    view2131231460 = null;
    view2131231646.setOnClickListener(null);
    view2131231646 = null;
    view2131231630.setOnClickListener(null);
    view2131231630 = null;
    view2131230910.setOnClickListener(null);
    view2131230910 = null;
    view2131231625.setOnClickListener(null);
    view2131231625 = null;
    view2131230905.setOnClickListener(null);
    view2131230905 = null;
    view2131231438.setOnClickListener(null);
    view2131231438 = null;

    this.target = null;
  }
}
