package com.mm.michat.home.ui.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.base.ui.widget.HackyViewPager;

/**
 * Binds TrendsPhoPreViewActivity's views (no annotation processor runs in this build, so this class stands where the
 * generated binding would).
 */
public class TrendsPhoPreViewActivity_ViewBinding<T extends TrendsPhoPreViewActivity> implements Unbinder {
  protected T target;

  public TrendsPhoPreViewActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", HackyViewPager.class);
    target.rootView = finder.findRequiredViewAsType(source, R.id.root, "field 'rootView'", RelativeLayout.class);
    target.tvPager = finder.findRequiredViewAsType(source, R.id.tv_pager, "field 'tvPager'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTopback = null;
    target.viewPager = null;
    target.rootView = null;
    target.tvPager = null;

    this.target = null;
  }
}
