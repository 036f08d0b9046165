/*
 * Fills the online list fragment's recycler view and advert WebView from its layout, and clears
 * both on unbind. Each lookup throws if the id is missing or of the wrong type, and a second
 * unbind is rejected.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.base.ui.widget.MyWebView;

/**
 * OnlineFragment
 */

public class OnlineFragment_ViewBinding<T extends OnlineFragment> implements Unbinder {
  protected T target;

  public OnlineFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.wvAd = finder.findRequiredViewAsType(source, R.id.wv_ad, "field 'wvAd'", MyWebView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.wvAd = null;

    this.target = null;
  }
}
