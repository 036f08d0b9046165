/*
 * Fills VipFragment's two pay buttons, image view and list from the source by id, and nulls them
 * again on unbind; a missing or wrongly typed view makes the required lookup fail during
 * construction.
 */
package com.mm.michat.personal.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;

public class VipFragment_ViewBinding<T extends VipFragment> implements Unbinder {
  protected T target;

  public VipFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_ali_pay = finder.findRequiredViewAsType(source, R.id.iv_ali_pay, "field 'iv_ali_pay'", RelativeLayout.class);
    target.iv_wx_pay = finder.findRequiredViewAsType(source, R.id.iv_wx_pay, "field 'iv_wx_pay'", RelativeLayout.class);
    target.iv = finder.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds; afterwards target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_ali_pay = null;
    target.iv_wx_pay = null;
    target.iv = null;
    target.recyclerView = null;

    this.target = null;
  }
}
