package com.mm.michat.home.ui.activity;

import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.widget.MyRadioGroup;

/**
 * Binds FastVipActivity's views (no annotation processor runs in this build, so this class stands where the
 * generated binding would).
 */
public class FastVipActivity_ViewBinding<T extends FastVipActivity> implements Unbinder {
  protected T target;

  public FastVipActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ibClose = finder.findRequiredViewAsType(source, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    target.rgChanpin = finder.findRequiredViewAsType(source, R.id.rg_chanpin, "field 'rgChanpin'", MyRadioGroup.class);
    target.rbCommitpay = finder.findRequiredViewAsType(source, R.id.rb_commitpay, "field 'rbCommitpay'", RoundButton.class);
    target.rbAlipay = finder.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    target.rbWxpay = finder.findRequiredViewAsType(source, R.id.rb_wxpay, "field 'rbWxpay'", RadioButton.class);
    target.rgZhifufangshi = finder.findRequiredViewAsType(source, R.id.rg_zhifufangshi, "field 'rgZhifufangshi'", RadioGroup.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rbVip1 = finder.findRequiredViewAsType(source, R.id.rb_vip1, "field 'rbVip1'", RadioButton.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_Name, "field 'tvName'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_Price, "field 'tvPrice'", TextView.class);
    target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.rbVip2 = finder.findRequiredViewAsType(source, R.id.rb_vip2, "field 'rbVip2'", RadioButton.class);
    target.tvName2 = finder.findRequiredViewAsType(source, R.id.tv_Name2, "field 'tvName2'", TextView.class);
    target.tvPrice2 = finder.findRequiredViewAsType(source, R.id.tv_Price2, "field 'tvPrice2'", TextView.class);
    target.tvDesc2 = finder.findRequiredViewAsType(source, R.id.tv_desc2, "field 'tvDesc2'", TextView.class);
    target.rbVip3 = finder.findRequiredViewAsType(source, R.id.rb_vip3, "field 'rbVip3'", RadioButton.class);
    target.tvName3 = finder.findRequiredViewAsType(source, R.id.tv_Name3, "field 'tvName3'", TextView.class);
    target.tvPrice3 = finder.findRequiredViewAsType(source, R.id.tv_Price3, "field 'tvPrice3'", TextView.class);
    target.tvDesc3 = finder.findRequiredViewAsType(source, R.id.tv_desc3, "field 'tvDesc3'", TextView.class);
    target.more = finder.findRequiredViewAsType(source, R.id.more, "field 'more'", RoundButton.class);
    target.layoutVip3 = finder.findRequiredViewAsType(source, R.id.layout_vip3, "field 'layoutVip3'", RelativeLayout.class);
    target.layoutVip2 = finder.findRequiredViewAsType(source, R.id.layout_vip2, "field 'layoutVip2'", RelativeLayout.class);
    target.layoutVip1 = finder.findRequiredViewAsType(source, R.id.layout_vip1, "field 'layoutVip1'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ibClose = null;
    target.rgChanpin = null;
    target.rbCommitpay = null;
    target.rbAlipay = null;
    target.rbWxpay = null;
    target.rgZhifufangshi = null;
    target.tvTitle = null;
    target.rbVip1 = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvDesc = null;
    target.rbVip2 = null;
    target.tvName2 = null;
    target.tvPrice2 = null;
    target.tvDesc2 = null;
    target.rbVip3 = null;
    target.tvName3 = null;
    target.tvPrice3 = null;
    target.tvDesc3 = null;
    target.more = null;
    target.layoutVip3 = null;
    target.layoutVip2 = null;
    target.layoutVip1 = null;

    this.target = null;
  }
}
