/*
 * Connects a GuardDialog2 to its inflated layout. The constructor looks up each required view by
 * id, stores it in the dialog's fields, and routes clicks on the two buttons to onViewClicked.
 * unbind reverses all of this once.
 */
package com.mm.michat.home.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlTextView;

public class GuardDialog2_ViewBinding<T extends GuardDialog2> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null target marks the binding as already
   * released.
   */
  protected T target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * dialog's own fields are nulled.
   */
  private View viewRbSendgift;

  private View viewRbGiveup;

  public GuardDialog2_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type.
    target.llGuard = finder.findRequiredViewAsType(source, R.id.ll_guard, "field 'llGuard'", LinearLayout.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AlxUrlTextView.class);
    target.tvFriendtips = finder.findRequiredViewAsType(source, R.id.tv_friendtips, "field 'tvFriendtips'", AlxUrlTextView.class);
    view = finder.findRequiredView(source, R.id.rb_sendgift, "field 'rbSendgift' and method 'onViewClicked'");
    target.rbSendgift = finder.castView(view, R.id.rb_sendgift, "field 'rbSendgift'", RoundButton.class);
    viewRbSendgift = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked, which picks
    // the action from the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_giveup, "field 'rbGiveup' and method 'onViewClicked'");
    target.rbGiveup = finder.castView(view, R.id.rb_giveup, "field 'rbGiveup'", RoundButton.class);
    viewRbGiveup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.civFriendhead = finder.findRequiredViewAsType(source, R.id.civ_friendhead, "field 'civFriendhead'", CircleImageView.class);
    target.civOtherfriendhead = finder.findRequiredViewAsType(source, R.id.civ_otherfriendhead, "field 'civOtherfriendhead'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llGuard = null;
    target.tvName = null;
    target.tvFriendtips = null;
    target.rbSendgift = null;
    target.rbGiveup = null;
    target.civFriendhead = null;
    target.civOtherfriendhead = null;

    // Removing the listeners stops the views from holding the dialog through these anonymous
    // listeners.
    viewRbSendgift.setOnClickListener(null);
    viewRbSendgift = null;
    viewRbGiveup.setOnClickListener(null);
    viewRbGiveup = null;

    this.target = null;
  }
}
