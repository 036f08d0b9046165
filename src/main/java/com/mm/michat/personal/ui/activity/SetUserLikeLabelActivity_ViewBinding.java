/*
 * Binds the label-picker screen's views to its activity's fields and routes taps on the commit and
 * skip views through debounced listeners to the activity's single onViewClicked handler. The
 * constructor looks up every view by its layout ID and keeps the two clickable views. unbind then
 * clears the activity's fields, detaches those listeners and drops the activity reference, and it
 * must run at most once.
 */
package com.mm.michat.personal.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.widget.FlowLayout;

public class SetUserLikeLabelActivity_ViewBinding<T extends SetUserLikeLabelActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the commit view.
   */
  private View rbCommitView;

  private View tvSkipView;

  /**
   * Each lookup fails at once if the ID is missing from the layout or has the wrong type, so a
   * renamed layout ID shows up as soon as the screen opens.
   */
  public SetUserLikeLabelActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.labelflowlayout = finder.findRequiredViewAsType(source, R.id.labelflowlayout, "field 'labelflowlayout'", FlowLayout.class);
    target.llTitle = finder.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.rb_commit, "field 'rbCommit' and method 'onViewClicked'");
    target.rbCommit = finder.castView(view, R.id.rb_commit, "field 'rbCommit'", TextView.class);
    rbCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = finder.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlContent = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.labelflowlayout = null;
    target.llTitle = null;
    target.rbCommit = null;
    target.tvSkip = null;
    target.rlContent = null;

    rbCommitView.setOnClickListener(null);
    rbCommitView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;

    this.target = null;
  }
}
