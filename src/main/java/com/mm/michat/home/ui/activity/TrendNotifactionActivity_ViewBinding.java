/*
 * Butter Knife binding that fills TrendNotifactionActivity's recyclerView and refreshLayout fields
 * by id. unbind nulls them and drops the target, so a second unbind throws.
 */
package com.mm.michat.home.ui.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TrendNotifactionActivity_ViewBinding<T extends TrendNotifactionActivity> implements Unbinder {
  protected T target;

  public TrendNotifactionActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups throw if the layout lacks the id, so once binding succeeds these fields are
    // non-null until unbind.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
