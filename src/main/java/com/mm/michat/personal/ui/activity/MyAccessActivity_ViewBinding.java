package com.mm.michat.personal.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;

/**
 * Binds the views of MyAccessActivity. unbind clears them.
 */
public class MyAccessActivity_ViewBinding<T extends MyAccessActivity> implements Unbinder {
  protected T target;

  public MyAccessActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.easyrecyclerview = finder.findRequiredViewAsType(source, R.id.easyrecyclerview, "field 'easyrecyclerview'", EasyRecyclerView.class);
    target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.layoutHint = finder.findRequiredViewAsType(source, R.id.layout_hint, "field 'layoutHint'", RelativeLayout.class);
    target.tvNoVipHint = finder.findRequiredViewAsType(source, R.id.tv_no_vip_hint, "field 'tvNoVipHint'", TextView.class);
    target.layoutOpenvip = finder.findRequiredViewAsType(source, R.id.layout_openvip, "field 'layoutOpenvip'", RelativeLayout.class);
    target.tvOpenvip = finder.findRequiredViewAsType(source, R.id.tv_openvip, "field 'tvOpenvip'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrecyclerview = null;
    target.tvCount = null;
    target.layoutHint = null;
    target.tvNoVipHint = null;
    target.layoutOpenvip = null;
    target.tvOpenvip = null;


    this.target = null;
  }
}
