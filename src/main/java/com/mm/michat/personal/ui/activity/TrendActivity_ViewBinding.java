/*
 * Fills TrendActivity's recyclerView and refreshLayout fields by looking up their ids in the
 * source through the Finder, which requires each view to exist with the expected type. unbind
 * nulls both fields and the stored target, so a second call throws IllegalStateException.
 */
package com.mm.michat.personal.ui.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TrendActivity_ViewBinding<T extends TrendActivity> implements Unbinder {
  protected T target;

  public TrendActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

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
