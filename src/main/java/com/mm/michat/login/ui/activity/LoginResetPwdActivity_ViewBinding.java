/*
 * Binds LoginResetPwdActivity's view fields by id through ButterKnife's Finder, and attaches click
 * listeners to tv_back and tv_code that both call onViewClicked. Those two views are also kept
 * here so that unbind can detach their listeners. unbind clears every bound field, and a second
 * call throws IllegalStateException.
 */
package com.mm.michat.login.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.base.ui.widget.ConfirmTextView;
import com.mm.michat.login.ui.widget.AgreementView;

public class LoginResetPwdActivity_ViewBinding<T extends LoginResetPwdActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind, and the second-call check relies on that null.
   */
  protected T target;

  private View tvBackView;

  private View tvCodeView;

  public LoginResetPwdActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field and the method so that an absent view yields a
    // readable error.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener stops rapid repeat taps from running onViewClicked more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These fields have no listener, so they are only looked up and cast to the expected type.
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPwd = finder.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etPwd2 = finder.findRequiredViewAsType(source, R.id.et_pwd2, "field 'etPwd2'", EditText.class);
    target.tvConfirm = finder.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", ConfirmTextView.class);
    target.agreementView = finder.findRequiredViewAsType(source, R.id.agreement_view, "field 'agreementView'", AgreementView.class);
    target.viewMask = finder.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
    target.rvBg = finder.findRequiredViewAsType(source, R.id.rv_bg, "field 'rvBg'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.etPwd = null;
    target.etPwd2 = null;
    target.tvConfirm = null;
    target.agreementView = null;
    target.viewMask = null;
    target.rvBg = null;

    // Removing the listeners means the views no longer reach target through the anonymous click
    // handlers.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;

    this.target = null;
  }
}
