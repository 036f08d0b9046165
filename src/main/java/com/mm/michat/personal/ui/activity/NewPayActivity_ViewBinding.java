package com.mm.michat.personal.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;

/**
 * Binds the views of NewPayActivity. unbind clears them.
 */
public class NewPayActivity_ViewBinding<T extends NewPayActivity> implements Unbinder {
  protected T target;

  public NewPayActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.rb_my = finder.findRequiredViewAsType(source, R.id.rb_my, "field 'rb_my'", RadioButton.class);
    target.rb_other = finder.findRequiredViewAsType(source, R.id.rb_other, "field 'rb_other'", RadioButton.class);
    target.et_other_id = finder.findRequiredViewAsType(source, R.id.et_other_id, "field 'et_other_id'", EditText.class);
    target.tv_pay_1 = finder.findRequiredViewAsType(source, R.id.tv_pay_1, "field 'tv_pay_1'", TextView.class);
    target.tv_pay_2 = finder.findRequiredViewAsType(source, R.id.tv_pay_2, "field 'tv_pay_2'", TextView.class);
    target.tv_pay_3 = finder.findRequiredViewAsType(source, R.id.tv_pay_3, "field 'tv_pay_3'", TextView.class);
    target.tv_pay_4 = finder.findRequiredViewAsType(source, R.id.tv_pay_4, "field 'tv_pay_4'", TextView.class);
    target.ll_ali = finder.findRequiredViewAsType(source, R.id.ll_ali, "field 'll_ali'", LinearLayout.class);
    target.iv_alipay = finder.findRequiredViewAsType(source, R.id.iv_alipay, "field 'iv_alipay'", ImageView.class);
    target.iv_ali = finder.findRequiredViewAsType(source, R.id.iv_ali, "field 'iv_ali'", ImageView.class);
    target.tv_ali = finder.findRequiredViewAsType(source, R.id.tv_ali, "field 'tv_ali'", TextView.class);
    target.ll_wx = finder.findRequiredViewAsType(source, R.id.ll_wx, "field 'll_wx'", LinearLayout.class);
    target.iv_vxpay = finder.findRequiredViewAsType(source, R.id.iv_vxpay, "field 'iv_vxpay'", ImageView.class);
    target.iv_wx = finder.findRequiredViewAsType(source, R.id.iv_wx, "field 'iv_wx'", ImageView.class);
    target.text_wx = finder.findRequiredViewAsType(source, R.id.text_wx, "field 'text_wx'", TextView.class);
    target.tv_wx = finder.findRequiredViewAsType(source, R.id.tv_wx, "field 'tv_wx'", TextView.class);
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rb_my = null;
    target.rb_other = null;
    target.et_other_id = null;
    target.tv_pay_1 = null;
    target.tv_pay_2 = null;
    target.tv_pay_3 = null;
    target.tv_pay_4 = null;
    target.ll_ali = null;
    target.iv_alipay = null;
    target.iv_ali = null;
    target.tv_ali = null;
    target.ll_wx = null;
    target.iv_vxpay = null;
    target.iv_wx = null;
    target.text_wx = null;
    target.tv_wx = null;
    target.easyrectclerview = null;


    this.target = null;
  }
}
