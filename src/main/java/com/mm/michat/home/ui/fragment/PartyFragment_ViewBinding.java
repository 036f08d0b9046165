/*
 * Fills the party fragment's webView field from its layout by id, failing at once if the id is
 * missing or is not a MyWebView. The field is nulled again on unbind, which is allowed only once.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.base.ui.widget.MyWebView;

/**
 * PartyFragment
 */

public class PartyFragment_ViewBinding<T extends PartyFragment> implements Unbinder {
  protected T target;

  public PartyFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    this.target = null;
  }
}
