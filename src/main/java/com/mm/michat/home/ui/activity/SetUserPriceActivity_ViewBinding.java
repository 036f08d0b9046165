/*
 * Binds SetUserPriceActivity's title bar, tab layout and pager fields by view id and routes taps
 * on the back icon to onViewClicked. The back icon view is kept in ivTopbackView so unbind can
 * detach its listener. Every lookup is required, so a missing id fails in the constructor, and
 * unbind nulls each field it set.
 */
package com.mm.michat.home.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;

public class SetUserPriceActivity_ViewBinding<T extends SetUserPriceActivity> implements Unbinder {
    protected T target;

    private View ivTopbackView;

    public SetUserPriceActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
        View view;
        view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
        target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
        ivTopbackView = view;
        // DebouncingOnClickListener ignores further taps until it re-enables clicks on a later
        // main-thread pass, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

        target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
        target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
        target.vpPricecontent = finder.findRequiredViewAsType(source, R.id.vp_pricecontent, "field 'vpPricecontent'", ViewPager.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvCentertitle = null;
        target.ivTopback = null;
        target.tvRight = null;
        target.rlTitlebar = null;
        target.commonTabLayout = null;
        target.vpPricecontent = null;

        // The listener is removed before the view reference is dropped, so the view stops holding
        // the anonymous listener that captures the activity.
        ivTopbackView.setOnClickListener(null);
        ivTopbackView = null;

        this.target = null;
    }
}
