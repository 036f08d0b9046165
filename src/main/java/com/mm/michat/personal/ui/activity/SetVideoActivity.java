package com.mm.michat.personal.ui.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.PersonalInfo;
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.utils.manager.UserIntentManager;

/**
 * Call settings: whether others may start a video call and a voice call with the own user
 * ("1"/"0" on the profile), and the way to the own call prices. A switch that could not be saved
 * goes back to its old state.
 */
public class SetVideoActivity extends MichatBaseActivity {

    private SwitchButton sbVideo;
    private SwitchButton sbVoice;
    private final UserService userService = new UserService();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_video;
    }

    @Override
    protected void initTopTitleBar() {
        titleBar.setLeftImage(R.drawable.app_arrow_left_white);
        titleBar.setCenterText(getString(R.string.personal_title_call_setting), R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarBackColor(R.color.colorPrimary);
        titleBar.setTitleBarCall(this);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        sbVideo = findViewById(R.id.sb_canvideo);
        sbVoice = findViewById(R.id.sb_canvoice);
        sbVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                userService.setCanvideo(isChecked ? "1" : "0", new SwitchCallback(sbVideo, isChecked));
            }
        });
        sbVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                userService.setCanvoice(isChecked ? "1" : "0", new SwitchCallback(sbVoice, isChecked));
            }
        });
        findViewById(R.id.layout_price).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserIntentManager.navSetUserPrice(SetVideoActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
        userService.getUserinfoByself(new ReqCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo info) {
                sbVideo.setCheckedNoEvent(!"0".equals(info.canvideo));
                sbVoice.setCheckedNoEvent(!"0".equals(info.canvoice));
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /** Keeps the session in step on success and puts the switch back on failure. */
    private class SwitchCallback implements ReqCallback<String> {
        private final SwitchButton button;
        private final boolean checked;

        SwitchCallback(SwitchButton button, boolean checked) {
            this.button = button;
            this.checked = checked;
        }

        @Override
        public void onSuccess(String result) {
            if (button == sbVideo) {
                UserSession.saveCanVideo(checked ? "1" : "0");
            } else {
                UserSession.saveCanVoice(checked ? "1" : "0");
            }
            ToastUtil.showShortToastCenter(getString(R.string.personal_saved));
        }

        @Override
        public void onFail(int code, String msg) {
            button.setCheckedNoEvent(!checked);
            ToastUtil.showShortToastCenter(StringUtil.isEmpty(msg) ? getString(R.string.net_fail) : msg);
        }
    }
}
