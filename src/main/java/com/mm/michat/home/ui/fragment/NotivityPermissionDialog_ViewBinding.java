/*
 * Connects the notification dialog's two buttons to its fields and routes both clicks to its
 * single onViewClicked handler, which tells them apart by view id. unbind removes the listeners
 * and clears the fields, and may run only once per binding.
 */
package com.mm.michat.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

public class NotivityPermissionDialog_ViewBinding<T extends NotivityPermissionDialog> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's fields so unbind can still detach the listeners after those
   * fields are nulled.
   */
  private View rbOpenView;
  private View ivCloseView;

  public NotivityPermissionDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.rb_open, "field 'rbOpen' and method 'onViewClicked'");
    target.rbOpen = finder.castView(view, R.id.rb_open, "field 'rbOpen'", RoundButton.class);
    rbOpenView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbOpen = null;
    target.ivClose = null;

    // Listeners are removed as well as fields cleared, so the views no longer reference the target
    // through the anonymous listeners.
    rbOpenView.setOnClickListener(null);
    rbOpenView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    this.target = null;
  }
}
