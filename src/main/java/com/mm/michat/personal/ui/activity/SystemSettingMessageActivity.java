/*
 * Shows the notification settings screen. Four local sound and vibration switches are stored
 * through SPUtil as 1 or 0. The do-not-disturb enable flag, the follow flag and the start and end
 * times are server settings, each sent as one key through UserService.setUserConfig. initView
 * restores the local switches. initData restores the server settings first from a cached JSON
 * copy, then from a live getUserConfig request, and only then attaches this activity as the
 * switches' listener. A user toggle goes through onCheckedChanged, and a failed server write flips
 * that switch back. settime and the time picker share timepick, startIndex and endIndex.
 */
package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DoublePicker;

import com.mm.framework.klog.KLog;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.constants.AppConstants;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.UserConfigInfo;
import com.mm.michat.personal.entity.UserConstants;
import com.mm.michat.personal.service.UserService;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the checked-change listener itself, so one callback handles all six switches and
 * tells them apart by view id.
 */
public class SystemSettingMessageActivity extends MichatBaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.sb_newmsgvoice)
    SwitchButton sbNewmsgvoice;
    @BindView(R.id.sb_newmsgshake)
    SwitchButton sbNewmsgshake;
    @BindView(R.id.sb_newcallvoice)
    SwitchButton sbNewcallvoice;
    @BindView(R.id.sb_newcallshake)
    SwitchButton sbNewcallshake;
    @BindView(R.id.disturbenable)
    SwitchButton disturbenable;
    @BindView(R.id.ll_disturbenable)
    LinearLayout llDisturbenable;
    @BindView(R.id.stv_choosetime)
    SuperTextView stvChoosetime;
    @BindView(R.id.sb_fllowerhint)
    SwitchButton sbFllowerhint;
    @BindView(R.id.llfollowhint)
    LinearLayout llfollowhint;
    @BindView(R.id.ll_miandarao)
    LinearLayout llMiandarao;

    /**
     * Gates the success toasts in onCheckedChanged, which show only while this is false; every
     * server callback there resets it to false.
     */
    boolean getUserConfigOK = false;


    UserService service = new UserService();
    /**
     * First replaced by the parsed cache in initData, then by the live response when that response
     * carries newlistparam.
     */
    UserConfigInfo userConfigInfo = new UserConfigInfo();
    /**
     * One list feeds both picker columns. settime clears and refills it, so the picker is empty
     * until settime has run at least once.
     */
    List<String> timepick = new ArrayList<>();
    /**
     * Positions in UserConstants.TIMEPICKER. They keep their earlier value when the configured
     * start or end time matches no entry, and a pick in the picker also changes them.
     */
    private int startIndex = 23;
    private int endIndex = 8;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_systemmessagesetting;
    }

    @Override
    protected void initTopTitleBar() {
        
    }

    @Override
    protected void initView() {

        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        titleBar.setCenterText(getResources().getString(R.string.not_mani), R.color.colorPrimaryBgTextColor);
        titleBar.setLeftImage(R.drawable.app_arrow_left_white);
        titleBar.setTitleBarBackColor(R.color.colorPrimary);
        // Registers this activity for title-bar clicks, which is how the back arrow reaches
        // left_1_click.
        titleBar.setTitleBarCall(this);
        // Only a stored 1 shows a local switch as on; any other value shows it off.
        if (SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE) == 1) {
            sbNewmsgvoice.setCheckedImmediatelyNoEvent(true);
        } else {
            sbNewmsgvoice.setCheckedImmediatelyNoEvent(false);
        }

        if (SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VIRBRATOR) == 1) {
            sbNewmsgshake.setCheckedImmediatelyNoEvent(true);
        } else {
            sbNewmsgshake.setCheckedImmediatelyNoEvent(false);
        }

        if (SPUtil.readSystemSettingSP(SPUtil.NEW_CALL_VOICE) == 1) {
            sbNewcallvoice.setCheckedImmediatelyNoEvent(true);
        } else {
            sbNewcallvoice.setCheckedImmediatelyNoEvent(false);
        }

        if (SPUtil.readSystemSettingSP(SPUtil.NEW_CALL_VIRBRATOR) == 1) {
            sbNewcallshake.setCheckedImmediatelyNoEvent(true);
        } else {
            sbNewcallshake.setCheckedImmediatelyNoEvent(false);
        }

        // When the session's sex value is "2", the whole llMiandarao section is hidden.
        if (UserSession.getUserSex().equals("2")) {
            llMiandarao.setVisibility(View.GONE);
        } else {
            llMiandarao.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void left_1_click(boolean flag) {

        // The activity finishes before the base handler runs.
        finish();
        super.left_1_click(flag);
    }

    @Override
    protected void initData() {
        // The cached config JSON sits under the GET_USER_CONFIG key in the "michat_systemsetting"
        // preferences. An empty result skips the restore and goes straight to the live request.
        String userconfigjson = new SPUtil("michat_systemsetting").getString(HttpApi.UserConfig.GET_USER_CONFIG, "");
        if (!StringUtil.isEmpty(userconfigjson)) {
            userConfigInfo = UserConfigInfo.PaseJsonData(userconfigjson);

            if (userConfigInfo != null) {
                // In the cache path, follow_disturb "1" turns both switches on and shows the time
                // row and follow hint whatever not_disturb_enable holds.
                if (userConfigInfo.follow_disturb.equals("1")) {
                    sbFllowerhint.setCheckedNoEvent(true);
                    disturbenable.setCheckedNoEvent(true);
                    stvChoosetime.setVisibility(View.VISIBLE);
                    llfollowhint.setVisibility(View.VISIBLE);
                } else {
                    sbFllowerhint.setCheckedNoEvent(false);
                    if (userConfigInfo.not_disturb_enable.equals("1")) {
                        disturbenable.setCheckedNoEvent(true);
                        stvChoosetime.setVisibility(View.VISIBLE);
                        llfollowhint.setVisibility(View.VISIBLE);
                    } else {
                        disturbenable.setCheckedNoEvent(false);
                        stvChoosetime.setVisibility(View.GONE);
                        llfollowhint.setVisibility(View.GONE);
                    }
                }

                // The time label is filled only when the cache parsed into a config.
                settime(userConfigInfo);
            }
        }

        // The live response overrides the cached state but is ignored when its newlistparam is
        // null. A failure is only logged, so the cached state stays on screen.
        service.getUserConfig(new ReqCallback<UserConfigInfo>() {
            @Override
            public void onSuccess(UserConfigInfo info) {
                if (info.newlistparam != null) {
                    userConfigInfo = info;
                    if (info.follow_disturb.equals("1")) {
                        sbFllowerhint.setCheckedNoEvent(true);
                        disturbenable.setCheckedNoEvent(true);
                        stvChoosetime.setVisibility(View.VISIBLE);
                        llfollowhint.setVisibility(View.VISIBLE);
                        // Unlike the cache path, here not_disturb_enable "0" wins over
                        // follow_disturb "1". For example, follow "1" with enable "0" leaves the
                        // follow switch on, the do-not-disturb switch off and both rows hidden.
                        if (info.not_disturb_enable.equals("0")) {
                            disturbenable.setCheckedNoEvent(false);
                            stvChoosetime.setVisibility(View.GONE);
                            llfollowhint.setVisibility(View.GONE);

                        }
                    } else {
                        sbFllowerhint.setCheckedNoEvent(false);
                        if (info.not_disturb_enable.equals("1")) {
                            disturbenable.setCheckedNoEvent(true);
                            stvChoosetime.setVisibility(View.VISIBLE);
                            llfollowhint.setVisibility(View.VISIBLE);
                        } else {
                            disturbenable.setCheckedNoEvent(false);
                            stvChoosetime.setVisibility(View.GONE);
                            llfollowhint.setVisibility(View.GONE);
                        }
                    }

                    settime(userConfigInfo);
                }
            }

            @Override
            public void onFail(int i, String s) {
                KLog.d(s);
            }
        });

        // Listeners are attached only after the cached state is applied, so that restore never
        // reaches onCheckedChanged or sends a server write.
        disturbenable.setOnCheckedChangeListener(this);

        sbNewmsgvoice.setOnCheckedChangeListener(this);
        sbNewmsgshake.setOnCheckedChangeListener(this);
        sbNewcallvoice.setOnCheckedChangeListener(this);
        sbNewcallshake.setOnCheckedChangeListener(this);
        sbFllowerhint.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String value;
        switch (buttonView.getId()) {
            // The rows are shown or hidden at once, before the server answers. The request then
            // sends "1" or "0" for not_disturb_enable.
            case R.id.disturbenable:
                if (isChecked) {
                    value = "1";
                    stvChoosetime.setVisibility(View.VISIBLE);
                    llfollowhint.setVisibility(View.VISIBLE);
                } else {
                    value = "0";
                    stvChoosetime.setVisibility(View.GONE);
                    llfollowhint.setVisibility(View.GONE);
                }
                String finalValue = value;
                service.setUserConfig("not_disturb_enable", value, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (!getUserConfigOK) {
                            if (finalValue.equals("1")) {
                                ToastUtil.showShortToastCenter(s);
                            } else {
                                ToastUtil.showShortToastCenter(s);
                                // Turning do-not-disturb off also clears the follow switch, on
                                // screen only: no event fires and no follow_disturb request is
                                // sent.
                                sbFllowerhint.setCheckedNoEvent(false);
                            }
                        }
                        KLog.d(s);
                        getUserConfigOK = false;
                    }

                    @Override
                    public void onFail(int i, String s) {
                        // On failure the switch and the rows are restored to their old state
                        // without firing an event, so no second request follows.
                        disturbenable.setCheckedNoEvent(!isChecked);
                        stvChoosetime.setVisibility(!isChecked ? View.VISIBLE : View.GONE);
                        llfollowhint.setVisibility(!isChecked ? View.VISIBLE : View.GONE);
                        getUserConfigOK = false;
                    }
                });
                break;
            // The four local switches below only write 1 or 0 to SPUtil and show a toast; they
            // make no network call.
            case R.id.sb_newmsgvoice:
                if (isChecked) {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE, 1);
                    ToastUtil.showShortToastCenter(this, getResources().getString(R.string.start_message));
                } else {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE, 0);
                    ToastUtil.showShortToastCenter(this, getResources().getString(R.string.close_message));
                }
                break;
            case R.id.sb_newmsgshake:
                if (isChecked) {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_MESSAGE_VIRBRATOR, 1);
                    ToastUtil.showShortToastCenter(this, getResources().getString(R.string.start_shock));
                } else {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_MESSAGE_VIRBRATOR, 0);
                    ToastUtil.showShortToastCenter(this, getResources().getString(R.string.close_shock));
                }
                break;

            case R.id.sb_newcallvoice:
                if (isChecked) {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_CALL_VOICE, 1);
                    ToastUtil.showShortToastCenter(this, getResources().getString(R.string.start_voice));
                } else {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_CALL_VOICE, 0);
                    ToastUtil.showShortToastCenter(this, getResources().getString(R.string.close_voice));
                }
                break;

            case R.id.sb_newcallshake:
                if (isChecked) {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_CALL_VIRBRATOR, 1);
                    ToastUtil.showShortToastCenter(this, getResources().getString(R.string.start_shock));
                } else {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_CALL_VIRBRATOR, 0);
                    ToastUtil.showShortToastCenter(this, getResources().getString(R.string.close_shock));
                }
                break;
            case R.id.sb_fllowerhint:
                String followvalue;
                if (isChecked) {
                    followvalue = "1";
                } else {
                    followvalue = "0";
                }
                // Sends follow_disturb as "1" or "0". The switch already shows the new state while
                // the request runs.
                service.setUserConfig("follow_disturb", followvalue, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (!getUserConfigOK) {
                            if (followvalue.equals("1")) {
                                // Turning follow on also checks the do-not-disturb switch on
                                // screen. No not_disturb_enable request is sent and row visibility
                                // is left unchanged.
                                disturbenable.setCheckedNoEvent(true);
                                ToastUtil.showShortToastCenter(SystemSettingMessageActivity.this, getResources().getString(R.string.start) + s);
                            } else {
                                ToastUtil.showShortToastCenter(SystemSettingMessageActivity.this, getResources().getString(R.string.close) + s);
                            }
                        }
                        getUserConfigOK = false;
                    }

                    @Override
                    public void onFail(int i, String s) {
                        // On failure the follow switch is restored to its old state, with no event
                        // and no request.
                        sbFllowerhint.setCheckedNoEvent(!isChecked);
                        getUserConfigOK = false;
                    }
                });
                break;

        }

    }

    /**
     * Refills timepick from TIMEPICKER. It sets startIndex and endIndex to the entries that equal
     * the configured start and end strings; if TIMEPICKER[5] equals not_disturb_starttime,
     * startIndex becomes 5. The label shows the start entry, the "to" string, then the end entry.
     */
    public void settime(UserConfigInfo userConfigInfo) {
        // Rebuild the list so repeated calls don't duplicate the picker entries
        timepick.clear();
        for (int i = 0; i < UserConstants.TIMEPICKER.length; i++) {
            timepick.add(UserConstants.TIMEPICKER[i]);
            if (UserConstants.TIMEPICKER[i].equals(userConfigInfo.not_disturb_starttime)) {
                startIndex = i;
            }
            if (UserConstants.TIMEPICKER[i].equals(userConfigInfo.not_disturb_endtime)) {
                endIndex = i;
            }

        }
        stvChoosetime.setRightString(timepick.get(startIndex) + getResources().getString(R.string.to) + timepick.get(endIndex));
    }

    @OnClick(R.id.stv_choosetime)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_choosetime:
                // Both columns use the same timepick list and open at the current startIndex and
                // endIndex.
                DoublePicker picker = (DoublePicker) AppConstants.setPickerConfig(new DoublePicker(this, timepick, timepick));
                picker.setCycleDisable(true);//不循环
                picker.setSelectedIndex(startIndex, endIndex);
                picker.setFirstLabel("", getResources().getString(R.string.to));
                picker.setOnPickListener(new DoublePicker.OnPickListener() {
                    @Override
                    public void onPicked(int selectedFirstIndex, int selectedSecondIndex) {
                        // Stores the picked positions so the picker reopens at them, and updates
                        // the label at once. The start and end times then go out as two separate
                        // requests; a failed one restores its earlier position and the label.
                        final int oldStartIndex = startIndex;
                        final int oldEndIndex = endIndex;
                        startIndex = selectedFirstIndex;
                        endIndex = selectedSecondIndex;
                        stvChoosetime.setRightString(timepick.get(selectedFirstIndex) + getResources().getString(R.string.to) + timepick.get(selectedSecondIndex));
                        service.setUserConfig("not_disturb_starttime", timepick.get(selectedFirstIndex), new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String s) {

                            }

                            @Override
                            public void onFail(int i, String s) {
                                startIndex = oldStartIndex;
                                stvChoosetime.setRightString(timepick.get(startIndex) + getResources().getString(R.string.to) + timepick.get(endIndex));
                                ToastUtil.showShortToastCenter(s);
                            }
                        });
                        service.setUserConfig("not_disturb_endtime", timepick.get(selectedSecondIndex), new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String s) {

                            }

                            @Override
                            public void onFail(int i, String s) {
                                endIndex = oldEndIndex;
                                stvChoosetime.setRightString(timepick.get(startIndex) + getResources().getString(R.string.to) + timepick.get(endIndex));
                                ToastUtil.showShortToastCenter(s);
                            }
                        });
                    }
                });
                // The time row only receives clicks through the binding's click listener.
                picker.show();
                break;
        }
    }
}
