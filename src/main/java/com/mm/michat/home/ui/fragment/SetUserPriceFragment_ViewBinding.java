/*
 * Links the five @BindView fields of SetUserPriceFragment to their views when constructed, and
 * sets them to null again in unbind.
 */
package com.mm.michat.home.ui.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;

public class SetUserPriceFragment_ViewBinding<T extends SetUserPriceFragment> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType looks up each id in source and checks it against the given class.
   */
  public SetUserPriceFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvCurrenttime = finder.findRequiredViewAsType(source, R.id.tv_currenttime, "field 'tvCurrenttime'", TextView.class);
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
    target.tvPricehint = finder.findRequiredViewAsType(source, R.id.tv_pricehint, "field 'tvPricehint'", TextView.class);
    target.sbTitle = finder.findRequiredViewAsType(source, R.id.sb_title, "field 'sbTitle'", TextView.class);
    target.sb = finder.findRequiredViewAsType(source, R.id.sb, "field 'sb'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCurrenttime = null;
    target.easyrectclerview = null;
    target.tvPricehint = null;
    target.sbTitle = null;
    target.sb = null;

    this.target = null;
  }
}
