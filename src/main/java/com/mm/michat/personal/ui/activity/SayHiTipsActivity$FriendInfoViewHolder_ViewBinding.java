/*
 * Binds the three view fields of a SayHiTipsActivity greeting row by id and type, using the same
 * ids the holder's constructor resolves with $(). A missing or mistyped view fails during binding.
 * unbind clears the fields and then target, so calling it twice throws IllegalStateException.
 */
package com.mm.michat.personal.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;

public class SayHiTipsActivity$FriendInfoViewHolder_ViewBinding<T extends SayHiTipsActivity.FriendInfoViewHolder> implements Unbinder {
  protected T target;

  public SayHiTipsActivity$FriendInfoViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_hint = finder.findRequiredViewAsType(source, R.id.iv_hint, "field 'iv_hint'", ImageView.class);
    target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_hint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_hint = null;
    target.tv_content = null;
    target.tv_hint = null;

    this.target = null;
  }
}
