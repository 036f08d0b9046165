/*
 * ButterKnife binder for AccusationDialog. The constructor finds the six reason radio buttons, the
 * radio group, the commit text and the close icon, and stores each in the dialog's fields. Commit
 * and close get debouncing click listeners that forward to onViewClicked. unbind nulls every
 * field, detaches the two listeners and drops the target, so calling it twice throws.
 */
package com.mm.michat.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;

public class AccusationDialog_ViewBinding<T extends AccusationDialog> implements Unbinder {
  protected T target;

  /**
   * Keeps the commit view so unbind can remove its click listener.
   */
  private View view2131231110;

  /**
   * Keeps the close icon for the same reason.
   */
  private View view2131231460;

  public AccusationDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the inflated layout has no view with that
    // id.
    target.saorao = finder.findRequiredViewAsType(source, R.id.saorao, "field 'saorao'", RadioButton.class);
    target.seqing = finder.findRequiredViewAsType(source, R.id.seqing, "field 'seqing'", RadioButton.class);
    target.sexbufu = finder.findRequiredViewAsType(source, R.id.sexbufu, "field 'sexbufu'", RadioButton.class);
    target.laji = finder.findRequiredViewAsType(source, R.id.laji, "field 'laji'", RadioButton.class);
    target.daoyong = finder.findRequiredViewAsType(source, R.id.daoyong, "field 'daoyong'", RadioButton.class);
    target.qita = finder.findRequiredViewAsType(source, R.id.qita, "field 'qita'", RadioButton.class);
    target.rgReason = finder.findRequiredViewAsType(source, R.id.rg_reason, "field 'rgReason'", RadioGroup.class);
    // The commit view is first found as a plain View for the listener, then cast to TextView for
    // the field.
    view = finder.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = finder.castView(view, R.id.commit, "field 'commit'", TextView.class);
    view2131231110 = view;
    // Quick repeated taps on commit are collapsed, so one tap sends at most one report.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131231460 = view;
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
    // A null target means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.saorao = null;
    target.seqing = null;
    target.sexbufu = null;
    target.laji = null;
    target.daoyong = null;
    target.qita = null;
    target.rgReason = null;
    target.commit = null;
    target.ivClose = null;

    // Listeners are removed so the views no longer hold a reference to the dialog after unbinding.
    view2131231110.setOnClickListener(null);
    view2131231110 = null;
    view2131231460.setOnClickListener(null);
    view2131231460 = null;

    this.target = null;
  }
}
