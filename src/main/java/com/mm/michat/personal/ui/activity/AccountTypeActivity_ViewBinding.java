/*
 * Connects AccountTypeActivity's two row fields to views found in the source. Clicks on the
 * cancellation row go to onViewClicked through a debouncing listener. unbind reverses this and can
 * succeed only once per binding.
 */
package com.mm.michat.personal.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;

public class AccountTypeActivity_ViewBinding<T extends AccountTypeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener after the target's field has been cleared.
   */
  private View viewStvCancellation;

  public AccountTypeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.stvAccount = finder.findRequiredViewAsType(source, R.id.stv_account, "field 'stvAccount'", SuperTextView.class);
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain the cancellation
    // row, just as the account row is required above.
    view = finder.findRequiredView(source, R.id.stv_cancellation, "field 'stvCancellation' and method 'onViewClicked'");
    target.stvCancellation = finder.castView(view, R.id.stv_cancellation, "field 'stvCancellation'", SuperTextView.class);
    viewStvCancellation = view;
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
    // target is cleared at the end of unbind, so a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stvAccount = null;
    target.stvCancellation = null;

    viewStvCancellation.setOnClickListener(null);
    viewStvCancellation = null;

    this.target = null;
  }
}
