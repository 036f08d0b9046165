/*
 * Binds RankActivity's view fields to views of the rank layout by id and clears them again on
 * unbind. Each lookup is required, so a missing id or a view of the wrong type fails in the
 * constructor with a message naming the field.
 */
package com.mm.michat.home.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.base.ui.widget.MyWebView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RankActivity_ViewBinding<T extends RankActivity> implements Unbinder {
    protected T target;

    public RankActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.rankMagicIndicator = finder.findRequiredViewAsType(source, R.id.rank_magic_indicator, "field 'rankMagicIndicator'", MagicIndicator.class);
        target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);

        target.wvAd = finder.findRequiredViewAsType(source, R.id.wv_ad, "field 'wvAd'", MyWebView.class);
        target.rlAd = finder.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
        target.tvCloseadweb = finder.findRequiredViewAsType(source, R.id.tv_closeadweb, "field 'tvCloseadweb'", TextView.class);

        target.ivRankexplain = finder.findRequiredViewAsType(source, R.id.iv_rankexplain, "field 'ivRankexplain'", ImageView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one sets target to null at the end. After
        // unbinding, the activity's bound view fields are null.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rankMagicIndicator = null;
        target.viewPager = null;
        target.wvAd = null;
        target.rlAd = null;
        target.tvCloseadweb = null;
        target.ivRankexplain = null;

        this.target = null;
    }
}
