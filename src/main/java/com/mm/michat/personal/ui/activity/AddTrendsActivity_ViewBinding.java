/*
 * Binds AddTrendsActivity's views by id and routes clicks on its five interactive views to
 * onViewClicked. The constructor fills the target's fields and keeps each clickable view so that
 * unbind can detach its listener; unbind then clears every field and may run only once.
 */
package com.mm.michat.personal.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;

/**
 * Generic over T so a subclass of AddTrendsActivity is bound by the same code.
 */
public class AddTrendsActivity_ViewBinding<T extends AddTrendsActivity> implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Clickable views are kept apart from the target's fields so their listeners can still be
     * removed after those fields are nulled.
     */
    private View tvVideomodeView;

    private View tvPriceView;

    private View tvTrendsampleView;

    private View ivTopbackView;

    private View tvRightView;

    public AddTrendsActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing from the layout or has another type;
        // the string names the field in that error.
        target.etTitle = finder.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.gridview = finder.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
        View view;
        // Views with a click handler are looked up once, cast into the field, and reused for the
        // listener; the description names both the field and the method.
        view = finder.findRequiredView(source, R.id.tv_videomode, "field 'tvVideomode' and method 'onViewClicked'");
        target.tvVideomode = finder.castView(view, R.id.tv_videomode, "field 'tvVideomode'", SuperTextView.class);
        tvVideomodeView = view;
        // DebouncingOnClickListener drops clicks that arrive too close together before
        // onViewClicked runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onViewClicked'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'", SuperTextView.class);
        tvPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // et_topic and tv_address have no listener, so they are only bound.
        target.et_topic = finder.findRequiredViewAsType(source, R.id.et_topic, "field 'et_topic'", EditText.class);
        target.tv_address = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        view = finder.findRequiredView(source, R.id.tv_trendsample, "field 'tvTrendsample' and method 'onViewClicked'");
        target.tvTrendsample = finder.castView(view, R.id.tv_trendsample, "field 'tvTrendsample'", TextView.class);
        tvTrendsampleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
        view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
        target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
        ivTopbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_right is the publish trigger that reaches uploadTrend through onViewClicked.
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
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
        // A second call throws IllegalStateException instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etTitle = null;
        target.gridview = null;
        target.tvVideomode = null;
        target.tvPrice = null;
        target.et_topic = null;
        target.tv_address = null;
        target.tvTrendsample = null;
        target.tvCentertitle = null;
        target.ivTopback = null;
        target.tvRight = null;

        // Listeners are removed so the detached views no longer reference the activity.
        tvVideomodeView.setOnClickListener(null);
        tvVideomodeView = null;
        tvPriceView.setOnClickListener(null);
        tvPriceView = null;
        tvTrendsampleView.setOnClickListener(null);
        tvTrendsampleView = null;
        ivTopbackView.setOnClickListener(null);
        ivTopbackView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;

        this.target = null;
    }
}
