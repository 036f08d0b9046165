package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;

/**
 * Binds OtherUserPhotoActivity's views (no annotation processor runs in this build, so this class stands where the
 * generated binding would).
 */
public class OtherUserPhotoActivity_ViewBinding<T extends OtherUserPhotoActivity> implements Unbinder {
  protected T target;

  public OtherUserPhotoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerview = null;

    this.target = null;
  }
}
