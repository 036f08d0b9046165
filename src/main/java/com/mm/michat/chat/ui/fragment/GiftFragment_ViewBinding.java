package com.mm.michat.chat.ui.fragment;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;

/**
 * Binds the gift pager and its page dots of GiftFragment.
 */
public class GiftFragment_ViewBinding<T extends GiftFragment> implements Unbinder {
  protected T target;

  public GiftFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.llDot = finder.findRequiredViewAsType(source, R.id.ll_dot, "field 'llDot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.viewPager = null;
    target.llDot = null;

    this.target = null;
  }
}
