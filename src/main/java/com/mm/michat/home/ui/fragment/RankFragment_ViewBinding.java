/*
 * Connects RankFragment's view fields to the views of an inflated layout and clears them again.
 * The constructor looks up each id through Finder and assigns the typed view to the matching
 * field, and unbind nulls the same seven fields and drops the target.
 */
package com.mm.michat.home.ui.fragment;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.base.ui.widget.MyWebView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RankFragment_ViewBinding<T extends RankFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required, so a missing id or a view of another type fails here during binding,
   * not later during use.
   */
  public RankFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rankMagicIndicator = finder.findRequiredViewAsType(source, R.id.rank_magic_indicator, "field 'rankMagicIndicator'", MagicIndicator.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.singletitle = finder.findRequiredViewAsType(source, R.id.singletitle, "field 'singletitle'", TextView.class);
    target.wvAd = finder.findRequiredViewAsType(source, R.id.wv_ad, "field 'wvAd'", MyWebView.class);
    target.rlAd = finder.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.tvCloseadweb = finder.findRequiredViewAsType(source, R.id.tv_closeadweb, "field 'tvCloseadweb'", TextView.class);
    target.ivRankexplain = finder.findRequiredViewAsType(source, R.id.iv_rankexplain, "field 'ivRankexplain'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.rankMagicIndicator = null;
    target.viewPager = null;
    target.singletitle = null;
    target.wvAd = null;
    target.rlAd = null;
    target.tvCloseadweb = null;
    target.ivRankexplain = null;

    this.target = null;
  }
}
