/*
 * Butter Knife binding that, when constructed, looks up seven views in source by resource id and
 * assigns them, cast to their declared types, into the activity's package-private fields. unbind
 * nulls those fields and then drops the target, so a second unbind throws IllegalStateException.
 */
package com.mm.michat.liveroom.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.call.ui.widget.trtc.CallTRTCVideoLayoutManager;
import com.mm.michat.common.widget.CircleImageView;
import com.mm.michat.common.widget.MyGridView;

public class BlindDateActivity_ViewBinding<T extends BlindDateActivity> implements Unbinder {
  protected T target;

  public BlindDateActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.trtc = finder.findRequiredViewAsType(source, R.id.trtc, "field 'trtc'", CallTRTCVideoLayoutManager.class);
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.viewInfo = finder.findRequiredViewAsType(source, R.id.view_info, "field 'viewInfo'", LinearLayout.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvBillboard = finder.findRequiredViewAsType(source, R.id.tv_billboard, "field 'tvBillboard'", TextView.class);
    target.gvBillboard = finder.findRequiredViewAsType(source, R.id.gv_billboard, "field 'gvBillboard'", MyGridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind; target is cleared last, so any later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.trtc = null;
    target.ivHead = null;
    target.tvName = null;
    target.viewInfo = null;
    target.ivBack = null;
    target.tvBillboard = null;
    target.gvBillboard = null;

    this.target = null;
  }
}
