/*
 * Binds CommentDialog's header image, header layout and honors list to views in the source, and
 * sends clicks on the follow button and the cancel text to the dialog's onViewClicked. The dialog
 * has no fields for the follow and cancel views; they are kept here only so their listeners can be
 * removed later. unbind clears the three dialog fields and both listeners, and can be called only
 * once.
 */
package com.mm.michat.home.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;

public class CommentDialog_ViewBinding<T extends CommentDialog> implements Unbinder {
  protected T target;

  private View rbFollowView;

  private View tvCancelView;

  public CommentDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.civFriendhead = finder.findRequiredViewAsType(source, R.id.civ_friendhead, "field 'civFriendhead'", CircleImageView.class);
    target.rlHeadpho = finder.findRequiredViewAsType(source, R.id.rl_headpho, "field 'rlHeadpho'", RelativeLayout.class);
    target.easyrectclerviewHonors = finder.findRequiredViewAsType(source, R.id.easyrectclerview_honors, "field 'easyrectclerviewHonors'", EasyRecyclerView.class);
    // The description names only the method because no dialog field receives this view.
    view = finder.findRequiredView(source, R.id.rb_follow, "method 'onViewClicked'");
    rbFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views call the same method, so onViewClicked has to tell them apart by
        // v's id.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civFriendhead = null;
    target.rlHeadpho = null;
    target.easyrectclerviewHonors = null;

    rbFollowView.setOnClickListener(null);
    rbFollowView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    this.target = null;
  }
}
