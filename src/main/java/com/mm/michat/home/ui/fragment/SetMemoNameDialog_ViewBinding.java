/*
 * Links SetMemoNameDialog's eight view fields to views in its layout and routes clicks on
 * iv_clean, rb_cancle, rb_clean and rb_commit to target.onViewClicked. Each of those four
 * clickable views is also kept in its own private field, so unbind can remove its listener. unbind
 * nulls the target's view fields, detaches and drops the four listeners, then clears the target.
 * Because the target is cleared last, a second unbind call throws.
 */
package com.mm.michat.home.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

public class SetMemoNameDialog_ViewBinding<T extends SetMemoNameDialog> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * The four View fields hold iv_clean, rb_cancle, rb_clean and rb_commit, in that order, for
   * listener removal.
   */
  private View view2131231454;

  private View view2131232192;

  private View view2131232193;

  private View view2131232194;

  @UiThread
  public SetMemoNameDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view: it is looked up without a cast first, then cast into the
    // target's field.
    View view;
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.etMemoname = finder.findRequiredViewAsType(source, R.id.et_memoname, "field 'etMemoname'", EditText.class);
    // The description names both the field and the method, so a missing view's error message
    // points at both.
    view = finder.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onViewClicked'");
    target.ivClean = finder.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    view2131231454 = view;
    // A debouncing listener stops rapid repeat taps from reaching onViewClicked more than once in
    // a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_cancle, "field 'rbCancle' and method 'onViewClicked'");
    target.rbCancle = finder.castView(view, R.id.rb_cancle, "field 'rbCancle'", RoundButton.class);
    view2131232192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_clean, "field 'rbClean' and method 'onViewClicked'");
    target.rbClean = finder.castView(view, R.id.rb_clean, "field 'rbClean'", RoundButton.class);
    view2131232193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_commit, "field 'rbCommit' and method 'onViewClicked'");
    target.rbCommit = finder.castView(view, R.id.rb_commit, "field 'rbCommit'", RoundButton.class);
    view2131232194 = view;
    // Debouncing rb_commit keeps a quick double tap from sending two memo name requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llSetmemoname and ivHeadpho are bound without listeners because they take no clicks here.
    target.llSetmemoname = finder.findRequiredViewAsType(source, R.id.ll_setmemoname, "field 'llSetmemoname'", LinearLayout.class);
    target.ivHeadpho = finder.findRequiredViewAsType(source, R.id.iv_headpho, "field 'ivHeadpho'", CircleImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNickname = null;
    target.etMemoname = null;
    target.ivClean = null;
    target.rbCancle = null;
    target.rbClean = null;
    target.rbCommit = null;
    target.llSetmemoname = null;
    target.ivHeadpho = null;

    // Each listener is removed before its reference is dropped; the reverse order would leave no
    // way to reach the view.
    view2131231454.setOnClickListener(null);
    view2131231454 = null;
    view2131232192.setOnClickListener(null);
    view2131232192 = null;
    view2131232193.setOnClickListener(null);
    view2131232193 = null;
    view2131232194.setOnClickListener(null);
    view2131232194 = null;

    this.target = null;
  }
}
