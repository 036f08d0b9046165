/*
 * Binds the views of a WebActivity2 screen to the target's fields and sends clicks on four of them
 * (go back, close, right title text, reload) to the target's single onViewClicked method. The
 * constructor looks up each view by resource id through the Finder; the description strings only
 * name the field and method in Butterknife's error when a required view is absent. The four
 * clickable views are also kept in private fields so that unbind can detach their listeners.
 * unbind may run once per binding: it nulls the target, so a second call throws
 * IllegalStateException.
 */
package com.mm.michat.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.base.ui.widget.MyWebView;

public class WebActivity2_ViewBinding<T extends WebActivity2> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null marks the binding as already cleared.
   */
  protected T target;

  /**
   * Keeps the go-back view so unbind can remove its click listener; the next three fields do the
   * same for close, right title text and reload.
   */
  private View view2131297038;

  private View view2131297041;

  private View view2131297090;

  private View view2131297047;

  public WebActivity2_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.webView = finder.findRequiredViewAsType(source, R.id.webview, "field 'webView'", MyWebView.class);
    View view;
    // The view is looked up untyped and then cast, because the untyped View is what gets the
    // listener and is stored for unbind.
    view = finder.findRequiredView(source, R.id.iv_title_goback, "field 'ivTitleGoback' and method 'onViewClicked'");
    target.ivTitleGoback = finder.castView(view, R.id.iv_title_goback, "field 'ivTitleGoback'", ImageView.class);
    view2131297038 = view;
    // All four listeners call the same target.onViewClicked, so the activity must tell the views
    // apart by v's id; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_close, "field 'ivTitleClose' and method 'onViewClicked'");
    target.ivTitleClose = finder.castView(view, R.id.iv_title_close, "field 'ivTitleClose'", ImageView.class);
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title text gets no listener, so only the field is bound.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_reghttitle, "field 'tvReghttitle' and method 'onViewClicked'");
    target.tvReghttitle = finder.castView(view, R.id.tv_reghttitle, "field 'tvReghttitle'", TextView.class);
    view2131297090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_reload, "field 'ivReload' and method 'onViewClicked'");
    target.ivReload = finder.castView(view, R.id.iv_reload, "field 'ivReload'", ImageView.class);
    view2131297047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlWebviewTitle = finder.findRequiredViewAsType(source, R.id.rl_webview_title, "field 'rlWebviewTitle'", RelativeLayout.class);
    target.webviewprogress = finder.findRequiredViewAsType(source, R.id.webview_progress, "field 'webviewprogress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.ivTitleGoback = null;
    target.ivTitleClose = null;
    target.tvTitle = null;
    target.tvReghttitle = null;
    target.ivReload = null;
    target.rlWebviewTitle = null;
    target.webviewprogress = null;

    // Listeners are removed because each anonymous listener captures target and would keep the
    // activity reachable through its views.
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131297090.setOnClickListener(null);
    view2131297090 = null;
    view2131297047.setOnClickListener(null);
    view2131297047 = null;

    // Cleared last, after every field and listener is released.
    this.target = null;
  }
}
