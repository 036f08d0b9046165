/*
 * Fills six view fields of SessionListsFragment by looking up each required view by id in the
 * source and casting it to the field's type. No click listeners are installed, so unbind only has
 * to null those fields and then its own target. A second unbind call finds the target already null
 * and throws.
 */
package com.mm.michat.home.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SessionListsFragment_ViewBinding<T extends SessionListsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SessionListsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view's type does not match, so the layout must
    // contain all six views.
    target.gotoSetting = finder.findRequiredViewAsType(source, R.id.goto_setting, "field 'gotoSetting'", RoundButton.class);
    target.tvPersionhint = finder.findRequiredViewAsType(source, R.id.tv_persionhint, "field 'tvPersionhint'", TextView.class);
    target.noticeLayout = finder.findRequiredViewAsType(source, R.id.notice_layout, "field 'noticeLayout'", RelativeLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_message = finder.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, which would otherwise silently null fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gotoSetting = null;
    target.tvPersionhint = null;
    target.noticeLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ll_message = null;

    // Clearing the target last is what makes the next unbind call fail the guard above.
    this.target = null;
  }
}
