/*
 * Binds a CallDialog's views: the constructor looks up five required views through the finder and
 * stores them in the target's fields, then gives two more views click listeners that both forward
 * to target.onViewClicked, so the target tells them apart by the clicked view. unbind undoes all
 * of this and may run only once per binding.
 */
package com.mm.michat.call.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.widget.CircleImageView;

public class CallDialog_ViewBinding<T extends CallDialog> implements Unbinder {
  protected T target;

  private View view2131231881;

  private View view2131231840;

  /**
   * Each required lookup fails during construction if source lacks the id; the quoted string names
   * the field or method in that failure's message.
   */
  public CallDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.civFriendhead = finder.findRequiredViewAsType(source, R.id.img_head1, "field 'civFriendhead'", CircleImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_label = finder.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    view2131231881 = finder.findRequiredView(source, R.id.ll_hang, "method 'onViewClicked'");
    view2131231881.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131231840 = finder.findRequiredView(source, R.id.ll_answer, "method 'onViewClicked'");
    view2131231840.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civFriendhead = null;
    target.tv_name = null;
    target.tv_label = null;
    target.tv_title = null;
    target.tv_price = null;

    // Removing the listeners drops the anonymous classes that hold target, so these views no
    // longer reach the dialog.
    view2131231881.setOnClickListener(null);
    view2131231881 = null;
    view2131231840.setOnClickListener(null);
    view2131231840 = null;

    this.target = null;
  }
}
