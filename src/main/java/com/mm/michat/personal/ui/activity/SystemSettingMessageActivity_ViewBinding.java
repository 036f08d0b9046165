/*
 * Binds SystemSettingMessageActivity's views once ButterKnife.bind runs in onCreate. The
 * constructor finds each required view by id, casts it to its field's type and assigns it to the
 * target's package-visible field. It also routes clicks on stv_choosetime through a
 * DebouncingOnClickListener to onViewClicked. unbind clears all of this and nulls target, so a
 * second call throws IllegalStateException.
 */
package com.mm.michat.personal.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;

public class SystemSettingMessageActivity_ViewBinding<T extends SystemSettingMessageActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the stv_choosetime view so unbind can remove the click listener it was given.
     */
    private View view2131232648;

    public SystemSettingMessageActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;

        target.sbNewmsgvoice = finder.findRequiredViewAsType(source, R.id.sb_newmsgvoice, "field 'sbNewmsgvoice'", SwitchButton.class);
        target.sbNewmsgshake = finder.findRequiredViewAsType(source, R.id.sb_newmsgshake, "field 'sbNewmsgshake'", SwitchButton.class);
        target.sbNewcallvoice = finder.findRequiredViewAsType(source, R.id.sb_newcallvoice, "field 'sbNewcallvoice'", SwitchButton.class);
        target.sbNewcallshake = finder.findRequiredViewAsType(source, R.id.sb_newcallshake, "field 'sbNewcallshake'", SwitchButton.class);
        target.disturbenable = finder.findRequiredViewAsType(source, R.id.disturbenable, "field 'disturbenable'", SwitchButton.class);
        target.llDisturbenable = finder.findRequiredViewAsType(source, R.id.ll_disturbenable, "field 'llDisturbenable'", LinearLayout.class);
        // The view is found and cast in two steps because it serves both as a field and as the
        // click source.
        view = finder.findRequiredView(source, R.id.stv_choosetime, "field 'stvChoosetime' and method 'onViewClicked'");
        target.stvChoosetime = finder.castView(view, R.id.stv_choosetime, "field 'stvChoosetime'", SuperTextView.class);
        view2131232648 = view;
        // The debouncing listener stands between the click and onViewClicked, so it controls when
        // a click opens the picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.sbFllowerhint = finder.findRequiredViewAsType(source, R.id.sb_fllowerhint, "field 'sbFllowerhint'", SwitchButton.class);
        target.llfollowhint = finder.findRequiredViewAsType(source, R.id.llfollowhint, "field 'llfollowhint'", LinearLayout.class);
        target.llMiandarao = finder.findRequiredViewAsType(source, R.id.ll_miandarao, "field 'llMiandarao'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Stops a second unbind, since target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sbNewmsgvoice = null;
        target.sbNewmsgshake = null;
        target.sbNewcallvoice = null;
        target.sbNewcallshake = null;
        target.disturbenable = null;
        target.llDisturbenable = null;
        target.stvChoosetime = null;
        target.sbFllowerhint = null;
        target.llfollowhint = null;
        target.llMiandarao = null;

        // Removes the listener so the detached view no longer calls into the activity.
        view2131232648.setOnClickListener(null);
        view2131232648 = null;

        this.target = null;
    }
}
