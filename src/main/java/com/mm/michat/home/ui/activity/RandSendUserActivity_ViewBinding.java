package com.mm.michat.home.ui.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

/**
 * Binds RandSendUserActivity's views (no annotation processor runs in this build, so this class stands where the
 * generated binding would).
 */
public class RandSendUserActivity_ViewBinding<T extends RandSendUserActivity> implements Unbinder {
  protected T target;

  public RandSendUserActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
    target.llSaydialog = finder.findRequiredViewAsType(source, R.id.ll_saydialog, "field 'llSaydialog'", RelativeLayout.class);
    target.rbSendmessage = finder.findRequiredViewAsType(source, R.id.rb_sendmessage, "field 'rbSendmessage'", RoundButton.class);
    target.spinnerLayout = finder.findRequiredViewAsType(source, R.id.spinnerLayout, "field 'spinnerLayout'", RelativeLayout.class);
    target.txtChangeRecommand = finder.findRequiredViewAsType(source, R.id.txt_change_recommand, "field 'txtChangeRecommand'", TextView.class);
    target.niceSpinner = finder.findRequiredViewAsType(source, R.id.niceSpinner, "field 'niceSpinner'", Spinner.class);
    target.etSayhellow = finder.findRequiredViewAsType(source, R.id.et_sayhellow, "field 'etSayhellow'", EditText.class);
    target.ivBgrandsend = finder.findRequiredViewAsType(source, R.id.iv_bgrandsend, "field 'ivBgrandsend'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivClose = null;
    target.easyrectclerview = null;
    target.llSaydialog = null;
    target.rbSendmessage = null;
    target.spinnerLayout = null;
    target.txtChangeRecommand = null;
    target.niceSpinner = null;
    target.etSayhellow = null;
    target.ivBgrandsend = null;

    this.target = null;
  }
}
