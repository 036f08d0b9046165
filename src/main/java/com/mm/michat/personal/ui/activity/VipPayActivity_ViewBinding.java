package com.mm.michat.personal.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;

/**
 * Binds the views of VipPayActivity. unbind clears them.
 */
public class VipPayActivity_ViewBinding<T extends VipPayActivity> implements Unbinder {
  protected T target;

  public VipPayActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivVipimg = finder.findRequiredViewAsType(source, R.id.iv_vipimg, "field 'ivVipimg'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNamenext = finder.findRequiredViewAsType(source, R.id.tv_namenext, "field 'tvNamenext'", TextView.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.divider = finder.findRequiredViewAsType(source, R.id.divider, "field 'divider'", View.class);
    target.stvWeixin = finder.findRequiredViewAsType(source, R.id.stv_weixin, "field 'stvWeixin'", SuperTextView.class);
    target.stvYinhangka = finder.findRequiredViewAsType(source, R.id.stv_yinhangka, "field 'stvYinhangka'", SuperTextView.class);
    target.stvZhifubao = finder.findRequiredViewAsType(source, R.id.stv_zhifubao, "field 'stvZhifubao'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivVipimg = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvNamenext = null;
    target.tvHint = null;
    target.divider = null;
    target.stvWeixin = null;
    target.stvYinhangka = null;
    target.stvZhifubao = null;


    this.target = null;
  }
}
