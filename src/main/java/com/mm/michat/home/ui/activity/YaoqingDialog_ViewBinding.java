/*
 * ButterKnife binder for YaoqingDialog. The constructor finds six views by id and stores them in
 * the activity's fields, then gives the two image buttons debouncing click listeners that forward
 * to onViewClicked. unbind reverses this by clearing the fields, detaching both listeners and
 * dropping the target, so a second unbind call throws.
 */
package com.mm.michat.home.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.widget.CircleImageView;

public class YaoqingDialog_ViewBinding<T extends YaoqingDialog> implements Unbinder {
  protected T target;

  /**
   * Keeps the cancel button so unbind can remove its listener after the target fields are cleared.
   */
  private View view2131231059;

  /**
   * Keeps the confirm button for the same reason.
   */
  private View view2131231061;

  public YaoqingDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The "Required" lookups throw if the layout lacks the id, naming the field in the message.
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_address = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = finder.findRequiredView(source, R.id.choosepage_cancel, "field 'choosepage_cancel' and method 'onViewClicked'");
    target.choosepage_cancel = finder.castView(view, R.id.choosepage_cancel, "field 'choosepage_cancel'", ImageView.class);
    view2131231059 = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choosepage_sure, "field 'choosepage_sure' and method 'onViewClicked'");
    target.choosepage_sure = finder.castView(view, R.id.choosepage_sure, "field 'choosepage_sure'", ImageView.class);
    view2131231061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null target marks an unbind that has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_name = null;
    target.tv_age = null;
    target.tv_address = null;
    target.choosepage_cancel = null;
    target.choosepage_sure = null;
    target.iv_head = null;

    view2131231059.setOnClickListener(null);
    view2131231059 = null;
    view2131231061.setOnClickListener(null);
    view2131231061 = null;

    this.target = null;
  }
}
