package com.mm.michat.home.ui.fragment;

import android.support.v4.view.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;

/**
 * Binds LoveRankContentFragment's views (no annotation processor runs in this build, so this class stands where the
 * generated binding would).
 */
public class LoveRankContentFragment_ViewBinding<T extends LoveRankContentFragment> implements Unbinder {
  protected T target;

  public LoveRankContentFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
