/*
 * Links RelieveFriendlyDialog's view fields to views in its inflated layout and sends clicks on
 * rb_relieve and iv_close to target.onViewClicked. The constructor finds each required view by id
 * and casts it to the field's type. It keeps the two clickable views so unbind can detach their
 * listeners. unbind nulls the target's fields, the listeners and finally the target, so a second
 * call hits the guard and throws.
 */
package com.mm.michat.home.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

public class RelieveFriendlyDialog_ViewBinding<T extends RelieveFriendlyDialog> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  protected T target;

  /**
   * Holds the rb_relieve view so its listener can be removed in unbind.
   */
  private View view2131232254;

  /**
   * Holds the iv_close view so its listener can be removed in unbind.
   */
  private View view2131231460;

  @UiThread
  public RelieveFriendlyDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string only appears in the exception ButterKnife throws when the id is
    // missing or the view has the wrong type.
    target.tvRelieve = finder.findRequiredViewAsType(source, R.id.tv_relieve, "field 'tvRelieve'", TextView.class);
    view = finder.findRequiredView(source, R.id.rb_relieve, "field 'rbRelieve' and method 'onViewClicked'");
    target.rbRelieve = finder.castView(view, R.id.rb_relieve, "field 'rbRelieve'", RoundButton.class);
    view2131232254 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not open two confirm
    // alerts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131231460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRelieve = null;
    target.rbRelieve = null;
    target.ivClose = null;

    // Listeners are detached so the views no longer hold references to the dialog through the
    // anonymous classes.
    view2131232254.setOnClickListener(null);
    view2131232254 = null;
    view2131231460.setOnClickListener(null);
    view2131231460 = null;

    this.target = null;
  }
}
