/*
 * Shows a centered dialog where the user picks a gender, may type an invitation code and confirms
 * the registration agreement, then posts a LoginEvent.ChoosesexEvent on the default EventBus and
 * dismisses itself. ChooseSexDialog_ViewBinding fills in the view fields and routes their clicks
 * into onViewClicked, while the agreement checkbox reports to onCheckedChanged. Both paths restyle
 * the commit button by recolouring its GradientDrawable background: when the box toggles, and when
 * a gender is picked while the box is checked. The sex field is the shared state between the
 * panels and commit; it is unset until a gender panel is tapped, and commit is refused while it is
 * empty.
 */
package com.mm.michat.login.ui.dialog;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.widget.BaseCenterDialog;
import com.mm.michat.login.event.LoginEvent;
import com.mm.michat.personal.utils.manager.UserIntentManager;

import org.greenrobot.eventbus.EventBus;

public class ChooseSexDialog extends BaseCenterDialog implements CompoundButton.OnCheckedChangeListener {

    // Views are bound by ChooseSexDialog_ViewBinding
    ImageView ivBack;
    LinearLayout llChoosesex;
    RelativeLayout rlTitle;
    RelativeLayout rlMan;
    RelativeLayout rlLady;
    EditText etInvieationcode;
    TextView rbCommit;
    ProgressBar progress;
    RelativeLayout layoutChoosesex;
    TextView tvUseagreement2;
    RelativeLayout layoutUseagreement;
    Unbinder unbinder;

    /**
     * Holds "1" after the man panel is tapped or "2" after the lady panel is tapped; only the
     * commit branch reads it.
     */
    private String sex;
    private String password;
    private boolean thirdlogin = false; //是否第三方登录
    private String thirdlogintype = ""; //第三方登录类型
    private String invite_num = ""; //邀请码
    CheckBox cbHint; //是否阅读协议

    /**
     * Agreement page address read from the sys_setting preferences in bindView; when it is empty,
     * a fixed fallback page opens instead.
     */
    private String protocol_url = "";

    public ChooseSexDialog() {

    }

    /**
     * The login type given here is forwarded in the event on commit; with the no-argument
     * constructor it stays empty.
     */
    public ChooseSexDialog(boolean thirdlogin, String thirdlogintype) {
        this.thirdlogin = thirdlogin;
        this.thirdlogintype = thirdlogintype;
    }

