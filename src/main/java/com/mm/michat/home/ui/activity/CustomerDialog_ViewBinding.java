/*
 * Binds CustomerDialog to its layout. The constructor stores five TextViews in the activity's
 * fields and gives four of them, all but tv_wechat, a debounced click listener that calls
 * onViewClicked. unbind clears those fields and listeners, and it throws if called a second time.
 */
package com.mm.michat.home.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;

public class CustomerDialog_ViewBinding<T extends CustomerDialog> implements Unbinder {
  protected T target;

  /**
   * These clickable views are kept here so unbind can still detach their listeners after nulling
   * the activity's fields.
   */
  private View viewTvOnline;

  private View viewTvQq;

  private View viewTvCopy;

  private View viewTvBack;

  public CustomerDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if tv_online is missing; the same view is then cast for the field
    // and reused for the listener.
    view = finder.findRequiredView(source, R.id.tv_online, "field 'tvOnline' and method 'onViewClicked'");
    target.tvOnline = finder.castView(view, R.id.tv_online, "field 'tvOnline'", TextView.class);
    viewTvOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'tvQq' and method 'onViewClicked'");
    target.tvQq = finder.castView(view, R.id.tv_qq, "field 'tvQq'", TextView.class);
    viewTvQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_wechat only displays text, so it gets a field but no listener.
    target.tvWechat = finder.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = finder.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    viewTvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOnline = null;
    target.tvQq = null;
    target.tvWechat = null;
    target.tvCopy = null;
    target.tvBack = null;

    // Detaching the listeners stops the views from keeping the activity reachable through target.
    viewTvOnline.setOnClickListener(null);
    viewTvOnline = null;
    viewTvQq.setOnClickListener(null);
    viewTvQq = null;
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;

    // A null target marks this binding as spent for the check at the start of unbind.
    this.target = null;
  }
}
