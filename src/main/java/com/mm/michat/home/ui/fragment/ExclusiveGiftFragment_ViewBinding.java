package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;

/**
 * Binds ExclusiveGiftFragment's views (no annotation processor runs in this build, so this class stands where the
 * generated binding would).
 */
public class ExclusiveGiftFragment_ViewBinding<T extends ExclusiveGiftFragment> implements Unbinder {
  protected T target;

  public ExclusiveGiftFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.easyrectclerviewGift = finder.findRequiredViewAsType(source, R.id.easyrectclerview_gift, "field 'easyrectclerviewGift'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerviewGift = null;

    this.target = null;
  }
}
