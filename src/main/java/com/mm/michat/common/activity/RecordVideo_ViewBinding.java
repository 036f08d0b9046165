/*
 * Connects RecordVideo's views for ButterKnife. The constructor looks up each required view,
 * stores it in the target's field, and puts a debouncing click listener on the three buttons that
 * forwards to onViewClicked. unbind undoes this by clearing the fields and listeners, and it
 * throws if it is called a second time.
 */
package com.mm.michat.common.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;

public class RecordVideo_ViewBinding<T extends RecordVideo> implements Unbinder {
  protected T target;

  /**
   * These views are kept so unbind can detach the click listeners it installed.
   */
  private View recordClickView;
  private View cancleClickView;
  private View takepictureClickView;

  public RecordVideo_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups fail, with the quoted description, when the id is missing from the source
    // or has the wrong type.
    target.tvRecord = finder.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextureView.class);
    View view;
    view = finder.findRequiredView(source, R.id.record, "field 'record' and method 'onViewClicked'");
    target.record = finder.castView(view, R.id.record, "field 'record'", Button.class);
    recordClickView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding them to the
    // activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'");
    target.cancle = finder.castView(view, R.id.cancle, "field 'cancle'", Button.class);
    cancleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.takepicture, "field 'takepicture' and method 'onViewClicked'");
    target.takepicture = finder.castView(view, R.id.takepicture, "field 'takepicture'", Button.class);
    takepictureClickView = view;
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
    // A null target means unbind already ran; calling it again is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRecord = null;
    target.record = null;
    target.cancle = null;
    target.takepicture = null;

    recordClickView.setOnClickListener(null);
    recordClickView = null;
    cancleClickView.setOnClickListener(null);
    cancleClickView = null;
    takepictureClickView.setOnClickListener(null);
    takepictureClickView = null;

    // Clearing the target marks the binding as released.
    this.target = null;
  }
}
