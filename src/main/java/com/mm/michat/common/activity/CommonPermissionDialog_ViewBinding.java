/*
 * Binds CommonPermissionDialog's hint views and its two buttons by id, and routes clicks on the
 * commit and cancel buttons to onViewClicked. The constructor fills the target's fields and keeps
 * its own references to the two clickable views. unbind nulls the fields, detaches the listeners
 * and may run only once.
 */
package com.mm.michat.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

public class CommonPermissionDialog_ViewBinding<T extends CommonPermissionDialog> implements Unbinder {
  protected T target;

  private View rbCommitView;
  private View rbCancleView;

  public CommonPermissionDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;


    target.ivPmtype = finder.findRequiredViewAsType(source, R.id.iv_pmtype, "field 'ivPmtype'", ImageView.class);
    target.tvHintcontent = finder.findRequiredViewAsType(source, R.id.tv_hintcontent, "field 'tvHintcontent'", TextView.class);
    View view;
    // Each button is found once as a plain View, kept for unbind and cast to RoundButton for the
    // field; castView throws if the layout uses another type.
    view = finder.findRequiredView(source, R.id.rb_commit, "field 'rbCommit' and method 'onViewClicked'");
    target.rbCommit = finder.castView(view, R.id.rb_commit, "field 'rbCommit'", RoundButton.class);
    rbCommitView = view;
    // Both listeners call the same onViewClicked, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_cancle, "field 'rbCancle' and method 'onViewClicked'");
    target.rbCancle = finder.castView(view, R.id.rb_cancle, "field 'rbCancle'", RoundButton.class);
    rbCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPermissiondialog = finder.findRequiredViewAsType(source, R.id.ll_permissiondialog, "field 'llPermissiondialog'", LinearLayout.class);
    target.tvHinttilte = finder.findRequiredViewAsType(source, R.id.tv_hinttilte, "field 'tvHinttilte'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPmtype = null;
    target.tvHintcontent = null;
    target.rbCommit = null;
    target.rbCancle = null;
    target.llPermissiondialog = null;
    target.tvHinttilte = null;

    // The listeners are detached before the references are dropped, since after nulling there
    // would be nothing left to detach them from.
    rbCommitView.setOnClickListener(null);
    rbCommitView = null;
    rbCancleView.setOnClickListener(null);
    rbCancleView = null;

    this.target = null;
  }
}
