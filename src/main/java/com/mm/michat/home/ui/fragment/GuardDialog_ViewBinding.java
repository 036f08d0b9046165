/*
 * Connects a GuardDialog to its inflated layout. The constructor assigns twelve views to the
 * dialog's fields and attaches click listeners to the five action buttons and the close icon, all
 * forwarding to onViewClicked. unbind nulls those fields, removes the six listeners and clears
 * target, so it works once per binding and throws on a second call.
 */
package com.mm.michat.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlTextView;

public class GuardDialog_ViewBinding<T extends GuardDialog> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the binding is already
   * released.
   */
  protected T target;

  /**
   * Each clickable view is also kept here because unbind nulls the dialog's fields before it
   * removes the listeners.
   */
  private View viewRbGuardsendgift;

  private View viewRbGuardinvitegift;

  private View viewRbGuardhidefriendly;

  private View viewRbGuardgiveup;

  private View viewRbGuardrelievefriendly;

  private View viewIvClose;

  public GuardDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Every view is required: a layout lacking any of these ids makes the constructor throw, so
    // bindView never sees a null field.
    target.tvGuardtitlename = finder.findRequiredViewAsType(source, R.id.tv_guardtitlename, "field 'tvGuardtitlename'", AlxUrlTextView.class);
    target.tvGuardfriendly = finder.findRequiredViewAsType(source, R.id.tv_guardfriendly, "field 'tvGuardfriendly'", AlxUrlTextView.class);
    target.tvGuardrelation = finder.findRequiredViewAsType(source, R.id.tv_guardrelation, "field 'tvGuardrelation'", AlxUrlTextView.class);
    target.tvGuardnexttitle = finder.findRequiredViewAsType(source, R.id.tv_guardnexttitle, "field 'tvGuardnexttitle'", AlxUrlTextView.class);
    // findRequiredView and castView are split so the same view both gets the listener and is
    // stored typed in the dialog. The description text names the field and method for error
    // messages.
    view = finder.findRequiredView(source, R.id.rb_guardsendgift, "field 'rbGuardsendgift' and method 'onViewClicked'");
    target.rbGuardsendgift = finder.castView(view, R.id.rb_guardsendgift, "field 'rbGuardsendgift'", RoundButton.class);
    viewRbGuardsendgift = view;
    // All six listeners forward to the same onViewClicked, which chooses by view id. The
    // debouncing listener drops rapid repeat taps, so a double tap does not start the action
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_guardinvitegift, "field 'rbGuardinvitegift' and method 'onViewClicked'");
    target.rbGuardinvitegift = finder.castView(view, R.id.rb_guardinvitegift, "field 'rbGuardinvitegift'", RoundButton.class);
    viewRbGuardinvitegift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_guardhidefriendly, "field 'rbGuardhidefriendly' and method 'onViewClicked'");
    target.rbGuardhidefriendly = finder.castView(view, R.id.rb_guardhidefriendly, "field 'rbGuardhidefriendly'", RoundButton.class);
    viewRbGuardhidefriendly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_guardgiveup, "field 'rbGuardgiveup' and method 'onViewClicked'");
    target.rbGuardgiveup = finder.castView(view, R.id.rb_guardgiveup, "field 'rbGuardgiveup'", RoundButton.class);
    viewRbGuardgiveup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_guardrelievefriendly, "field 'rbGuardrelievefriendly' and method 'onViewClicked'");
    target.rbGuardrelievefriendly = finder.castView(view, R.id.rb_guardrelievefriendly, "field 'rbGuardrelievefriendly'", RoundButton.class);
    viewRbGuardrelievefriendly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGuard = finder.findRequiredViewAsType(source, R.id.ll_guard, "field 'llGuard'", LinearLayout.class);
    // The close icon's click reaches the iv_close branch, which only dismisses.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.civFriendhead = finder.findRequiredViewAsType(source, R.id.civ_friendhead, "field 'civFriendhead'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGuardtitlename = null;
    target.tvGuardfriendly = null;
    target.tvGuardrelation = null;
    target.tvGuardnexttitle = null;
    target.rbGuardsendgift = null;
    target.rbGuardinvitegift = null;
    target.rbGuardhidefriendly = null;
    target.rbGuardgiveup = null;
    target.rbGuardrelievefriendly = null;
    target.llGuard = null;
    target.ivClose = null;
    target.civFriendhead = null;

    // Listeners are removed through the kept views, since the matching dialog fields are already
    // null at this point.
    viewRbGuardsendgift.setOnClickListener(null);
    viewRbGuardsendgift = null;
    viewRbGuardinvitegift.setOnClickListener(null);
    viewRbGuardinvitegift = null;
    viewRbGuardhidefriendly.setOnClickListener(null);
    viewRbGuardhidefriendly = null;
    viewRbGuardgiveup.setOnClickListener(null);
    viewRbGuardgiveup = null;
    viewRbGuardrelievefriendly.setOnClickListener(null);
    viewRbGuardrelievefriendly = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;

    // Clearing target makes any later unbind throw.
    this.target = null;
  }
}
