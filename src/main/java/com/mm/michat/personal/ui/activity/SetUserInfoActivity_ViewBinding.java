/*
 * Connects the views of SetUserInfoActivity's layout to that activity's fields, following
 * ButterKnife's Unbinder contract. The constructor looks up each view by resource id in the given
 * source and assigns it to the matching target field. unbind later clears every one of those
 * fields and drops the target, and it can succeed only once.
 */
package com.mm.michat.personal.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.widget.CircleImageView;
import com.mm.michat.common.widget.FlowLayout;

/**
 * T lets one binder serve SetUserInfoActivity and its subclasses. target is the instance whose
 * fields get filled, and it is null after unbind.
 */
public class SetUserInfoActivity_ViewBinding<T extends SetUserInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required, so a layout that lacks any of these ids makes Finder throw instead
   * of leaving a field null. The quoted field name is the text used in that error.
   */
  public SetUserInfoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The AsType variant also casts the found view to the given class, so an id that points to a
    // different widget type fails here.
    target.ll_voice = finder.findRequiredViewAsType(source, R.id.ll_voice, "field 'll_voice'", LinearLayout.class);
    target.layout_detailed = finder.findRequiredViewAsType(source, R.id.layout_detailed, "field 'layout_detailed'", RelativeLayout.class);
    target.ivHeadpho = finder.findRequiredViewAsType(source, R.id.iv_headpho, "field 'ivHeadpho'", CircleImageView.class);
    target.iv_voice = finder.findRequiredViewAsType(source, R.id.iv_voice, "field 'iv_voice'", ImageView.class);
    target.stv_edu = finder.findRequiredViewAsType(source, R.id.stv_edu, "field 'stv_edu'", TextView.class);
    // Plain findRequiredView returns an untyped View, used for fields that need no specific widget
    // type.
    target.addheadpho = finder.findRequiredView(source, R.id.addheadpho, "field 'addheadpho'");
    target.layout_edu = finder.findRequiredViewAsType(source, R.id.layout_edu, "field 'layout_edu'", RelativeLayout.class);
    target.faceAuthLayout = finder.findRequiredView(source, R.id.face_auth_layout, "field 'faceAuthLayout'");
    target.stvNickname = finder.findRequiredViewAsType(source, R.id.stv_nickname, "field 'stvNickname'", TextView.class);
    target.layoutNickname = finder.findRequiredViewAsType(source, R.id.layout_nickname, "field 'layoutNickname'", RelativeLayout.class);
    target.stvBirthday = finder.findRequiredViewAsType(source, R.id.stv_birthday, "field 'stvBirthday'", TextView.class);
    target.layoutBirthday = finder.findRequiredViewAsType(source, R.id.layout_birthday, "field 'layoutBirthday'", RelativeLayout.class);
    target.ll_video = finder.findRequiredView(source, R.id.ll_video, "field 'll_video'");
    target.stvArea = finder.findRequiredViewAsType(source, R.id.stv_area, "field 'stvArea'", TextView.class);
    target.layoutArea = finder.findRequiredViewAsType(source, R.id.layout_area, "field 'layoutArea'", RelativeLayout.class);
    target.stvHeight = finder.findRequiredViewAsType(source, R.id.stv_height, "field 'stvHeight'", TextView.class);
    target.layoutHeight = finder.findRequiredViewAsType(source, R.id.layout_height, "field 'layoutHeight'", RelativeLayout.class);
    target.stvWc = finder.findRequiredViewAsType(source, R.id.stv_wc, "field 'stvWc'", TextView.class);
    target.line_wc = finder.findRequiredView(source, R.id.line_wc, "field 'line_wc'");
    target.layoutWc = finder.findRequiredViewAsType(source, R.id.layout_wc, "field 'layoutWc'", RelativeLayout.class);
    target.stvInterest = finder.findRequiredViewAsType(source, R.id.stv_interest, "field 'stvInterest'", TextView.class);
    target.layoutInterest = finder.findRequiredViewAsType(source, R.id.layout_interest, "field 'layoutInterest'", RelativeLayout.class);
    target.stvWork = finder.findRequiredViewAsType(source, R.id.stv_work, "field 'stvWork'", TextView.class);
    target.layoutWork = finder.findRequiredViewAsType(source, R.id.layout_work, "field 'layoutWork'", RelativeLayout.class);
    target.stvMemotext = finder.findRequiredViewAsType(source, R.id.stv_memotext, "field 'stvMemotext'", TextView.class);
    target.layoutMemotext = finder.findRequiredView(source, R.id.layout_memotext, "field 'layoutMemotext'");
    target.rlCanxxoo = finder.findRequiredViewAsType(source, R.id.rl_canxxoo, "field 'rlCanxxoo'", RelativeLayout.class);
    target.tvCanxxoo = finder.findRequiredViewAsType(source, R.id.tv_canxxoo, "field 'tvCanxxoo'", TextView.class);
    target.layoutEmotion = finder.findRequiredViewAsType(source, R.id.layout_emotion, "field 'layoutEmotion'", RelativeLayout.class);
    target.tvEmotion = finder.findRequiredViewAsType(source, R.id.tv_emotion, "field 'tvEmotion'", TextView.class);
    target.labelHint = finder.findRequiredViewAsType(source, R.id.labelhint, "field 'labelHint'", TextView.class);
    target.selectLabel = finder.findRequiredViewAsType(source, R.id.selectlabel, "field 'selectLabel'", FlowLayout.class);
    target.layoutSelflabel = finder.findRequiredViewAsType(source, R.id.layout_selflabel, "field 'layoutSelflabel'", LinearLayout.class);
    target.tvLikelabelhint = finder.findRequiredViewAsType(source, R.id.tv_likelabelhint, "field 'tvLikelabelhint'", TextView.class);
    target.selectLikelabel = finder.findRequiredViewAsType(source, R.id.selectlikelabel, "field 'selectLikelabel'", FlowLayout.class);
    target.layoutLikelabel = finder.findRequiredView(source, R.id.layout_likelabel, "field 'layoutLikelabel'");
    target.layoutSelflikeable = finder.findRequiredViewAsType(source, R.id.layout_selflikeable, "field 'layoutSelflikeable'", LinearLayout.class);
    target.iv_headpho_video = finder.findRequiredViewAsType(source, R.id.iv_headpho_video, "field 'iv_headpho_video'", CircleImageView.class);
    target.divider03 = finder.findRequiredView(source, R.id.divider03, "field 'divider03'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind on a binder that is already cleared throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Nulling each field stops the activity from holding the views after unbinding. This list
    // mirrors the constructor one for one, so a field added there must also be cleared here.
    target.ll_voice = null;
    target.layout_detailed = null;
    target.ivHeadpho = null;
    target.iv_voice = null;
    target.stv_edu = null;
    target.addheadpho = null;
    target.layout_edu = null;
    target.faceAuthLayout = null;
    target.stvNickname = null;
    target.layoutNickname = null;
    target.stvBirthday = null;
    target.layoutBirthday = null;
    target.ll_video = null;
    target.stvArea = null;
    target.layoutArea = null;
    target.stvHeight = null;
    target.layoutHeight = null;
    target.stvWc = null;
    target.line_wc = null;
    target.layoutWc = null;
    target.stvInterest = null;
    target.layoutInterest = null;
    target.stvWork = null;
    target.layoutWork = null;
    target.stvMemotext = null;
    target.layoutMemotext = null;
    target.rlCanxxoo = null;
    target.tvCanxxoo = null;
    target.layoutEmotion = null;
    target.tvEmotion = null;
    target.labelHint = null;
    target.selectLabel = null;
    target.layoutSelflabel = null;
    target.tvLikelabelhint = null;
    target.selectLikelabel = null;
    target.layoutLikelabel = null;
    target.layoutSelflikeable = null;
    target.iv_headpho_video = null;
    target.divider03 = null;

    // Clearing target marks this binder as used, which the null check at the top of unbind relies
    // on.
    this.target = null;
  }
}
