/*
 * Finds the fragment's RecyclerView and SmartRefreshLayout by id in the source view, fails if
 * either is missing, and stores them in its fields; unbind sets them back to null.
 */
package com.mm.michat.home.ui.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TrendListFragment_ViewBinding<T extends com.mm.michat.home.ui.fragment.TrendListFragment> implements Unbinder {

  protected T target;

  public TrendListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
