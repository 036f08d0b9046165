/*
 * Connects ChooseSexDialog's view fields to the views in its layout and wires their clicks back
 * into the dialog. The constructor looks each view up by id in source through the Finder, casts it
 * and assigns the matching field on target. Five clickable views (back, man, lady, commit,
 * agreement link) are also kept in this class's own fields, and each gets a
 * DebouncingOnClickListener that forwards to target.onViewClicked. unbind works once: it nulls
 * every field on target and detaches those listeners.
 */
package com.mm.michat.login.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;

public class ChooseSexDialog_ViewBinding<T extends ChooseSexDialog> implements Unbinder {
  /**
   * Cleared at the end of unbind; a null here marks the binding as already released.
   */
  protected T target;

  /**
   * This and the next four fields hold the back, man, lady, commit and agreement-link views, kept
   * only so unbind can remove their click listeners.
   */
  private View view2131231437;

  private View view2131232402;

  private View view2131232387;

  private View view2131232194;

  private View view2131233189;

  public ChooseSexDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The Required lookups throw if the id is missing from the inflated layout, so every listed
    // view must exist there; the description string names the field and method in that error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231437 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it after the
    // current one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llChoosesex = finder.findRequiredViewAsType(source, R.id.ll_choosesex, "field 'llChoosesex'", LinearLayout.class);
    target.rlTitle = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.rl_man, "field 'rlMan' and method 'onViewClicked'");
    target.rlMan = finder.castView(view, R.id.rl_man, "field 'rlMan'", RelativeLayout.class);
    view2131232402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_lady, "field 'rlLady' and method 'onViewClicked'");
    target.rlLady = finder.castView(view, R.id.rl_lady, "field 'rlLady'", RelativeLayout.class);
    view2131232387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInvieationcode = finder.findRequiredViewAsType(source, R.id.et_invieationcode, "field 'etInvieationcode'", EditText.class);
    view = finder.findRequiredView(source, R.id.rb_commit, "field 'rbCommit' and method 'onViewClicked'");
    target.rbCommit = finder.castView(view, R.id.rb_commit, "field 'rbCommit'", TextView.class);
    view2131232194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.layoutChoosesex = finder.findRequiredViewAsType(source, R.id.layout_choosesex, "field 'layoutChoosesex'", RelativeLayout.class);
    target.layoutUseagreement = finder.findRequiredViewAsType(source, R.id.layout_useagreement, "field 'layoutUseagreement'", RelativeLayout.class);
    // The checkbox gets no listener here; ChooseSexDialog.bindView attaches its change listener.
    target.cbHint = finder.findRequiredViewAsType(source, R.id.cb_hint, "field 'cbHint'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.tv_useagreement2, "field 'tvUseagreement2' and method 'onViewClicked'");
    target.tvUseagreement2 = finder.castView(view, R.id.tv_useagreement2, "field 'tvUseagreement2'", TextView.class);
    view2131233189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.llChoosesex = null;
    target.rlTitle = null;
    target.rlMan = null;
    target.rlLady = null;
    target.etInvieationcode = null;
    target.rbCommit = null;
    target.progress = null;
    target.layoutChoosesex = null;
    target.layoutUseagreement = null;
    target.cbHint = null;
    target.tvUseagreement2 = null;

    // Removing the listeners stops the views from holding the dialog through the forwarding
    // callbacks.
    view2131231437.setOnClickListener(null);
    view2131231437 = null;
    view2131232402.setOnClickListener(null);
    view2131232402 = null;
    view2131232387.setOnClickListener(null);
    view2131232387 = null;
    view2131232194.setOnClickListener(null);
    view2131232194 = null;
    view2131233189.setOnClickListener(null);
    view2131233189 = null;

    // Cleared last so the null check above detects any later call.
    this.target = null;
  }
}
