/*
 * ButterKnife binding for KickingOtherFriendDialog. The constructor finds the detail text and the
 * three clickable views in the source, stores them in the dialog's fields, and attaches debouncing
 * click listeners that all forward to onViewClicked. The clickable views are also kept here so
 * unbind can detach their listeners. unbind clears the dialog's fields and listeners and then
 * drops target, so it succeeds only once per binding.
 */
package com.mm.michat.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

public class KickingOtherFriendDialog_ViewBinding<T extends KickingOtherFriendDialog> implements Unbinder {
    protected T target;

    private View rbSendView;
    private View rbGotomichatView;
    private View ivCloseView;

    public KickingOtherFriendDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.tvFrienddetail = finder.findRequiredViewAsType(source, R.id.tv_frienddetail, "field 'tvFrienddetail'", TextView.class);
        // findRequiredView fails if the id is missing from the layout. The description string
        // names the field and method for that failure message.
        view = finder.findRequiredView(source, R.id.rb_send, "field 'rbSend' and method 'onViewClicked'");
        target.rbSend = finder.castView(view, R.id.rb_send, "field 'rbSend'", RoundButton.class);
        rbSendView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.rb_gotomichat, "field 'rbGotomichat' and method 'onViewClicked'");
        target.rbGotomichat = finder.castView(view, R.id.rb_gotomichat, "field 'rbGotomichat'", RoundButton.class);
        rbGotomichatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target marks a binding that was already released, so a second unbind throws here
        // instead of working on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvFrienddetail = null;
        target.rbSend = null;
        target.rbGotomichat = null;
        target.ivClose = null;

        // Removing the listeners stops the views from keeping the target reachable through the
        // anonymous listener classes.
        rbSendView.setOnClickListener(null);
        rbSendView = null;
        rbGotomichatView.setOnClickListener(null);
        rbGotomichatView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        this.target = null;
    }
}
