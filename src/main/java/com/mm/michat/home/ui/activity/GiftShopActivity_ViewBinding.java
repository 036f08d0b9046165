/*
 * ButterKnife binding for GiftShopActivity: the constructor finds each required view in source
 * through Finder, casts it and stores it in the target's fields. The rb_pay and iv_search views
 * also get debounced click listeners that forward to target.onViewClicked. Those two views are
 * kept in this object so unbind can detach their listeners. unbind clears every field, the
 * listeners and the target, and a second unbind throws IllegalStateException because target is
 * already null.
 */
package com.mm.michat.home.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.tablayout.SlidingTabLayout;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

public class GiftShopActivity_ViewBinding<T extends GiftShopActivity> implements Unbinder {
  /**
   * Stays set until unbind, and null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View rbPayClickView;

  private View ivSearchClickView;

  public GiftShopActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has the wrong type, and the quoted
    // text names the field in that error.
    target.slidingTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    View view;
    // Found and cast in two steps so the raw view can also take the click listener.
    view = finder.findRequiredView(source, R.id.rb_pay, "field 'rbPay' and method 'onViewClicked'");
    target.rbPay = finder.castView(view, R.id.rb_pay, "field 'rbPay'", RoundButton.class);
    rbPayClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same method, which must tell them apart by the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.llMoneyinfo = finder.findRequiredViewAsType(source, R.id.ll_moneyinfo, "field 'llMoneyinfo'", RelativeLayout.class);
    target.vpGiftshop = finder.findRequiredViewAsType(source, R.id.vp_giftshop, "field 'vpGiftshop'", ViewPager.class);
    target.llError = finder.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchRectcleview = finder.findRequiredViewAsType(source, R.id.search_rectcleview, "field 'searchRectcleview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind from clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.slidingTabLayout = null;
    target.tvMoney = null;
    target.rbPay = null;
    target.llMoneyinfo = null;
    target.vpGiftshop = null;
    target.llError = null;
    target.etSearch = null;
    target.llSearch = null;
    target.ivSearch = null;
    target.searchRectcleview = null;

    // Detaching the listeners breaks the views' references to target through the anonymous
    // classes.
    rbPayClickView.setOnClickListener(null);
    rbPayClickView = null;
    ivSearchClickView.setOnClickListener(null);
    ivSearchClickView = null;

    this.target = null;
  }
}
