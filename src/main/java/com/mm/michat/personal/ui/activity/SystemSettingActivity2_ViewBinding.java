/*
 * Connects SystemSettingActivity2's row views to their layout ids and sends their clicks to the
 * activity's onViewClicked. The constructor finds each view through the Finder, casts it into the
 * matching activity field and attaches a debouncing click listener; the recycler view gets a field
 * but no listener, and stv_choosetime gets a listener but no field. Each clickable view is also
 * kept here so unbind can detach its listener. unbind clears the activity fields, removes every
 * listener and drops the target, and may run only once.
 */
package com.mm.michat.personal.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;

public class SystemSettingActivity2_ViewBinding<T extends SystemSettingActivity2> implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Click-bound views are kept so unbind can detach their listeners even after the activity fields
   * are nulled.
   */
  private View stvAccountView;

  private View stvNewmsgView;

  private View stvDenialView;

  private View stvAboutView;

  private View stvExitView;

  private View stvUserhelpView;

  private View stvCleanappspaceView;

  private View stvSayHiView;

  /**
   * This view has no matching activity field; it is kept only so unbind can remove its listener.
   */
  private View stvChoosetimeView;

  public SystemSettingActivity2_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so a layout
    // without any of these rows cannot be bound.
    view = finder.findRequiredView(source, R.id.stv_account, "field 'stv_account' and method 'onViewClicked'");
    target.stv_account = finder.castView(view, R.id.stv_account, "field 'stv_account'", SuperTextView.class);
    stvAccountView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so one tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_newmsg, "field 'stvNewmsg' and method 'onViewClicked'");
    target.stvNewmsg = finder.castView(view, R.id.stv_newmsg, "field 'stvNewmsg'", SuperTextView.class);
    stvNewmsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The recycler view is only assigned; its clicks are handled by the row holders, not here.
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
    view = finder.findRequiredView(source, R.id.stv_denial, "field 'stvDenial' and method 'onViewClicked'");
    target.stvDenial = finder.castView(view, R.id.stv_denial, "field 'stvDenial'", SuperTextView.class);
    stvDenialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_about, "field 'stvAbout' and method 'onViewClicked'");
    target.stvAbout = finder.castView(view, R.id.stv_about, "field 'stvAbout'", SuperTextView.class);
    stvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_exit, "field 'stvExit' and method 'onViewClicked'");
    target.stvExit = finder.castView(view, R.id.stv_exit, "field 'stvExit'", SuperTextView.class);
    stvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_userhelp, "field 'stvUserhelp' and method 'onViewClicked'");
    target.stvUserhelp = finder.castView(view, R.id.stv_userhelp, "field 'stvUserhelp'", SuperTextView.class);
    stvUserhelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_cleanappspace, "field 'stvCleanappspace' and method 'onViewClicked'");
    target.stvCleanappspace = finder.castView(view, R.id.stv_cleanappspace, "field 'stvCleanappspace'", SuperTextView.class);
    stvCleanappspaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_say_hi, "field 'stv_say_hi' and method 'onViewClicked'");
    target.stv_say_hi = finder.castView(view, R.id.stv_say_hi, "field 'stv_say_hi'", SuperTextView.class);
    stvSayHiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Clicks on this row reach onViewClicked, which has no case for this id, so they have no
    // effect.
    view = finder.findRequiredView(source, R.id.stv_choosetime, "method 'onViewClicked'");
    stvChoosetimeView = view;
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
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stv_account = null;
    target.stvNewmsg = null;
    target.easyrectclerview = null;
    target.stvDenial = null;
    target.stvAbout = null;
    target.stvExit = null;
    target.stvUserhelp = null;
    target.stvCleanappspace = null;
    target.stv_say_hi = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous click handlers.
    stvAccountView.setOnClickListener(null);
    stvAccountView = null;
    stvNewmsgView.setOnClickListener(null);
    stvNewmsgView = null;
    stvDenialView.setOnClickListener(null);
    stvDenialView = null;
    stvAboutView.setOnClickListener(null);
    stvAboutView = null;
    stvExitView.setOnClickListener(null);
    stvExitView = null;
    stvUserhelpView.setOnClickListener(null);
    stvUserhelpView = null;
    stvCleanappspaceView.setOnClickListener(null);
    stvCleanappspaceView = null;
    stvSayHiView.setOnClickListener(null);
    stvSayHiView = null;
    stvChoosetimeView.setOnClickListener(null);
    stvChoosetimeView = null;

    this.target = null;
  }
}
