/*
 * Binds the main fragment's fifteen views into its fields and clears them again, giving the
 * fragment typed access to its layout. The constructor looks up each view by resource id in the
 * given source and assigns it straight onto the target. unbind later nulls the same fields, so the
 * fragment stops holding views after its view is destroyed. A binding instance is single-use: the
 * constructor runs first, and unbind may be called only once.
 */
package com.mm.michat.home.ui.fragment;

import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.base.ui.widget.MyWebView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * MainFragment
 */

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as spent.
   */
  protected T target;

  /**
   * Finder abstracts how lookups are done on source, so the same code works whether source is a
   * View, an Activity or a dialog.
   */
  public MainFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws at once, with a message naming the quoted field, if the id is absent or
    // the view is of another type. A layout missing any of these ids therefore cannot be bound at
    // all.
    target.mainMagicIndicator = finder.findRequiredViewAsType(source, R.id.main_magic_indicator, "field 'mainMagicIndicator'", MagicIndicator.class);
    target.singletitle = finder.findRequiredViewAsType(source, R.id.singletitle, "field 'singletitle'", TextView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ivSearch = finder.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.iv = finder.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivClean = finder.findRequiredViewAsType(source, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    target.tvSearch = finder.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.wvAd = finder.findRequiredViewAsType(source, R.id.wv_ad, "field 'wvAd'", MyWebView.class);
    target.rlAd = finder.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.tvCloseadweb = finder.findRequiredViewAsType(source, R.id.tv_closeadweb, "field 'tvCloseadweb'", TextView.class);
    target.gotoSetting = finder.findRequiredViewAsType(source, R.id.goto_setting, "field 'gotoSetting'", RoundButton.class);
    target.tvPersionhint = finder.findRequiredViewAsType(source, R.id.tv_persionhint, "field 'tvPersionhint'", TextView.class);
    target.notice_layout = finder.findRequiredViewAsType(source, R.id.notice_layout, "field 'notice_layout'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind is treated as a programming error and rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainMagicIndicator = null;
    target.singletitle = null;
    target.viewPager = null;
    target.ivSearch = null;
    target.iv = null;
    target.llSearch = null;
    target.etSearch = null;
    target.ivClean = null;
    target.tvSearch = null;
    target.wvAd = null;
    target.rlAd = null;
    target.tvCloseadweb = null;
    target.gotoSetting = null;
    target.tvPersionhint = null;
    target.notice_layout = null;

    // Clearing the target last makes any later unbind fail the check above.
    this.target = null;
  }
}
