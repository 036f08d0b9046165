/*
 * Connects a HallTrendsFragment to its layout, and later disconnects it. The constructor looks up
 * ten required views by id and stores them in target's fields. For the search icon, the clear icon
 * and the search text it also attaches a click listener that calls target.onViewClicked, and it
 * keeps each of those three views in a field. unbind nulls the ten fields, removes the three
 * listeners and drops target, and it may run only once.
 */
package com.mm.michat.home.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.base.ui.widget.MyWebView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HallTrendsFragment_ViewBinding<T extends HallTrendsFragment> implements Unbinder {
    protected T target;
    /**
     * These three fields hold the search icon, the clear icon and the search text, in that order,
     * so that unbind can detach their listeners.
     */
    private View view2131231606;
    private View view2131231454;
    private View view2131233118;

    /**
     * target is final so the listener classes below can call it. A missing view, or one of the
     * wrong class, makes the Finder fail with the quoted description.
     */
    public HallTrendsFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        target.magic = finder.findRequiredViewAsType(source, R.id.magic, "field 'magic'", MagicIndicator.class);
        target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", MyWebView.class);
        target.rlAd = finder.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
        target.tvCloseadweb = finder.findRequiredViewAsType(source, R.id.tv_closeadweb, "field 'tvCloseadweb'", TextView.class);
        target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // The lookup is split into findRequiredView and castView, so the untyped view can be kept
        // for listener removal while the field gets the cast ImageView.
        View searchIconView = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = finder.castView(searchIconView, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        this.view2131231606 = searchIconView;
        // DebouncingOnClickListener ignores further clicks, on this or any other debouncing view,
        // until its re-enable step posted to the main thread has run, so a fast double tap calls
        // onViewClicked once.
        searchIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        View cleanView = finder.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onViewClicked'");
        target.ivClean = finder.castView(cleanView, R.id.iv_clean, "field 'ivClean'", ImageView.class);
        this.view2131231454 = cleanView;
        cleanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View searchTextView = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = finder.castView(searchTextView, R.id.tv_search, "field 'tvSearch'", TextView.class);
        this.view2131233118 = searchTextView;
        searchTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.magic = null;
        target.webview = null;
        target.rlAd = null;
        target.tvCloseadweb = null;
        target.viewPager = null;
        target.ivSearch = null;
        target.llSearch = null;
        target.etSearch = null;
        target.ivClean = null;
        target.tvSearch = null;
        // Removing each listener before dropping the reference means these views no longer call
        // back into the fragment after unbind.
        this.view2131231606.setOnClickListener(null);
        this.view2131231606 = null;
        this.view2131231454.setOnClickListener(null);
        this.view2131231454 = null;
        this.view2131233118.setOnClickListener(null);
        this.view2131233118 = null;
        this.target = null;
    }
}
