package com.mm.michat.home.ui.fragment;

import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;

/**
 * Binds UserHeadFragment's views (no annotation processor runs in this build, so this class stands where the
 * generated binding would).
 */
public class UserHeadFragment_ViewBinding<T extends UserHeadFragment> implements Unbinder {
  protected T target;

  public UserHeadFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.cover = finder.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.recordPreview = finder.findRequiredViewAsType(source, R.id.record_preview, "field 'recordPreview'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cover = null;
    target.recordPreview = null;

    this.target = null;
  }
}
