/*
 * Holds the fragment's two view fields, each looked up by id as a required view of the expected
 * type. unbind nulls them and throws if it is called a second time.
 */
package com.mm.michat.home.ui.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecommendsFragment_ViewBinding<T extends RecommendsFragment> implements Unbinder {
  protected T target;

  public RecommendsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Since the target is cleared at the end, a second unbind always fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
