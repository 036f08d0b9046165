package com.mm.michat.home.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

/**
 * Binds TrendsListFragmentTT's views (no annotation processor runs in this build, so this class stands where the
 * generated binding would).
 */
public class TrendsListFragmentTT_ViewBinding<T extends TrendsListFragmentTT> implements Unbinder {
  protected T target;

  public TrendsListFragmentTT_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", EasyRecyclerView.class);
    target.rbReLoad = finder.findRequiredViewAsType(source, R.id.rb_reloading, "field 'rbReLoad'", RoundButton.class);
    target.ivEmpty = finder.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.ivAddtrends = finder.findRequiredViewAsType(source, R.id.iv_addtrends, "field 'ivAddtrends'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.rbReLoad = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.ivAddtrends = null;

    this.target = null;
  }
}
