package com.mm.michat.personal.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

/**
 * Binds the views of VipActivity. unbind clears them.
 */
public class VipActivity_ViewBinding<T extends VipActivity> implements Unbinder {
  protected T target;

  public VipActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.svUserinfo = finder.findRequiredViewAsType(source, R.id.sv_userinfo, "field 'svUserinfo'", ScrollView.class);
    target.ivEmpty = finder.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.rbReLoad = finder.findRequiredViewAsType(source, R.id.rb_re_load, "field 'rbReLoad'", RoundButton.class);
    target.card_vip = finder.findRequiredViewAsType(source, R.id.card_vip, "field 'card_vip'", ImageView.class);
    target.card_svip = finder.findRequiredViewAsType(source, R.id.card_svip, "field 'card_svip'", ImageView.class);
    target.bg_iv_svip = finder.findRequiredViewAsType(source, R.id.bg_iv_svip, "field 'bg_iv_svip'", ImageView.class);
    target.bg_iv_vip = finder.findRequiredViewAsType(source, R.id.bg_iv_vip, "field 'bg_iv_vip'", ImageView.class);
    target.iv_select_vip = finder.findRequiredViewAsType(source, R.id.iv_select_vip, "field 'iv_select_vip'", ImageView.class);
    target.iv_select_svip = finder.findRequiredViewAsType(source, R.id.iv_select_svip, "field 'iv_select_svip'", ImageView.class);
    target.tv_vip_data = finder.findRequiredViewAsType(source, R.id.tv_vip_data, "field 'tv_vip_data'", TextView.class);
    target.tv_svip_data = finder.findRequiredViewAsType(source, R.id.tv_svip_data, "field 'tv_svip_data'", TextView.class);
    target.iv_ali_pay = finder.findRequiredViewAsType(source, R.id.iv_ali_pay, "field 'iv_ali_pay'", Button.class);
    target.iv_wx_pay = finder.findRequiredViewAsType(source, R.id.iv_wx_pay, "field 'iv_wx_pay'", Button.class);
    target.tv_vip = finder.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    target.tv_svip = finder.findRequiredViewAsType(source, R.id.tv_svip, "field 'tv_svip'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.svUserinfo = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.rbReLoad = null;
    target.card_vip = null;
    target.card_svip = null;
    target.bg_iv_svip = null;
    target.bg_iv_vip = null;
    target.iv_select_vip = null;
    target.iv_select_svip = null;
    target.tv_vip_data = null;
    target.tv_svip_data = null;
    target.iv_ali_pay = null;
    target.iv_wx_pay = null;
    target.tv_vip = null;
    target.tv_svip = null;


    this.target = null;
  }
}
