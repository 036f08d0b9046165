package com.mm.michat.personal.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;

/**
 * Binds the views of VipChooseTimeActivity. unbind clears them.
 */
public class VipChooseTimeActivity_ViewBinding<T extends VipChooseTimeActivity> implements Unbinder {
  protected T target;

  public VipChooseTimeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
    target.easyrectclerviewViphint = finder.findRequiredViewAsType(source, R.id.easyrectclerview_viphint, "field 'easyrectclerviewViphint'", EasyRecyclerView.class);
    target.ivVipimg = finder.findRequiredViewAsType(source, R.id.iv_vipimg, "field 'ivVipimg'", ImageView.class);
    target.tvVipname = finder.findRequiredViewAsType(source, R.id.tv_vipname, "field 'tvVipname'", TextView.class);
    target.tvValidity = finder.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerview = null;
    target.easyrectclerviewViphint = null;
    target.ivVipimg = null;
    target.tvVipname = null;
    target.tvValidity = null;


    this.target = null;
  }
}
