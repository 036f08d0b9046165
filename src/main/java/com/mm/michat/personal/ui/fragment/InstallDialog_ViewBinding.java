/*
 * Connects InstallDialog to its layout: the constructor finds the title, avatar and message views
 * by id and stores them in the dialog's fields, and routes clicks on the rb_up button to
 * onViewClicked. unbind reverses this once, clearing the fields and the listener so the dialog no
 * longer holds the views.
 */
package com.mm.michat.personal.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.widget.CircleImageView;

public class InstallDialog_ViewBinding<T extends InstallDialog> implements Unbinder  {

    protected T target;

    private View rbUpClickView;

    public InstallDialog_ViewBinding(final T target, Finder finder, Object source) {

        this.target = target;

        // Each lookup is required; a missing id or wrong view type fails here rather than later
        // with a null field.
        target.tvUpgradetitle = finder.findRequiredViewAsType(source, R.id.tv_upgradetitle, "field 'tvUpgradetitle'", TextView.class);
        target.ivUpgradeHeadpho = finder.findRequiredViewAsType(source, R.id.iv_upgrade_headpho, "field 'ivUpgradeHeadpho'", CircleImageView.class);
        target.tvUpmessage = finder.findRequiredViewAsType(source, R.id.tv_upmessage, "field 'tvUpmessage'", TextView.class);
        View view;
        view = finder.findRequiredView(source, R.id.rb_up, "method 'onViewClicked'");
        rbUpClickView = view;
        // The debouncing listener drops a click that arrives while a previous one is still
        // pending, so a double tap does not start the install twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvUpgradetitle = null;
        target.ivUpgradeHeadpho = null;
        target.tvUpmessage = null;

        // Removing the listener breaks the link from the button back to the dialog through the
        // anonymous class.
        rbUpClickView.setOnClickListener(null);
        rbUpClickView = null;

        this.target = null;
    }


}
