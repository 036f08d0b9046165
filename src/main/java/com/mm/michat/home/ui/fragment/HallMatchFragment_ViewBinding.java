/*
 * Connects a HallMatchFragment to the views of its inflated layout, and later disconnects it. The
 * constructor looks up fifteen views in source by id, checks each against the expected class and
 * stores it in the matching field of target. unbind then sets those same fields to null and drops
 * the target. The constructor must run before unbind, and unbind may run only once.
 */
package com.mm.michat.home.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.base.ui.widget.MyWebView;

public class HallMatchFragment_ViewBinding<T extends HallMatchFragment> implements Unbinder {
    /**
     * Set only by the constructor and cleared at the end of unbind; a null value marks the
     * bindings as already released.
     */
    protected T target;

    /**
     * Every lookup is required. If the layout lacks one of these ids, or the view is not of the
     * given class, the Finder fails with the quoted description, so the layout must contain all
     * fifteen views.
     */
    public HallMatchFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.webview = finder.findRequiredViewAsType(source, R.id.wv_ad, "field 'webview'", MyWebView.class);
        target.llManLayout = finder.findRequiredViewAsType(source, R.id.ll_man_layout, "field 'llManLayout'", LinearLayout.class);
        target.llBottomLayout = finder.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'llBottomLayout'", LinearLayout.class);
        target.rvCardpanel = finder.findRequiredViewAsType(source, R.id.rv_cardpanel, "field 'rvCardpanel'", RecyclerView.class);
        target.llLadyLayout = finder.findRequiredViewAsType(source, R.id.ll_lady_layout, "field 'llLadyLayout'", LinearLayout.class);
        target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rbVideo = finder.findRequiredViewAsType(source, R.id.rb_video, "field 'rbVideo'", CheckBox.class);
        target.tvVideoPrice = finder.findRequiredViewAsType(source, R.id.tv_videoprice, "field 'tvVideoPrice'", TextView.class);
        target.rbSound = finder.findRequiredViewAsType(source, R.id.rb_sound, "field 'rbSound'", CheckBox.class);
        target.tvSoundPrice = finder.findRequiredViewAsType(source, R.id.tv_soundprice, "field 'tvSoundPrice'", TextView.class);
        target.rbMatch = finder.findRequiredViewAsType(source, R.id.rb_match, "field 'rbMatch'", CheckBox.class);
        target.tvMatchhint = finder.findRequiredViewAsType(source, R.id.tv_matchhint, "field 'tvMatchhint'", TextView.class);
        target.llEmpty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", RelativeLayout.class);
        target.ivEmpty = finder.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call gets here because the first call set target to null, so it throws
        // instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.webview = null;
        target.llManLayout = null;
        target.llBottomLayout = null;
        target.rvCardpanel = null;
        target.llLadyLayout = null;
        target.title = null;
        target.rbVideo = null;
        target.tvVideoPrice = null;
        target.rbSound = null;
        target.tvSoundPrice = null;
        target.rbMatch = null;
        target.tvMatchhint = null;
        target.llEmpty = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        // Clearing target last is what makes the check above reject any later call.
        this.target = null;
    }
}
