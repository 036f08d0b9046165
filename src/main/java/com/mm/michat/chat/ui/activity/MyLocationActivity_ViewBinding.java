/*
 * Looks up each view that MyLocationActivity's screen needs inside a source object through a
 * Finder, stores it in the matching activity field, and sends taps on four of those views to the
 * activity's onViewClicked. The constructor does all the binding at once, and unbind reverses it,
 * so unbind must come after construction and must run only once. The four clickable views are also
 * kept in this object's own fields, so unbind can still remove their listeners after the
 * activity's references have been cleared.
 */
package com.mm.michat.chat.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.tencent.tencentmap.mapsdk.map.MapView;

public class MyLocationActivity_ViewBinding<T extends MyLocationActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * Back-arrow view kept here only so unbind can remove its click listener; the other three view
   * fields play the same role for tv_right, iv_openserach and iv_cleantext.
   */
  private View view2131231644;

  private View view2131233117;

  private View view2131231562;

  private View view2131231458;

  public MyLocationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field when the id is absent from
    // source or has another type, so a layout that drops one of these ids fails here rather than
    // leaving a null field.
    target.mMap = finder.findRequiredViewAsType(source, R.id.map, "field 'mMap'", MapView.class);
    target.ibShowLocation = finder.findRequiredViewAsType(source, R.id.ibShowLocation, "field 'ibShowLocation'", ImageButton.class);
    target.mRlMap = finder.findRequiredViewAsType(source, R.id.rlMap, "field 'mRlMap'", RelativeLayout.class);
    target.mRvPOI = finder.findRequiredViewAsType(source, R.id.rvPOI, "field 'mRvPOI'", EasyRecyclerView.class);
    target.mPb = finder.findRequiredViewAsType(source, R.id.pb, "field 'mPb'", ProgressBar.class);
    // Clickable views are fetched untyped first, so the same View can be cast into the activity
    // field, remembered for unbind and given a listener.
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    view2131231644 = view;
    // The debouncing listener filters rapid repeat taps, and every clickable view here sends its
    // click to the one onViewClicked, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.llSarchtitle = finder.findRequiredViewAsType(source, R.id.ll_sarchtitle, "field 'llSarchtitle'", LinearLayout.class);
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131233117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_openserach, "field 'ivOpenserach' and method 'onViewClicked'");
    target.ivOpenserach = finder.castView(view, R.id.iv_openserach, "field 'ivOpenserach'", ImageView.class);
    view2131231562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cleantext, "field 'ivCleantext' and method 'onViewClicked'");
    target.ivCleantext = finder.castView(view, R.id.iv_cleantext, "field 'ivCleantext'", ImageView.class);
    view2131231458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlNormaltitle = finder.findRequiredViewAsType(source, R.id.rl_normaltitle, "field 'rlNormaltitle'", RelativeLayout.class);
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.rvLocationresult = finder.findRequiredViewAsType(source, R.id.rv_locationresult, "field 'rvLocationresult'", EasyRecyclerView.class);
    target.llSearchresult = finder.findRequiredViewAsType(source, R.id.ll_searchresult, "field 'llSearchresult'", LinearLayout.class);
    target.llMap = finder.findRequiredViewAsType(source, R.id.ll_map, "field 'llMap'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity's fields are cleared first, so it no longer holds any view; the listeners are
    // then removed through this object's own copies.
    target.mMap = null;
    target.ibShowLocation = null;
    target.mRlMap = null;
    target.mRvPOI = null;
    target.mPb = null;
    target.ivTopback = null;
    target.etSearch = null;
    target.llSearch = null;
    target.llSarchtitle = null;
    target.tvCentertitle = null;
    target.tvRight = null;
    target.ivOpenserach = null;
    target.ivCleantext = null;
    target.rlNormaltitle = null;
    target.rlTitlebar = null;
    target.rvLocationresult = null;
    target.llSearchresult = null;
    target.llMap = null;

    // Removing the listener drops the anonymous listener's reference to target, and the held view
    // is then nulled.
    view2131231644.setOnClickListener(null);
    view2131231644 = null;
    view2131233117.setOnClickListener(null);
    view2131233117 = null;
    view2131231562.setOnClickListener(null);
    view2131231562 = null;
    view2131231458.setOnClickListener(null);
    view2131231458 = null;

    // Clearing target makes any later unbind call throw the exception above.
    this.target = null;
  }
}
