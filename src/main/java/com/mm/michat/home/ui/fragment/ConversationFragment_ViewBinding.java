package com.mm.michat.home.ui.fragment;

import android.support.v4.view.ViewPager;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds ConversationFragment's views (no annotation processor runs in this build, so this class stands where the
 * generated binding would).
 */
public class ConversationFragment_ViewBinding<T extends ConversationFragment> implements Unbinder {
  protected T target;

  public ConversationFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.singletitle = finder.findRequiredViewAsType(source, R.id.singletitle, "field 'singletitle'", TextView.class);
    target.converMagicIndicator = finder.findRequiredViewAsType(source, R.id.converMagicIndicator, "field 'converMagicIndicator'", MagicIndicator.class);
    target.tvUnreader = finder.findRequiredViewAsType(source, R.id.tv_unreader, "field 'tvUnreader'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.singletitle = null;
    target.converMagicIndicator = null;
    target.tvUnreader = null;

    this.target = null;
  }
}
