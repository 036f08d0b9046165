/*
 * Binds SeeLocationActivity's views from a source object through a Finder and sends taps on five
 * of them to the activity's onViewClicked. The constructor assigns the activity's fields and
 * listeners, and unbind clears both, at most once after construction. Each clickable view is also
 * kept in a field here, since the activity's own field is nulled before its listener is removed.
 */
package com.mm.michat.chat.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.tencent.tencentmap.mapsdk.map.MapView;

public class SeeLocationActivity_ViewBinding<T extends SeeLocationActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are gone, and a further unbind throws.
   */
  protected T target;

  private View view2131232845;

  private View view2131231644;

  private View view2131232841;

  private View view2131232881;

  private View view2131232429;

  public SeeLocationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing id or a wrong type throws during construction, naming the quoted field, instead of
    // leaving a null.
    target.mMap = finder.findRequiredViewAsType(source, R.id.map, "field 'mMap'", MapView.class);
    target.ibShowLocation = finder.findRequiredViewAsType(source, R.id.ibShowLocation, "field 'ibShowLocation'", ImageButton.class);
    target.rlMap = finder.findRequiredViewAsType(source, R.id.rlMap, "field 'rlMap'", RelativeLayout.class);
    // The title text, back arrow, tv_cancle, tv_delete and title bar all route to the same
    // onViewClicked, which decides by view id.
    view = finder.findRequiredView(source, R.id.tv_centertitle, "field 'tvCentertitle' and method 'onViewClicked'");
    target.tvCentertitle = finder.castView(view, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    view2131232845 = view;
    // The debouncing listener filters rapid repeat taps before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    view2131231644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    view2131232841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131232881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_titlebar, "field 'rlTitlebar' and method 'onViewClicked'");
    target.rlTitlebar = finder.castView(view, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    view2131232429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity's fields are nulled before the listeners are removed through this object's own
    // copies of the views.
    target.mMap = null;
    target.ibShowLocation = null;
    target.rlMap = null;
    target.tvCentertitle = null;
    target.ivTopback = null;
    target.tvCancle = null;
    target.tvDelete = null;
    target.rlTitlebar = null;

    // Removing each listener drops its reference to target, so the activity is no longer reachable
    // through its views.
    view2131232845.setOnClickListener(null);
    view2131232845 = null;
    view2131231644.setOnClickListener(null);
    view2131231644 = null;
    view2131232841.setOnClickListener(null);
    view2131232841 = null;
    view2131232881.setOnClickListener(null);
    view2131232881 = null;
    view2131232429.setOnClickListener(null);
    view2131232429 = null;

    this.target = null;
  }
}
