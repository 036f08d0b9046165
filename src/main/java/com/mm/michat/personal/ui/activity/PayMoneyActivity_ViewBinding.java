/*
 * Binds the views of the pay-money screen onto a PayMoneyActivity. The constructor looks up each
 * required view in the given source through the Finder and stores it in the target's fields. It
 * also wires the alipay and wechat views so that a click reaches target.onViewClicked. unbind
 * reverses all of this: it nulls those fields, removes the two click listeners and clears the
 * target, so each binding can be unbound only once.
 */
package com.mm.michat.personal.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.widget.NoScrollViewPager;

public class PayMoneyActivity_ViewBinding<T extends PayMoneyActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value here means the bindings were already
   * cleared.
   */
  protected T target;

  /**
   * Keeps its own reference to the alipay view so unbind can still remove its listener after the
   * target's field has been nulled.
   */
  private View viewAlipay;

  private View viewWechat;

  public PayMoneyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.textWx = finder.findRequiredViewAsType(source, R.id.text_wx, "field 'textWx'", TextView.class);
    target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    View view;
    // If the view is absent, the lookup fails and reports the error using this description, which
    // names both the field and the click method.
    view = finder.findRequiredView(source, R.id.view_alipay, "field 'view_alipay' and method 'onViewClicked'");
    target.view_alipay = view;
    viewAlipay = view;
    // The debouncing listener ignores a quick repeat tap, so one fast double tap does not call
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.view_wechat, "field 'view_wechat' and method 'onViewClicked'");
    target.view_wechat = view;
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv_alipay = finder.findRequiredViewAsType(source, R.id.iv_alipay, "field 'iv_alipay'", ImageView.class);
    target.iv_wechat = finder.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
    target.tv_alipay = finder.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tv_alipay'", TextView.class);
    target.tv_wechat = finder.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
    target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.viewEmpty = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.rbError = finder.findRequiredViewAsType(source, R.id.rb_error, "field 'rbError'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind lands here and throws, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textWx = null;
    target.tvMoney = null;
    target.view_alipay = null;
    target.view_wechat = null;
    target.iv_alipay = null;
    target.iv_wechat = null;
    target.tv_alipay = null;
    target.tv_wechat = null;
    target.viewpager = null;
    target.viewEmpty = null;
    target.rbError = null;

    // Removing the listeners stops the two views from keeping the activity reachable through the
    // anonymous click handlers.
    viewAlipay.setOnClickListener(null);
    viewAlipay = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;

    this.target = null;
  }
}
