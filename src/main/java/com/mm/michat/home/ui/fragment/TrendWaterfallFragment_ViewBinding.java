/*
 * Looks up the fragment's recyclerView and refreshLayout by id in the bound source and assigns
 * them, then sets both to null on unbind. The target reference is dropped after unbinding, so a
 * second unbind throws IllegalStateException.
 */
package com.mm.michat.home.ui.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TrendWaterfallFragment_ViewBinding<T extends TrendWaterfallFragment> implements Unbinder {
  protected T target;



  public TrendWaterfallFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the string names the field in
    // the error message.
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
