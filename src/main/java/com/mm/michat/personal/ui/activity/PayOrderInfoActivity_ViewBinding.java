package com.mm.michat.personal.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;

/**
 * Binds the views of PayOrderInfoActivity. unbind clears them.
 */
public class PayOrderInfoActivity_ViewBinding<T extends PayOrderInfoActivity> implements Unbinder {
  protected T target;

  public PayOrderInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivIcmoney = finder.findRequiredViewAsType(source, R.id.iv_icmoney, "field 'ivIcmoney'", ImageView.class);
    target.line1 = finder.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
    target.line2 = finder.findRequiredViewAsType(source, R.id.line2, "field 'line2'", LinearLayout.class);
    target.stvZhifubao = finder.findRequiredViewAsType(source, R.id.stv_zhifubao, "field 'stvZhifubao'", SuperTextView.class);
    target.stvWeixin = finder.findRequiredViewAsType(source, R.id.stv_weixin, "field 'stvWeixin'", SuperTextView.class);
    target.stvYinhangka = finder.findRequiredViewAsType(source, R.id.stv_yinhangka, "field 'stvYinhangka'", SuperTextView.class);
    target.layoutTitle2 = finder.findRequiredViewAsType(source, R.id.layout_title2, "field 'layoutTitle2'", LinearLayout.class);
    target.tvMoneydesc = finder.findRequiredViewAsType(source, R.id.tv_moneydesc, "field 'tvMoneydesc'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcmoney = null;
    target.line1 = null;
    target.line2 = null;
    target.stvZhifubao = null;
    target.stvWeixin = null;
    target.stvYinhangka = null;
    target.layoutTitle2 = null;
    target.tvMoneydesc = null;


    this.target = null;
  }
}
