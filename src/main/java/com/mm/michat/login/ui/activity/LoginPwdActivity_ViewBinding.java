/*
 * Binds LoginPwdActivity's view fields. The constructor looks up each required view through the
 * Finder, casts it to the field's type and assigns it. For the fast-login, register and
 * reset-password links it also attaches a debouncing listener that forwards to onViewClicked.
 * unbind reverses this, clearing fields and listeners, and may be called only once.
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
import com.mm.michat.login.ui.widget.AgreementView;

public class LoginPwdActivity_ViewBinding<T extends LoginPwdActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept so unbind can still remove their listeners after the
   * target's fields are nulled.
   */
  private View fastLoginView;

  private View registerView;

  private View resetPwdView;

  public LoginPwdActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout; the description string names the
    // field and method for that error.
    view = finder.findRequiredView(source, R.id.tv_fast_login, "field 'tvFastLogin' and method 'onViewClicked'");
    target.tvFastLogin = finder.castView(view, R.id.tv_fast_login, "field 'tvFastLogin'", TextView.class);
    fastLoginView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = finder.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reset_pwd, "field 'tv_reset_pwd' and method 'onViewClicked'");
    target.tv_reset_pwd = finder.castView(view, R.id.tv_reset_pwd, "field 'tv_reset_pwd'", TextView.class);
    resetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_confirm is bound as a field only; its click handler is attached in
    // LoginPwdActivity.initData.
    target.tv_confirm = finder.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.agreementView = finder.findRequiredViewAsType(source, R.id.agreement_view, "field 'agreementView'", AgreementView.class);
    target.viewMask = finder.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
    target.rvBg = finder.findRequiredViewAsType(source, R.id.rv_bg, "field 'rvBg'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFastLogin = null;
    target.etPhone = null;
    target.etPwd = null;
    target.tvRegister = null;
    target.tv_reset_pwd = null;
    target.tv_confirm = null;
    target.agreementView = null;
    target.viewMask = null;
    target.rvBg = null;

    fastLoginView.setOnClickListener(null);
    fastLoginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    resetPwdView.setOnClickListener(null);
    resetPwdView = null;

    this.target = null;
  }
}
