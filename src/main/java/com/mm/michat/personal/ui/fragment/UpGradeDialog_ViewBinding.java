/*
 * Connects UpGradeDialog to its layout: the constructor finds seven views by id and stores them in
 * the dialog's fields, and gives three of them, rb_up, rb_wait and tv_remind, a click listener
 * that calls onViewClicked. The three clickable views are also kept here so unbind can remove
 * their listeners after clearing the fields, leaving no reference from the views back to the
 * dialog.
 */
package com.mm.michat.personal.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.CircleImageView;

public class UpGradeDialog_ViewBinding<T extends UpGradeDialog> implements Unbinder  {

    protected T target;

    /**
     * Kept separately from the dialog's fields because unbind clears those fields first and still
     * needs the views to detach listeners.
     */
    private View rbUpClickView;
    private View rbWaitClickView;
    private View tvRemindClickView;

    public UpGradeDialog_ViewBinding(final T target, Finder finder, Object source) {

        this.target = target;

        target.tvUpgradetitle = finder.findRequiredViewAsType(source, R.id.tv_upgradetitle, "field 'tvUpgradetitle'", TextView.class);
        // The view is looked up once and then cast, so the same instance serves both as the field
        // and as the click source.
        View rbUp = finder.findRequiredView(source, R.id.rb_up, "field 'rbUp' and method 'onViewClicked'");
        target.rbUp = finder.castView(rbUp, R.id.rb_up, "field 'rbUp'", RoundButton.class);
        rbUpClickView = rbUp;
        // Debouncing drops a click that comes while an earlier one is pending, so a double tap
        // does not start two downloads.
        rbUp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View rbWait = finder.findRequiredView(source, R.id.rb_wait, "field 'rbWait' and method 'onViewClicked'");
        target.rbWait = finder.castView(rbWait, R.id.rb_wait, "field 'rbWait'", RoundButton.class);
        rbWaitClickView = rbWait;
        rbWait.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout change shows up here.
        target.llUpgrade = finder.findRequiredViewAsType(source, R.id.ll_upgrade, "field 'llUpgrade'", LinearLayout.class);
        target.ivUpgradeHeadpho = finder.findRequiredViewAsType(source, R.id.iv_upgrade_headpho, "field 'ivUpgradeHeadpho'", CircleImageView.class);
        target.tvUpmessage = finder.findRequiredViewAsType(source, R.id.tv_upmessage, "field 'tvUpmessage'", TextView.class);
        View tvRemind = finder.findRequiredView(source, R.id.tv_remind, "field 'tvRemind' and method 'onViewClicked'");
        target.tvRemind = finder.castView(tvRemind, R.id.tv_remind, "field 'tvRemind'", TextView.class);
        tvRemindClickView = tvRemind;
        tvRemind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvUpgradetitle = null;
        target.rbUp = null;
        target.rbWait = null;
        target.llUpgrade = null;
        target.ivUpgradeHeadpho = null;
        target.tvUpmessage = null;
        target.tvRemind = null;

        // All three listeners are removed, matching the three set in the constructor.
        rbUpClickView.setOnClickListener(null);
        rbUpClickView = null;
        rbWaitClickView.setOnClickListener(null);
        rbWaitClickView = null;
        tvRemindClickView.setOnClickListener(null);
        tvRemindClickView = null;

        this.target = null;
    }
}
