/*
 * Binds LoginFastActivity's views by id, failing if any required view is missing. Taps on the five
 * clickable views are routed to onViewClicked through debouncing listeners. The constructor fills
 * the activity fields and keeps those five views in private fields. unbind clears the activity
 * fields, detaches the listeners and drops the target, and may run only once.
 */
package com.mm.michat.login.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.base.ui.widget.ConfirmTextView;
import com.mm.michat.login.ui.widget.AgreementView;

public class LoginFastActivity_ViewBinding<T extends LoginFastActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; null means the bindings are already
   * gone.
   */
  protected T target;

  /**
   * Holds the iv_wechat view so unbind can remove its click listener. The four fields below do the
   * same for iv_qq, tv_confirm, tv_register and tv_other_login.
   */
  private View view2131231662;

  private View view2131231578;

  private View view2131232865;

  private View view2131233107;

  private View view2131233064;

  public LoginFastActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string names the field and
    // method for that error message.
    view = finder.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'onViewClicked'");
    target.ivWechat = finder.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    view2131231662 = view;
    // DebouncingOnClickListener ignores taps that arrive right after a handled one, so a double
    // tap does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'onViewClicked'");
    target.ivQq = finder.castView(view, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    view2131231578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'", ConfirmTextView.class);
    view2131232865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view2131233107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_other_login, "field 'tvOtherLogin' and method 'onViewClicked'");
    target.tvOtherLogin = finder.castView(view, R.id.tv_other_login, "field 'tvOtherLogin'", TextView.class);
    view2131233064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These three views get no listener and so need no saved field.
    target.agreementView = finder.findRequiredViewAsType(source, R.id.agreement_view, "field 'agreementView'", AgreementView.class);
    target.viewMask = finder.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
    target.rvBg = finder.findRequiredViewAsType(source, R.id.rv_bg, "field 'rvBg'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivWechat = null;
    target.ivQq = null;
    target.tvConfirm = null;
    target.tvRegister = null;
    target.tvOtherLogin = null;
    target.agreementView = null;
    target.viewMask = null;
    target.rvBg = null;

    // Listeners are removed through the saved views rather than the target fields, since those
    // fields were nulled just above.
    view2131231662.setOnClickListener(null);
    view2131231662 = null;
    view2131231578.setOnClickListener(null);
    view2131231578 = null;
    view2131232865.setOnClickListener(null);
    view2131232865 = null;
    view2131233107.setOnClickListener(null);
    view2131233107 = null;
    view2131233064.setOnClickListener(null);
    view2131233064 = null;

    this.target = null;
  }
}
