package com.mm.michat.personal.ui.activity;

import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.widget.RoundImageView;

/**
 * Binds the views of SetUserInfoActivity2. unbind clears them.
 */
public class SetUserInfoActivity2_ViewBinding<T extends SetUserInfoActivity2> implements Unbinder {
  protected T target;

  public SetUserInfoActivity2_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.stvNickname = finder.findRequiredViewAsType(source, R.id.stv_nickname, "field 'stvNickname'", SuperTextView.class);
    target.stvBirthday = finder.findRequiredViewAsType(source, R.id.stv_birthday, "field 'stvBirthday'", SuperTextView.class);
    target.stvHeight = finder.findRequiredViewAsType(source, R.id.stv_height, "field 'stvHeight'", SuperTextView.class);
    target.stvWork = finder.findRequiredViewAsType(source, R.id.stv_work, "field 'stvWork'", SuperTextView.class);
    target.stvArea = finder.findRequiredViewAsType(source, R.id.stv_area, "field 'stvArea'", SuperTextView.class);
    target.stvInterest = finder.findRequiredViewAsType(source, R.id.stv_interest, "field 'stvInterest'", SuperTextView.class);
    target.stvMemotext = finder.findRequiredViewAsType(source, R.id.stv_memotext, "field 'stvMemotext'", SuperTextView.class);
    target.stvWc = finder.findRequiredViewAsType(source, R.id.stv_wc, "field 'stvWc'", SuperTextView.class);
    target.stvbindweixin = finder.findRequiredViewAsType(source, R.id.stvbindweixin, "field 'stvbindweixin'", SuperTextView.class);
    target.stvbindqq = finder.findRequiredViewAsType(source, R.id.stvbindqq, "field 'stvbindqq'", SuperTextView.class);
    target.stv_soundpricecid = finder.findRequiredViewAsType(source, R.id.soundpricecid, "field 'stv_soundpricecid'", SuperTextView.class);
    target.stv_videopricecid = finder.findRequiredViewAsType(source, R.id.videopricecid, "field 'stv_videopricecid'", SuperTextView.class);
    target.layoutCheck = finder.findRequiredViewAsType(source, R.id.layout_check, "field 'layoutCheck'", RelativeLayout.class);
    target.layoutMakemoney = finder.findRequiredViewAsType(source, R.id.layout_makemoney, "field 'layoutMakemoney'", RelativeLayout.class);
    target.layoutPrice = finder.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
    target.linearLayout = finder.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.ivHeadpho = finder.findRequiredViewAsType(source, R.id.iv_headpho, "field 'ivHeadpho'", RoundImageView.class);
    target.ivCheckheadpho = finder.findRequiredViewAsType(source, R.id.iv_checkheadpho, "field 'ivCheckheadpho'", RoundImageView.class);
    target.addheadpho = finder.findRequiredViewAsType(source, R.id.addheadpho, "field 'addheadpho'", ImageButton.class);
    target.addcheckheadpho = finder.findRequiredViewAsType(source, R.id.addcheckheadpho, "field 'addcheckheadpho'", ImageButton.class);
    target.sbVideopricecid = finder.findRequiredViewAsType(source, R.id.sb_videopricecid, "field 'sbVideopricecid'", SwitchButton.class);
    target.sbSoundpricecid = finder.findRequiredViewAsType(source, R.id.sb_soundpricecid, "field 'sbSoundpricecid'", SwitchButton.class);
    target.sbCanxxoo = finder.findRequiredViewAsType(source, R.id.sb_canxxoo, "field 'sbCanxxoo'", SwitchButton.class);
    target.tvMemotime = finder.findRequiredViewAsType(source, R.id.tv_memotime, "field 'tvMemotime'", TextView.class);
    target.ibPlay = finder.findRequiredViewAsType(source, R.id.ib_play, "field 'ibPlay'", ImageButton.class);
    target.seekbarTime = finder.findRequiredViewAsType(source, R.id.seekbar_time, "field 'seekbarTime'", AppCompatSeekBar.class);
    target.layoutHasmemovoice = finder.findRequiredViewAsType(source, R.id.layout_hasmemovoice, "field 'layoutHasmemovoice'", RelativeLayout.class);
    target.layoutNomemovoice = finder.findRequiredViewAsType(source, R.id.layout_nomemovoice, "field 'layoutNomemovoice'", RelativeLayout.class);
    target.rbSpinsterhood = finder.findRequiredViewAsType(source, R.id.rb_spinsterhood, "field 'rbSpinsterhood'", RadioButton.class);
    target.rbMarried = finder.findRequiredViewAsType(source, R.id.rb_married, "field 'rbMarried'", RadioButton.class);
    target.rbDivorced = finder.findRequiredViewAsType(source, R.id.rb_divorced, "field 'rbDivorced'", RadioButton.class);
    target.rgMarried = finder.findRequiredViewAsType(source, R.id.rg_married, "field 'rgMarried'", RadioGroup.class);
    target.ibTranscribe = finder.findRequiredViewAsType(source, R.id.ib_transcribe, "field 'ibTranscribe'", ImageButton.class);
    target.tvReference = finder.findRequiredViewAsType(source, R.id.tv_reference, "field 'tvReference'", TextView.class);
    target.ibReplace = finder.findRequiredViewAsType(source, R.id.ib_replace, "field 'ibReplace'", ImageButton.class);
    target.ibHowtomakemoney = finder.findRequiredViewAsType(source, R.id.ib_howtomakemoney, "field 'ibHowtomakemoney'", ImageButton.class);
    target.divider01 = finder.findRequiredViewAsType(source, R.id.divider01, "field 'divider01'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stvNickname = null;
    target.stvBirthday = null;
    target.stvHeight = null;
    target.stvWork = null;
    target.stvArea = null;
    target.stvInterest = null;
    target.stvMemotext = null;
    target.stvWc = null;
    target.stvbindweixin = null;
    target.stvbindqq = null;
    target.stv_soundpricecid = null;
    target.stv_videopricecid = null;
    target.layoutCheck = null;
    target.layoutMakemoney = null;
    target.layoutPrice = null;
    target.linearLayout = null;
    target.ivHeadpho = null;
    target.ivCheckheadpho = null;
    target.addheadpho = null;
    target.addcheckheadpho = null;
    target.sbVideopricecid = null;
    target.sbSoundpricecid = null;
    target.sbCanxxoo = null;
    target.tvMemotime = null;
    target.ibPlay = null;
    target.seekbarTime = null;
    target.layoutHasmemovoice = null;
    target.layoutNomemovoice = null;
    target.rbSpinsterhood = null;
    target.rbMarried = null;
    target.rbDivorced = null;
    target.rgMarried = null;
    target.ibTranscribe = null;
    target.tvReference = null;
    target.ibReplace = null;
    target.ibHowtomakemoney = null;
    target.divider01 = null;


    this.target = null;
  }
}
