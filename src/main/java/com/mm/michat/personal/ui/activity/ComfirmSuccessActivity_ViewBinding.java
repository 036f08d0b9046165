/*
 * Looks up the two text views and the confirm button of a ComfirmSuccessActivity and stores them
 * in its fields. Debounced confirm clicks are routed to onViewClicked. unbind clears those fields
 * and the listener once, and a repeated call throws.
 */
package com.mm.michat.personal.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

public class ComfirmSuccessActivity_ViewBinding<T extends ComfirmSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Only the confirm view is kept, because it is the only one with a listener to remove.
   */
  private View tvConfirmView;

  public ComfirmSuccessActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_hint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'", RoundButton.class);
    tvConfirmView = view;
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

    target.tv_name = null;
    target.tv_hint = null;
    target.tv_confirm = null;

    // Detaching the listener releases its reference to the activity after the fields are cleared.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    this.target = null;
  }
}
