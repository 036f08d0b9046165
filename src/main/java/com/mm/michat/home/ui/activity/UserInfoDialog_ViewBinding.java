/*
 * Connects UserInfoDialog to its layout. The constructor looks up each required view by id in
 * source, casts it, stores it on the target's package-visible fields, and routes clicks on
 * choosepage_cancel, choosepage_sure and rl to target.onViewClicked. unbind clears those fields
 * and listeners. It may run only once; a second call throws.
 */
package com.mm.michat.home.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;

public class UserInfoDialog_ViewBinding<T extends UserInfoDialog> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here only so that unbind can detach their listeners.
   */
  private View view2131231059;

  private View view2131231061;

  private View view2131232345;

  public UserInfoDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_condition = finder.findRequiredViewAsType(source, R.id.tv_condition, "field 'tv_condition'", TextView.class);
    target.tv_a_l_h = finder.findRequiredViewAsType(source, R.id.tv_a_l_h, "field 'tv_a_l_h'", TextView.class);
    target.tv_address = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    View view;
    // findRequiredView fails if the id is absent, and the description string names the field and
    // method in that error. The view is found once and then cast, so the same instance fills the
    // field and gets the listener.
    view = finder.findRequiredView(source, R.id.choosepage_cancel, "field 'choosepage_cancel' and method 'onViewClicked'");
    target.choosepage_cancel = finder.castView(view, R.id.choosepage_cancel, "field 'choosepage_cancel'", TextView.class);
    view2131231059 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choosepage_sure, "field 'choosepage_sure' and method 'onViewClicked'");
    target.choosepage_sure = finder.castView(view, R.id.choosepage_sure, "field 'choosepage_sure'", TextView.class);
    view2131231061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv = finder.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    // rl gets a listener but no target field.
    view = finder.findRequiredView(source, R.id.rl, "method 'onViewClicked'");
    view2131232345 = view;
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_name = null;
    target.tv_condition = null;
    target.tv_a_l_h = null;
    target.tv_address = null;
    target.choosepage_cancel = null;
    target.choosepage_sure = null;
    target.iv = null;
    view2131231059.setOnClickListener(null);
    view2131231059 = null;
    view2131231061.setOnClickListener(null);
    view2131231061 = null;
    view2131232345.setOnClickListener(null);
    view2131232345 = null;

    this.target = null;
  }
}
