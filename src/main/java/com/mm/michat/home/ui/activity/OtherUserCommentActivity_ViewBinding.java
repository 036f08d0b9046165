package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;

/**
 * Binds OtherUserCommentActivity's views (no annotation processor runs in this build, so this class stands where the
 * generated binding would).
 */
public class OtherUserCommentActivity_ViewBinding<T extends OtherUserCommentActivity> implements Unbinder {
  protected T target;

  public OtherUserCommentActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.easyrectclerviewHonors = finder.findRequiredViewAsType(source, R.id.easyrectclerview_honors, "field 'easyrectclerviewHonors'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerviewHonors = null;

    this.target = null;
  }
}
