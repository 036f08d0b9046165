/*
 * Assigns ZhuxiaoActivity's webView and bt fields from views R.id.webview and R.id.bt, failing if
 * either is missing, and sets both back to null on unbind.
 */
package com.mm.michat.personal.ui.activity;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.base.ui.widget.MyWebView;

public class ZhuxiaoActivity_ViewBinding<T extends ZhuxiaoActivity> implements Unbinder {
  protected T target;

  public ZhuxiaoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.webView = finder.findRequiredViewAsType(source, R.id.webview, "field 'webView'", MyWebView.class);
    target.bt = finder.findRequiredViewAsType(source, R.id.bt, "field 'bt'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once; after the first unbind, target is null and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    target.webView = null;
    target.bt = null;

    this.target = null;
  }
}