    @Override
    public void bindView(View v) {
        // Binding comes first because every following line dereferences a bound field.
        unbinder = ButterKnife.bind(this, v);
        rlMan.setBackgroundResource(R.drawable.bg_choosesex_unselect);
        rlLady.setBackgroundResource(R.drawable.bg_choosesex_unselect);

        // Tints the current background grey so commit looks inactive until a gender is chosen; the
        // cast fails if the background is any other drawable type.
        GradientDrawable gd = (GradientDrawable) rbCommit.getBackground();
        gd.setColor(getResources().getColor(R.color.TextColorbf));
        rbCommit.setBackgroundResource(R.drawable.bg_commit);
        rbCommit.setTextColor(getResources().getColor(R.color.white));

        SPUtil spUtil = new SPUtil("sys_setting");
        protocol_url = spUtil.getString("protocol_url", "");

        // The box starts checked and the listener is attached only afterwards, so this initial
        // check does not run onCheckedChanged and the button keeps the grey set above.
        cbHint.setChecked(true);
        cbHint.setOnCheckedChangeListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder stored here replaces any earlier one and is the one onDestroyView releases.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.login_choosesex;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        GradientDrawable gd = (GradientDrawable) rbCommit.getBackground();
        // For cb_hint both branches replace this grey; any other id leaves the button untouched.
        int color = getResources().getColor(R.color.TextColorbf);
        switch (buttonView.getId()) {
            case R.id.cb_hint: //是否阅读协议
                // Checked gives the primary colour with white text, unchecked the divider colour
                // with title-bar text, so the button looks disabled while the agreement is not
                // accepted; the colour here does not depend on whether a gender is chosen.
                if (isChecked) {
                    color = getResources().getColor(R.color.colorPrimary);
                    rbCommit.setTextColor(getResources().getColor(R.color.white));

                } else {
                    color = getResources().getColor(R.color.DividerColor);
                    rbCommit.setTextColor(getResources().getColor(R.color.TitleBarTextColorPrimary));

                }
                gd.setColor(color);
                rbCommit.setBackgroundResource(R.drawable.bg_commit);
                break;

            default:
                break;
        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back only shows a hint toast; it does not close the dialog.
            case R.id.iv_back:
                Toast.makeText(getContext(), getResources().getString(R.string.choose_sex1), Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_man:
                rlMan.setBackgroundResource(R.drawable.bg_choosesex_selected);
                rlLady.setBackgroundResource(R.drawable.bg_choosesex_unselect);
                sex = "1";
                // Commit is highlighted only while the agreement is accepted; otherwise it keeps
                // its disabled look.
                if (cbHint.isChecked()){
                    GradientDrawable gd = (GradientDrawable) rbCommit.getBackground();
                    gd.setColor(getResources().getColor(R.color.colorPrimary));
                    rbCommit.setBackgroundResource(R.drawable.bg_commit);
                    rbCommit.setTextColor(getResources().getColor(R.color.white));
                }
                break;
            case R.id.rl_lady:
                rlMan.setBackgroundResource(R.drawable.bg_choosesex_unselect);
                rlLady.setBackgroundResource(R.drawable.bg_choosesex_selected);
                sex = "2";
                if (cbHint.isChecked()){
                    GradientDrawable gd = (GradientDrawable) rbCommit.getBackground();
                    gd.setColor(getResources().getColor(R.color.colorPrimary));
                    rbCommit.setBackgroundResource(R.drawable.bg_commit);
                    rbCommit.setTextColor(getResources().getColor(R.color.white));
                }
                break;
            case R.id.rb_commit:
                // Checks run in order, agreement first and then gender, each failing with a
                // centered toast and leaving the dialog open.
                if (!cbHint.isChecked()) {//未阅读协议
                    ToastUtil.showShortToastCenter(getResources().getString(R.string.protocol_no));
                    return;
                }

                if (StringUtil.isEmpty(sex)) {//未选择性别
                    ToastUtil.showShortToastCenter(getResources().getString(R.string.choose_sex));
                    return;
                }
                // Disabling the button before posting keeps a second tap from posting another
                // event before the dialog is gone.
                rbCommit.setClickable(false);
                // A blank or whitespace-only code becomes "", so the event never carries null
                // here.
                invite_num = etInvieationcode.getText().toString().trim();
                if (StringUtil.isEmpty(invite_num)) {
                    invite_num = "";
                }

                Log.e("ChooseSexDialog","tlol>>>onViewClicked>>thirdlogintype="+thirdlogintype);
                Log.e("ChooseSexDialog","tlol>>>onViewClicked>>sex="+sex);
                // Subscribers receive sex, the third-party login type and the invite code; the
                // dialog dismisses right away and waits for no result.
                EventBus.getDefault().post(new LoginEvent.ChoosesexEvent(sex, thirdlogintype, invite_num));
                dismiss();
                break;
            case R.id.tv_useagreement2: //注册协议
                // Opens the agreement in a web view, using the configured address when present and
                // the fixed fallback otherwise.
                if (!StringUtil.isEmpty(protocol_url)) {
                    UserIntentManager.navToWebViewActivity(null, getResources().getString(R.string.protocol), protocol_url, getContext(), "");
                } else {
                    UserIntentManager.navToWebViewActivity(null, getResources().getString(R.string.protocol), "http://api.protocol.example:8009/views/clientpage/regiter_protocol.php", getContext(), "");

                }


                break;
            default:
                break;
        }
    }
}
