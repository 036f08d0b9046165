/*
 * Lets the signed-in user view and edit their own profile. The screen is filled first from a
 * cached copy of the own-profile response and then from a fresh server fetch. Pickers, sub-screen
 * results and uploads all write into the shared personalInfo object and set isUpdateUserInfo. The
 * title bar's right action checks personalInfo, with stricter rules when sex is "2", and sends it
 * in one setUserinfo call, then updates UserSession and opens the home screen. Some changes are
 * sent straight away and skip that commit: the video and voice availability switches, a recorded
 * voice memo, and WeChat or QQ binding, which arrives through EventBus or a login listener. A
 * single MediaPlayerUtile player is shared by memo playback and the recording dialog, and
 * isPlaying and dialog_IsPlaying record which of the two is playing.
 */
package com.mm.michat.personal.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.LinkagePicker;
import cn.qqtheme.framework.picker.NumberPicker;
import cn.qqtheme.framework.picker.WheelPicker;
import cn.qqtheme.framework.widget.WheelView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.czt.mp3recorder.MP3Recorder;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.app.event.FaceAuthOkEvent;
import com.mm.michat.base.ui.widget.CustomDialog;
import com.mm.michat.base.utils.DimenUtil;
import com.mm.michat.base.utils.FileDownloader;
import com.mm.michat.base.utils.FileUtil;
import com.mm.michat.base.utils.NetworkUtil;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.base.utils.UploadFileService;
import com.mm.michat.common.activity.FaceAuthActivity;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.base.BaseHttpService;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.base.ResponseResult;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.common.utils.MediaPlayerUtile;
import com.mm.michat.common.utils.PictureSelectorUtil;
import com.mm.michat.home.event.RefreshCanCallEvent;
import com.mm.michat.home.event.RefreshMatchPriceEvent;
import com.mm.michat.home.ui.widget.DrawableCenterButton;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.QqUserInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.login.entity.WxOpenInfo;
import com.mm.michat.login.entity.WxUserInfo;
import com.mm.michat.login.event.WxCodeEvent;
import com.mm.michat.login.service.ThirdLoginService;
import com.mm.michat.personal.entity.PersonalInfo;
import com.mm.michat.personal.entity.UpLoadBean;
import com.mm.michat.personal.entity.UserConstants;
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.ui.widget.AddressPickTask;
import com.mm.michat.personal.utils.manager.UserIntentManager;
import com.mm.qcloud.tlslib.service.OnQQLoginListener;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements three listener interfaces so the activity itself handles profile-row clicks, the
 * three SwitchButtons and the marital-status RadioGroup. Most state lives in fields declared
 * throughout the class rather than at the top.
 */
public class SetUserInfoActivity2 extends MichatBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.stv_nickname)
    SuperTextView stvNickname;
    @BindView(R.id.stv_birthday)
    SuperTextView stvBirthday;
    @BindView(R.id.stv_height)
    SuperTextView stvHeight;
    @BindView(R.id.stv_work)
    SuperTextView stvWork;
    @BindView(R.id.stv_area)
    SuperTextView stvArea;
    @BindView(R.id.stv_interest)
    SuperTextView stvInterest;
    @BindView(R.id.stv_memotext)
    SuperTextView stvMemotext;
    @BindView(R.id.stv_wc)
    SuperTextView stvWc;
    @BindView(R.id.stvbindweixin)
    SuperTextView stvbindweixin;
    @BindView(R.id.stvbindqq)
    SuperTextView stvbindqq;
    @BindView(R.id.soundpricecid)
    SuperTextView stv_soundpricecid;
    @BindView(R.id.videopricecid)
    SuperTextView stv_videopricecid;
    @BindView(R.id.layout_check)
    RelativeLayout layoutCheck;
    @BindView(R.id.layout_makemoney)
    RelativeLayout layoutMakemoney;
    @BindView(R.id.layout_price)
    LinearLayout layoutPrice;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.iv_headpho)
    RoundImageView ivHeadpho;
    @BindView(R.id.iv_checkheadpho)
    RoundImageView ivCheckheadpho;
    @BindView(R.id.addheadpho)
    ImageButton addheadpho;
    @BindView(R.id.addcheckheadpho)
    ImageButton addcheckheadpho;
    @BindView(R.id.sb_videopricecid)
    SwitchButton sbVideopricecid;
    @BindView(R.id.sb_soundpricecid)
    SwitchButton sbSoundpricecid;
    @BindView(R.id.sb_canxxoo)
    SwitchButton sbCanxxoo;
    @BindView(R.id.tv_memotime)
    TextView tvMemotime;
    @BindView(R.id.ib_play)
    ImageButton ibPlay;
    @BindView(R.id.seekbar_time)
    AppCompatSeekBar seekbarTime;
    @BindView(R.id.layout_hasmemovoice)
    RelativeLayout layoutHasmemovoice;
    @BindView(R.id.layout_nomemovoice)
    RelativeLayout layoutNomemovoice;
    @BindView(R.id.rb_spinsterhood)
    RadioButton rbSpinsterhood;
    @BindView(R.id.rb_married)
    RadioButton rbMarried;
    @BindView(R.id.rb_divorced)
    RadioButton rbDivorced;
    @BindView(R.id.rg_married)
    RadioGroup rgMarried;
    @BindView(R.id.ib_transcribe)
    ImageButton ibTranscribe;
    @BindView(R.id.tv_reference)
    TextView tvReference;
    @BindView(R.id.ib_replace)
    ImageButton ibReplace;
    @BindView(R.id.ib_howtomakemoney)
    ImageButton ibHowtomakemoney;
    @BindView(R.id.divider01)
    ImageView divider01;
    /**
     * Request code for the RECORD_AUDIO runtime permission. onRequestPermissionsResult matches on
     * it to start the MP3Recorder that the dcb_record click created before asking.
     */
    private final int REQUEST_PHONE_PERMISSIONS = 0;
    /**
     * Profile sex code. "2" turns on the extended layout and the extended commit checks. It is
     * first read from the launching intent and later replaced by the value from the loaded
     * profile.
     */
    private String sex = "0";
    /**
     * String flags written into canvideo, canvoice and canxxoo and compared against them.
     * setCanCall receives the same "1"/"0" literals.
     */
    private String OPEN = "1";//打开
    private String CLOSE = "0";//关闭

    /**
     * Local cache path of the memo sound. ib_play builds it from VOICE_PATH plus the last path
     * segment of personalInfo.memoSound.
     */
    private String voiceLocalUrl;
    private WxOpenInfo wxOpenInfo;
    private WxUserInfo wxUserInfo;
    /**
     * File handle for voiceLocalUrl. The playback path checks it for existence, and the
     * download-failure handlers delete it so a partial file is not played later.
     */
    private File VoiceLocalFile;
    private ThirdLoginService thirdLoginService = new ThirdLoginService();

    /**
     * Applies the sex-dependent layout from the intent extra before any profile is loaded. A
     * missing or empty extra leaves the layout as inflated until setPersonalInfo runs. Every
     * clickable row is routed to onClick.
     */
    @Override
    protected void initView() {

        setImmersive(getResources().getColor(R.color.colorPrimary), true);

        sex = getIntent().getStringExtra("sex");

        // The same visibility block appears in setPersonalInfo, so the layout follows the intent
        // first and then the server's sex value once a profile arrives.
        if (!StringUtil.isEmpty(sex)) {
            if (StringUtil.equals(sex, "2")) {
                stvWc.setVisibility(View.VISIBLE);
                layoutCheck.setVisibility(View.GONE);
                divider01.setVisibility(View.VISIBLE);
                layoutPrice.setVisibility(View.VISIBLE);
                layoutMakemoney.setVisibility(View.GONE);
                tvReference.setVisibility(View.GONE);
            } else {
                stvWc.setVisibility(View.GONE);
                layoutCheck.setVisibility(View.GONE);
                divider01.setVisibility(View.GONE);
                layoutPrice.setVisibility(View.GONE);
                layoutMakemoney.setVisibility(View.GONE);
                tvReference.setVisibility(View.GONE);
            }
        }
        stvNickname.setOnClickListener(this);
        ivHeadpho.setOnClickListener(this);
        stvBirthday.setOnClickListener(this);
        stvArea.setOnClickListener(this);
        stvHeight.setOnClickListener(this);
        stvWc.setOnClickListener(this);
        stvWork.setOnClickListener(this);
        addheadpho.setOnClickListener(this);
        addcheckheadpho.setOnClickListener(this);
        stvInterest.setOnClickListener(this);
        stvMemotext.setOnClickListener(this);
        stvbindweixin.setOnClickListener(this);
        stvbindqq.setOnClickListener(this);
        stv_soundpricecid.setOnClickListener(this);
        stv_videopricecid.setOnClickListener(this);
        ibTranscribe.setOnClickListener(this);
        ibPlay.setOnClickListener(this);
        ibReplace.setOnClickListener(this);

        // The back arrow is shown only after the first-run flag "isfrist" is cleared.
        // right_1_click clears it after a successful commit, and onBackPressed checks the same
        // flag.
        if (!SPUtil.readIsFristSP("isfrist")) {
            titleBar.setLeftImage(R.drawable.app_arrow_left_white);
        }
        titleBar.setRightText(getResources().getString(R.string.commit));
        titleBar.setTitleBarBackColor(R.color.colorPrimary);
        // Registers this activity for the title bar callbacks left_1_click and right_1_click.
        titleBar.setTitleBarCall(this);
    }


    @Override
    protected String getBarTitle() {
        return getResources().getString(R.string.edit_data);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setuserinfo2;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void initData() {
        // Reads the last stored own-profile response from the "michat_systemsetting" preferences,
        // keyed by the API path, so fields and price bounds can be shown before the network call
        // returns.
        SPUtil spUtil1 = new SPUtil("michat_systemsetting");
        String jsonString = spUtil1.getString(HttpApi.User.GET_USERINFO_BYSELF, "");
        if (!StringUtil.isEmpty(jsonString)) {
            // The cached string is a full response envelope. Only its JSON data part is turned
            // into PersonalInfo.
            ResponseResult responseResult = BaseHttpService.parseResponseResult(jsonString);
            personalInfo = new Gson().fromJson(responseResult.getJsonData(), PersonalInfo.class);
            // Copies the prices and their bounds into the my* fields because the price pickers
            // read their range and default from these fields, not from personalInfo.
            mySoundprice = personalInfo.soundprice;
            myVideoprice = personalInfo.videoprice;
            myMinSoundprice = personalInfo.minsoundprice;
            myMaxSoundprice = personalInfo.maxsoundprice;
            myMinVideoprice = personalInfo.minvideoprice;
            myMaxVideoprice = personalInfo.maxvideoprice;
            myPricedesc = personalInfo.pricedesc;
            setPersonalInfo(personalInfo);
        }

        // The fresh fetch runs even when the cache was shown. On success it replaces personalInfo
        // with the server copy and renders it again, so the cache only fills the gap until the
        // response arrives.
        userService.getUserinfoByself(new ReqCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo personalInfoComponent) {
                personalInfo = personalInfoComponent;
                mySoundprice = personalInfo.soundprice;
                myVideoprice = personalInfo.videoprice;
                myPricedesc = personalInfo.pricedesc;
                // Stores head photo, prices, price description, availability flags and sex in
                // UserSession so other screens that read the session see the values the server
                // just returned.
                UserSession.saveSelfHeadpho(personalInfo.headpho);
                UserSession.setSelfHeadpho(personalInfo.headpho);
                UserSession.saveVideoPrice(myVideoprice);
                UserSession.saveSoundPrice(mySoundprice);
                UserSession.savePriceDesc(myPricedesc);
                UserSession.saveCanVideo(personalInfoComponent.canvideo);
                UserSession.saveCanVoice(personalInfoComponent.canvoice);
                UserSession.setUserSex(personalInfoComponent.sex);
                UserSession.saveUserSex(personalInfoComponent.sex);

                // The min and max bounds are later passed to Integer.valueOf in the price pickers,
                // so the server must send them as integer strings. Otherwise opening a picker
                // throws NumberFormatException.
                myMinSoundprice = personalInfo.minsoundprice;
                myMaxSoundprice = personalInfo.maxsoundprice;
                myMinVideoprice = personalInfo.minvideoprice;
                myMaxVideoprice = personalInfo.maxvideoprice;
                setPersonalInfo(personalInfo);
            }

            @Override
            public void onFail(int errCode, String msg) {
                // On failure the cached values, if any, stay on screen. Only a centred toast
                // reports the error.
                ToastUtil.showShortToastCenter(SetUserInfoActivity2.this, getResources().getString(R.string.net_fail));
            }
        });

    }

    /**
     * Renders every profile field into the views and shows prompt text for empty ones. It is
     * called once for the cached profile and once for the fetched one, so it must be safe to run
     * twice.
     */
    public void setPersonalInfo(PersonalInfo personalInfo) {
        // Overwrites the intent-provided sex, which right_1_click later uses to pick its checks.
        // An empty value leaves the layout unchanged.
        sex = personalInfo.sex;

        if (!StringUtil.isEmpty(sex)) {
            if (StringUtil.equals(sex, "2")) {
                stvWc.setVisibility(View.VISIBLE);
                layoutCheck.setVisibility(View.GONE);
                divider01.setVisibility(View.VISIBLE);
                layoutPrice.setVisibility(View.VISIBLE);
                layoutMakemoney.setVisibility(View.GONE);
                tvReference.setVisibility(View.GONE);
            } else {
                stvWc.setVisibility(View.GONE);
                layoutCheck.setVisibility(View.GONE);
                divider01.setVisibility(View.GONE);
                layoutPrice.setVisibility(View.GONE);
                layoutMakemoney.setVisibility(View.GONE);
                tvReference.setVisibility(View.GONE);
            }
        }

        // Any non-empty memoSound URL switches to the playback layout and shows memomemotime in
        // seconds. Without one, the record prompt layout is shown.
        if (!StringUtil.isEmpty(personalInfo.memoSound)) {
            layoutNomemovoice.setVisibility(View.GONE);
            layoutHasmemovoice.setVisibility(View.VISIBLE);
            tvMemotime.setText(personalInfo.memomemotime + "秒");
        } else {
            layoutNomemovoice.setVisibility(View.VISIBLE);
            layoutHasmemovoice.setVisibility(View.GONE);
        }

        String prompt_nikeName = getResources().getString(R.string.p_input_nike);
        String prompt_birthday = getResources().getString(R.string.p_input_birthday);
        String prompt_city = getResources().getString(R.string.p_input_city);
        String prompt_bust = getResources().getString(R.string.p_input_bust);
        String prompt_sign = getResources().getString(R.string.p_input_sign);
        String prompt_interest = getResources().getString(R.string.p_input_interest);
        String mPrompt_cm = getResources().getString(R.string.cm);
        if (!StringUtil.isEmpty(personalInfo.nickname)) {
            stvNickname.setRightString(personalInfo.nickname);
        } else {
            stvNickname.setRightString(prompt_nikeName);
        }
        if (!StringUtil.isEmpty(personalInfo.birthday)) {
            stvBirthday.setRightString(personalInfo.birthday);
        } else {
            stvBirthday.setRightString(prompt_birthday);
        }
        if (!StringUtil.isEmpty(personalInfo.area)) {
            stvArea.setRightString(personalInfo.area);
        } else {
            stvArea.setRightString(prompt_city);
        }
        // Height is stored as a bare number string, so the unit is added only for display. The
        // picker below follows the same format.
        if (!StringUtil.isEmpty(personalInfo.height)) {
            stvHeight.setRightString(personalInfo.height + "厘米");
        } else {
            stvHeight.setRightString("请选择身高");
        }
        if (!StringUtil.isEmpty(personalInfo.work)) {
            stvWork.setRightString(personalInfo.work);
        } else {
            stvWork.setRightString("请选择职业");
        }
        if (!StringUtil.isEmpty(personalInfo.wc)) {
            stvWc.setRightString(personalInfo.wc + mPrompt_cm);
        } else {
            stvWc.setRightString(prompt_bust);
        }
        if (!StringUtil.isEmpty(personalInfo.interest)) {
            // Only the first 8 characters are shown, with no ellipsis. Example: a 10-character
            // interest string shows characters 0–7. onActivityResult applies the same cut but
            // appends "...".
            if (personalInfo.interest.length() > 8) {
                String cutInterest = personalInfo.interest.substring(0, 8);
                stvInterest.setRightString(cutInterest);
            } else {
                stvInterest.setRightString(personalInfo.interest);
            }
        } else {
            stvInterest.setRightString(prompt_interest);
        }

        // Married codes: "2" checks married, "3" checks divorced, and any other non-empty value
        // checks single. An empty value leaves the group as it was.
        if (!StringUtil.isEmpty(personalInfo.married)) {
            if (StringUtil.equals("2", personalInfo.married)) {
                rbMarried.setChecked(true);
            } else if (StringUtil.equals("3", personalInfo.married)) {
                rbDivorced.setChecked(true);
            } else {
                rbSpinsterhood.setChecked(true);
            }
        }

        if (!StringUtil.isEmpty(personalInfo.memoText)) {
            if (personalInfo.memoText.length() > 8) {
                String cutMemotext = personalInfo.memoText.substring(0, 8);
                stvMemotext.setRightString(cutMemotext);
            } else {
                stvMemotext.setRightString(personalInfo.memoText);
            }
        } else {
            stvMemotext.setRightString(prompt_sign);
        }

        // Prices are displayed from myVideoprice and mySoundprice, which were set just before this
        // call, followed by the server's price description unit.
        if (!StringUtil.isEmpty(personalInfo.videoprice)) {
            stv_videopricecid.setRightString(myVideoprice + myPricedesc);
        }

        if (!StringUtil.isEmpty(personalInfo.soundprice)) {
            stv_soundpricecid.setRightString(mySoundprice + myPricedesc);
        }

        // setCheckedNoEvent changes the switch without firing onCheckedChanged. A plain setChecked
        // here would send setCanCall to the server every time the profile is rendered.
        if (!StringUtil.isEmpty(personalInfo.canvideo)) {
            if (StringUtil.equals(personalInfo.canvideo, OPEN)) {
                sbVideopricecid.setCheckedNoEvent(true);
            } else {
                sbVideopricecid.setCheckedNoEvent(false);
            }
        } else {
            sbVideopricecid.setCheckedNoEvent(false);
        }

        // Unlike the other two switches this one has no empty check. StringUtil.equals returns
        // false for an empty or missing value, so the switch ends up off in that case.
        if (StringUtil.equals(personalInfo.canvoice, OPEN)) {
            sbSoundpricecid.setCheckedNoEvent(true);
        } else {
            sbSoundpricecid.setCheckedNoEvent(false);
        }

        if (!StringUtil.isEmpty(personalInfo.canxxoo)) {
            if (StringUtil.equals(personalInfo.canxxoo, OPEN)) {
                sbCanxxoo.setCheckedNoEvent(true);
            } else {
                sbCanxxoo.setCheckedNoEvent(false);
            }
        } else {
            sbCanxxoo.setCheckedNoEvent(false);
        }
        // Listeners are attached only after the switches and radio group hold the loaded state, so
        // the first render triggers no change callbacks. The cache pass attaches them, and the
        // network pass therefore renders with them already attached.
        sbVideopricecid.setOnCheckedChangeListener(this);
        sbSoundpricecid.setOnCheckedChangeListener(this);
        sbCanxxoo.setOnCheckedChangeListener(this);
        rgMarried.setOnCheckedChangeListener(this);


        // Head image fallback order is small, middle, full-size, then the video URL. The first
        // non-empty one wins, and with none present the view keeps whatever it showed before.
        if (!StringUtil.isEmpty(personalInfo.smallheadpho)) {
            setIvHeadpho(personalInfo.smallheadpho);
        } else if (!StringUtil.isEmpty(personalInfo.midleheadpho)) {
            setIvHeadpho(personalInfo.midleheadpho);
        } else if (!StringUtil.isEmpty(personalInfo.headpho)) {
            setIvHeadpho(personalInfo.headpho);
        } else if (!StringUtil.isEmpty(personalInfo.videourl)) {
            setIvHeadpho(personalInfo.videourl);
        }
        if (!StringUtil.isEmpty(personalInfo.checkHeadpho)) {
            setIvCheckHeadpho(personalInfo.checkHeadpho);
        }

        // A bound nickname from the server replaces the "go bind" prompt. The WeChat and QQ bind
        // flows below update the same rows after a successful bindUser call.
        if (!StringUtil.isEmpty(personalInfo.bind_qq_nickname)) {
            stvbindqq.setRightString(personalInfo.bind_qq_nickname);
        } else {
            stvbindqq.setRightString("去绑定");
        }

        if (!StringUtil.isEmpty(personalInfo.bind_wx_nickname)) {
            stvbindweixin.setRightString(personalInfo.bind_wx_nickname);
        } else {
            stvbindweixin.setRightString("去绑定");
        }

    }

    /**
     * Commit action from the title bar, also used by the save button of the exit dialog. It checks
     * only personalInfo, not the text shown in the rows, so every editor must write to
     * personalInfo as well as to its view.
     */
    @Override
    public void right_1_click() {
        String prompt_nikeName = getResources().getString(R.string.p_input_nike);
        String prompt_birthday = getResources().getString(R.string.p_input_birthday);
        String prompt_city = getResources().getString(R.string.p_input_city);
        String committing = getResources().getString(R.string.commit_ing);
        String prompt_sign = getResources().getString(R.string.p_input_sign);
        String commit_finish = getResources().getString(R.string.commit_finish);
        String prompt_head = getResources().getString(R.string.up_header_pho);
        String net_fail = getResources().getString(R.string.net_fail);

        // The network check comes before any field check, so an offline user sees only the network
        // message.
        if (!NetworkUtil.isConnected()) {
            showShortToast(net_fail);
            return;
        }
        // When sex is "2" the checks run in a fixed order — nickname, birthday, area, height,
        // work, signature text, head photo — and stop at the first missing field with its prompt.
        // Other users need only a nickname.
        if (StringUtil.equals(sex, "2")) {
            if (TextUtils.isEmpty(personalInfo.nickname)) {
                showShortToast(prompt_nikeName);
                return;
            }

            if (TextUtils.isEmpty(personalInfo.birthday)) {
                showShortToast(prompt_birthday);
                return;
            }

            if (TextUtils.isEmpty(personalInfo.area)) {
                showShortToast(prompt_city);
                return;
            }
            if (TextUtils.isEmpty(personalInfo.height)) {
                showShortToast("请填写您的身高");
                return;
            }
            if (TextUtils.isEmpty(personalInfo.work)) {
                showShortToast("请填写您的职业");
                return;
            }

            if (TextUtils.isEmpty(personalInfo.memoText)) {
                showShortToast(prompt_sign);
                return;
            }

            // A head photo counts as present if either the small or the full-size URL is set. A
            // profile with only midleheadpho or videourl fails this check.
            if (TextUtils.isEmpty(personalInfo.smallheadpho) && TextUtils.isEmpty(personalInfo.headpho)) {
                showShortToast(prompt_head);
                return;
            }

            // Missing availability flags default to OPEN before sending, so the committed profile
            // always carries explicit canvideo and canvoice values.
            if (StringUtil.isEmpty(personalInfo.canvideo)) {
                personalInfo.canvideo = OPEN;
            }

            if (StringUtil.isEmpty(personalInfo.canvoice)) {
                personalInfo.canvoice = OPEN;
            }

            if (StringUtil.isEmpty(personalInfo.height)) {
                personalInfo.height = "未知";
            }

        } else {
            if (TextUtils.isEmpty(personalInfo.nickname)) {
                showShortToast(prompt_nikeName);
                return;
            }
        }
        // The loading dialog is shown before the request and dismissed in both callbacks.
        showLoading(committing);
        userService.setUserinfo(personalInfo, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                KLog.w(result);
                dismissLoading();
                showShortToast(commit_finish);
                // After a successful commit the session is brought in line with what was sent,
                // using the same keys the profile fetch writes.
                UserSession.saveSelfHeadpho(personalInfo.headpho);
                UserSession.setSelfHeadpho(personalInfo.headpho);
                UserSession.saveVideoPrice(myVideoprice);
                UserSession.saveSoundPrice(mySoundprice);
                UserSession.saveCanVideo(personalInfo.canvideo);
                UserSession.saveCanVoice(personalInfo.canvoice);
                UserSession.savePriceDesc(myPricedesc);
                // Clears the first-run flag, which enables the back arrow and back key on later
                // visits, and marks the settings as done under "SettingParam".
                SPUtil.writeIsFristSP("isfrist", false);
                SPUtil.writeIsFristSP("SettingParam", true);
                // Notifies subscribers that call prices may have changed, one event per call type.
                EventBus.getDefault().post(new RefreshMatchPriceEvent("video", myVideoprice));
                EventBus.getDefault().post(new RefreshMatchPriceEvent("voice", mySoundprice));
                // Opens the home activity with argument 4 and finishes this screen, so a
                // successful commit always leaves the editor.
                HomeIntentManager.navToHomeActivity(SetUserInfoActivity2.this, 4);
                finish();
            }

            @Override
            public void onFail(int errCode, String msg) {
                // On failure the server message is shown and the user stays on the screen with
                // edits kept in personalInfo.
                KLog.w(msg);
                dismissLoading();
                ToastUtil.showShortToastCenter(msg);
            }
        });

    }

    /**
     * Shared Glide options for both head images: no memory cache, full disk caching, high
     * priority, and head_default when loading fails.
     */
    RequestOptions options = new RequestOptions().
            skipMemoryCache(true).
            diskCacheStrategy(DiskCacheStrategy.ALL).
            priority(Priority.HIGH).
            error(R.drawable.head_default);

    /**
     * Last values returned by the nickname, signature and interest sub-screens. personalInfo holds
     * the copy that is actually sent.
     */
    private String myNickName = "";
    private String myMemoText = "";
    private String myInterest = "";
    /**
     * Current prices as decimal strings. The price pickers parse them for the default item and
     * replace them with the picked value, so they must stay integer strings.
     */
    private String mySoundprice = "0";
    private String myVideoprice = "0";

    /**
     * Bounds for the price pickers. They stay "0" until a profile is loaded, and a picker opened
     * before that offers only 0.
     */
    private String myMinSoundprice = "0";
    private String myMaxSoundprice = "0";
    private String myMinVideoprice = "0";
    private String myMaxVideoprice = "0";
    /**
     * Unit text appended to prices and used as the price picker label. It comes from the profile's
     * pricedesc.
     */
    private String myPricedesc = "";

    /**
     * Target file for the next recording, named by the current time in milliseconds. leftButton
     * makes a new name so a re-recording does not overwrite the previous file.
     */
    private String voicePath = FileUtil.VOICE_PATH + System.currentTimeMillis() + ".mp3";

    /**
     * Set by every edit path. exitActivity checks it to decide whether to ask about saving.
     * Nothing here resets it, so after the first edit the exit prompt always appears.
     */
    private boolean isUpdateUserInfo = false;

    UserService userService = new UserService();
    UploadFileService uploadFileService = new UploadFileService();
    /**
     * Starts as an empty PersonalInfo so the click handlers can write fields before any load, then
     * is replaced by the cached or fetched profile.
     */
    PersonalInfo personalInfo = new PersonalInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration is needed for the FaceAuthOkEvent and WxCodeEvent subscribers and is undone
        // in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.stop();
        }
        recordHandler.removeCallbacks(recordUpdata);
    }

    /**
     * One dispatcher for all profile rows. The shared Intent is used only by the nickname,
     * interest and signature cases, which start sub-screens for a result.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_headpho:
                // Tapping the round head image previews the full-size URL, not the small one shown
                // in the view.
                UserIntentManager.navToSingleHeadphoPreviewActivity(SetUserInfoActivity2.this, personalInfo.headpho);
                break;
            case R.id.addheadpho:
                // Request codes 103 (head photo) and 105 (verification photo) are handled in
                // onActivityResult when the result is RESULT_OK.
                PictureSelectorUtil.selectHeadPho(this, 103);
                break;
            case R.id.addcheckheadpho:
                PictureSelectorUtil.selectcheckheadPho(this, 105);
                break;
            case R.id.stv_nickname:
                intent.setClass(this, SetNicknameActivity.class);
                if (personalInfo == null) {
                    return;
                }
                if (StringUtil.isEmpty(personalInfo.nickname)) {
                    intent.putExtra("nickname", "");
                } else {
                    intent.putExtra("nickname", personalInfo.nickname);
                }
                // The nickname screen signals through resultCode 101 rather than RESULT_OK, and
                // onActivityResult matches that result code.
                startActivityForResult(intent, 101);
                break;
            case R.id.stv_birthday:
                // Birthday wheel limited to 1898-10-01 through 1998-12-30, starting at 1994-08-29.
                // The picked parts are joined as "year-month-day" exactly as the picker returns
                // them and stored in personalInfo.birthday.
                DatePicker picker = new DatePicker(this);
                // setPickerConfig returns the same instance it received, so the cast back to the
                // concrete picker type always succeeds.
                picker = (DatePicker) setPickerConfig(picker);
                picker.setCycleDisable(true);
                final Calendar calendar = Calendar.getInstance();
                int cyear = calendar.get(Calendar.YEAR);
                int cmonth = calendar.get(Calendar.MONTH) + 1;
                int cday = calendar.get(Calendar.DAY_OF_MONTH);
                picker.setRangeEnd(1998, 12, 30);//结束日期
                picker.setRangeStart(1898, 10, 1);  //起始年份
                picker.setSelectedItem(1994, 8, 29);//设置默认日期
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        stvBirthday.setRightString(year + "-" + month + "-" + day);
                        personalInfo.birthday = year + "-" + month + "-" + day;
                        isUpdateUserInfo = true;
                    }
                });
                picker.show();

                break;
            case R.id.stv_area:
                // Province and city wheels only, since the county is hidden. The arguments to
                // execute give the initially selected province, city and district.
                final AddressPickTask task = new AddressPickTask(this);
                task.setHideProvince(false);//no hide province
                task.setHideCounty(true);//set hide county
                task.setCallback(new AddressPickTask.Callback() {
                    @Override
                    public void onAddressInitFailed() {
                        showShortToast(getResources().getString(R.string.data_fail));
                    }

                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        // With the county hidden the callback usually gets no county, giving
                        // "Province City". Otherwise the county is appended with another space.
                        if (county == null) {
                            stvArea.setRightString(province.getAreaName() + " " + city.getAreaName());
                            personalInfo.area = province.getAreaName() + " " + city.getAreaName();
                            isUpdateUserInfo = true;
                        } else {
                            stvArea.setRightString(province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName());
                            personalInfo.area = province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName();
                            isUpdateUserInfo = true;
                        }
                    }
                });
                task.execute("北京", "北京市", "朝阳区");
                break;
            case R.id.stv_height:
                // Height wheel from 110 to 230 in steps of 1, starting at 172. Example: picking
                // 175 shows "175 厘米" and stores "175".
                NumberPicker pickerHeight = new NumberPicker(this);
                pickerHeight = (NumberPicker) setPickerConfig(pickerHeight);
                pickerHeight.setCycleDisable(true);
                pickerHeight.setOffset(2);//偏移量
                pickerHeight.setRange(110, 230, 1);//数字范围
                pickerHeight.setSelectedItem(172);
                pickerHeight.setLabel("厘米");
                pickerHeight.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        stvHeight.setRightString(item.intValue() + " 厘米");
                        personalInfo.height = String.valueOf(item.intValue());
                        isUpdateUserInfo = true;
                    }
                });
                pickerHeight.show();

                break;
            case R.id.stv_wc:
                List<String> bodyList = new ArrayList<>();
                String[] spors = getResources().getStringArray(R.array.sports);
                bodyList.addAll(Arrays.asList(spors));
                // Waist wheel from 60 to 120 in steps of 1, starting at 80. The value is stored as
                // a bare number and displayed with the cm unit string.
                NumberPicker pickerBody = new NumberPicker(this);
                pickerBody = (NumberPicker) setPickerConfig(pickerBody);
                pickerBody.setCycleDisable(true);
                pickerBody.setOffset(2);//偏移量
                pickerBody.setRange(60, 120, 1);//数字范围
                pickerBody.setSelectedItem(80);
                pickerBody.setLabel(getResources().getString(R.string.cm));
                pickerBody.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        stvWc.setRightString(item.intValue() + getResources().getString(R.string.cm));
                        personalInfo.wc = String.valueOf(item.intValue());
                        isUpdateUserInfo = true;
                    }
                });
                pickerBody.show();
                break;
            case R.id.stv_work:
                // Two-level job picker. The first level lists UserConstants.WORK, and the second
                // lists addwork() at the chosen first index, so both tables must have the same
                // number of entries. isOnlyTwo means the third level is never requested.
                LinkagePicker.DataProvider provider = new LinkagePicker.DataProvider() {

                    @Override
                    public List<String> provideFirstData() {
                        ArrayList<String> firstList = new ArrayList<String>();
                        for (int i = 0; i < UserConstants.WORK.length; i++) {
                            firstList.add(UserConstants.WORK[i]);
                        }
                        return firstList;
                    }

                    @Override
                    public List<String> provideSecondData(int firstIndex) {
                        ArrayList<String> secondList = new ArrayList<String>();
                        List<String[]> addwork = UserConstants.addwork();
                        for (int j = 0; j < addwork.get(firstIndex).length; j++) {
                            secondList.add(addwork.get(firstIndex)[j]);
                        }
                        return secondList;
                    }

                    @Override
                    public List<String> provideThirdData(int i, int i1) {
                        return null;
                    }

                    @Override
                    public boolean isOnlyTwo() {
                        return true;
                    }

                };
                LinkagePicker workpicker = new LinkagePicker(this, provider);
                workpicker = (LinkagePicker) setPickerConfig(workpicker);
                workpicker.setCycleDisable(true);
                workpicker.setSelectedIndex(0, 0);
                workpicker.setOnStringPickListener(new LinkagePicker.OnStringPickListener() {
                    @Override
                    public void onPicked(String firstwork, String secondwork, String thirdwork) {
                        stvWork.setRightString(firstwork + "-" + secondwork);
                        // Stored as "category-job". setPersonalInfo shows this string unchanged
                        // when the profile is loaded again.
                        personalInfo.work = firstwork + "-" + secondwork;
                        isUpdateUserInfo = true;
                    }

                });
                workpicker.show();
                break;
            case R.id.stv_interest:
                intent.setClass(this, SetInterestActivity.class);
                if (personalInfo == null) {
                    return;
                }
                if (StringUtil.isEmpty(personalInfo.interest)) {
                    intent.putExtra("interest", "");
                } else {
                    intent.putExtra("interest", personalInfo.interest);
                }
                // The interest screen answers with resultCode 104, and the signature screen below
                // answers with 102.
                startActivityForResult(intent, 104);
                break;
            case R.id.stv_memotext:
                intent.setClass(this, SetMemotextActivity.class);
                if (personalInfo == null) {
                    return;
                }
                if (StringUtil.isEmpty(personalInfo.memoText)) {
                    intent.putExtra("memotext", "");
                } else {
                    intent.putExtra("memotext", personalInfo.memoText);
                }
                startActivityForResult(intent, 102);
                break;
            case R.id.videopricecid:
                // When the "newmymenu" setting in "sys_setting" is "N" (also the default when
                // missing), the price is chosen with a wheel. Any other value opens the VIP center
                // instead.
                SPUtil spUtil1 = new SPUtil("sys_setting");
                String newmymenu = spUtil1.getString("newmymenu", "N");
                if (StringUtil.equals(newmymenu, "N")) {
                    NumberPicker pickervideo = new NumberPicker(this);
                    pickervideo = (NumberPicker) setPickerConfig(pickervideo);
                    pickervideo.setCycleDisable(true);
                    pickervideo.setOffset(2);//偏移量
                    // The range and default come from the my* strings. A current price outside
                    // min..max is passed to the picker as it is.
                    pickervideo.setRange(Integer.valueOf(myMinVideoprice), Integer.valueOf(myMaxVideoprice), 1);//数字范围
                    pickervideo.setSelectedItem(Integer.valueOf(myVideoprice));
                    pickervideo.setLabel(myPricedesc);
                    pickervideo.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                        @Override
                        public void onNumberPicked(int index, Number item) {
                            stv_videopricecid.setRightString(item.intValue() + myPricedesc);
                            // Updates both the my* mirror, used for later pickers and the
                            // UserSession write on commit, and personalInfo, which is what gets
                            // sent.
                            myVideoprice = String.valueOf(item.intValue());
                            personalInfo.videoprice = myVideoprice;
                            isUpdateUserInfo = true;
                        }
                    });
                    pickervideo.show();
                } else {
                    UserIntentManager.navToVipCenter(this, 0);
                }
                break;

            case R.id.soundpricecid:
                SPUtil spUtil = new SPUtil("sys_setting");
                String newmymenu2 = spUtil.getString("newmymenu", "N");
                if (StringUtil.equals(newmymenu2, "N")) {
                    NumberPicker pickersound = new NumberPicker(this);
                    pickersound = (NumberPicker) setPickerConfig(pickersound);
                    pickersound.setCycleDisable(true);
                    pickersound.setOffset(2);//偏移量
                    pickersound.setRange(Integer.valueOf(myMinSoundprice), Integer.valueOf(myMaxSoundprice), 1);//数字范围
                    pickersound.setSelectedItem(Integer.valueOf(mySoundprice));
                    pickersound.setLabel(myPricedesc);
                    pickersound.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                        @Override
                        public void onNumberPicked(int index, Number item) {
                            stv_soundpricecid.setRightString(item.intValue() + myPricedesc);
                            mySoundprice = String.valueOf(item.intValue());
                            personalInfo.soundprice = mySoundprice;
                            isUpdateUserInfo = true;
                        }
                    });
                    pickersound.show();
                } else {
                    UserIntentManager.navToVipCenter(this, 0);
                }
                break;
            //========================记录语音介绍===================================
            case R.id.ib_replace:
                if (isPlaying) {
                    MediaPlayerUtile.getInstance().stopPlayer();
                }
                showRecordDialog();
                break;
            case R.id.ib_play:
                // Derives the local cache name from the URL's last path segment. Example: a
                // memoSound ending in "/a1.mp3" gives FileUtil.VOICE_PATH + "a1.mp3".
                if (!StringUtil.isEmpty(personalInfo.memoSound)) {
                    String fileName = personalInfo.memoSound.substring(personalInfo.memoSound.lastIndexOf("/") + 1, personalInfo.memoSound.length());
                    voiceLocalUrl = FileUtil.VOICE_PATH + fileName;
                }
                VoiceLocalFile = new File(voiceLocalUrl);
                // Points the shared player's listener back at this screen's controls, since
                // showRecordDialog may have replaced it with the dialog listener.
                MediaPlayerUtile.getInstance().setPlayerListener(onUserinfoPlayerListener);
                // The same button toggles playback: while isPlaying it stops, otherwise it plays
                // the cached file or downloads it first.
                if (isPlaying) {
                    MediaPlayerUtile.getInstance().stopPlayer();
                } else {
                    try {
                        if (VoiceLocalFile.exists()) {
                            //播放
                            MediaPlayerUtile.getInstance().openPlayer(voiceLocalUrl, OnUserinfoCompletion, onErrorListener);
                        } else {
                            // After one failed download the button only shows the error until the
                            // activity is recreated, so a broken URL is not fetched again on every
                            // tap.
                            if (!tryDownloadedVoiceFail) {
                                //下载
                                FileDownloader fileDownloader = new FileDownloader(personalInfo.memoSound, new FileDownloader.DownloaderCallback() {

                                    @Override
                                    public void downloadFailed(int flag) {
                                        if (VoiceLocalFile != null && VoiceLocalFile.exists()) {
                                            VoiceLocalFile.delete();
                                        }
                                        tryDownloadedVoiceFail = true;
                                        showShortToast("语音加载失败~");
                                    }

                                    @Override
                                    public void downloadComplete(String url) {
                                        //播放
                                        MediaPlayerUtile.getInstance().openPlayer(voiceLocalUrl, OnUserinfoCompletion, onErrorListener);
                                    }

                                    @Override
                                    public void downloading(int percent) {

                                    }
                                }, true);
                                fileDownloader.setSavePath(voiceLocalUrl);
                                fileDownloader.downFile();
                            } else {
                                showShortToast("语音加载失败~");
                            }
                        }

                    } catch (Exception e) {
                        // Any exception during open or download setup deletes the cache file, so
                        // the next tap downloads again instead of reusing a damaged file.
                        if (VoiceLocalFile != null && VoiceLocalFile.exists()) {
                            VoiceLocalFile.delete();
                        }
                        showShortToast("语音加载失败~");
                    }
                }
                break;
            case R.id.ib_transcribe:
                if (isPlaying) {
                    MediaPlayerUtile.getInstance().stopPlayer();
                }
                showRecordDialog();
                break;
            case R.id.ib_howtomakemoney:
                // This case and the next only show a toast. initView registers no click listener
                // for either view.
                showShortToast("赚钱攻略");
                break;
            case R.id.tv_reference:
                showShortToast("真人参考案例");
                break;
            default:
                break;
        }
    }

    /**
     * Shown when the server rejects an uploaded head photo. Confirm clears the temp photo URLs
     * stored on FaceAuthActivity and reopens the head-photo picker with request 103. The other
     * button opens face verification, whose FaceAuthOkEvent is handled below.
     */
    void headPhoCompareShowTips(String title, String tip) {
        CustomDialog customDialog = new CustomDialog(SetUserInfoActivity2.this, R.style.CustomDialog, tip, new CustomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    FaceAuthActivity.temp_headpho = "";
                    FaceAuthActivity.temp_smallheadpho = "";
                    FaceAuthActivity.temp_midleheadpho = "";
                    PictureSelectorUtil.selectHeadPho(SetUserInfoActivity2.this, 103);
                } else {
                    dialog.dismiss();
                    UserIntentManager.navToFaceAuthActivity(SetUserInfoActivity2.this);
                }
            }
        }).setNegativeCloseShow().setLeftTextColor("#9a9a9a").setRightTextColor("#ffce21").setPositiveButton(getResources().getString(R.string.up_header_pho)).setNegativeButton(getResources().getString(R.string.immortal1)).setTitle(title);
        customDialog.show();
    }

    /**
     * Sub-screens report through custom result codes (101 nickname, 104 interest, 102 signature)
     * regardless of request code. Media pickers report through RESULT_OK and are told apart by
     * request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 101) {
            isUpdateUserInfo = true;
            myNickName = data.getStringExtra("nickName");
            stvNickname.setRightString(myNickName);
            personalInfo.nickname = myNickName;
        }
        if (resultCode == 104) {
            isUpdateUserInfo = true;
            myInterest = data.getStringExtra("interest");
            // Display truncation for long values. Example: a 12-character interest shows its first
            // 8 characters plus "...", while personalInfo keeps all 12.
            if (myInterest.length() > 8) {
                String cutInterest = myInterest.substring(0, 8);
                stvInterest.setRightString(cutInterest + "...");
            } else {
                stvInterest.setRightString(myInterest);
            }
            personalInfo.interest = myInterest;
        }
        if (resultCode == 102) {
            isUpdateUserInfo = true;
            myMemoText = data.getStringExtra("memotext");
            if (myMemoText.length() > 8) {
                String cutMemotext = myMemoText.substring(0, 8);
                stvMemotext.setRightString(cutMemotext + "...");
            } else {
                stvMemotext.setRightString(myMemoText);
            }
            personalInfo.memoText = myMemoText;
        }
        // RESULT_OK is -1, so it never matches the custom codes above, and only one branch handles
        // a given result.
        if (resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList;
            switch (requestCode) {
                // Verification photo. The loading dialog is shown before the selection is read.
                // The first selected item supplies the file, using the compressed path when the
                // picker compressed it and the cropped path otherwise.
                case 105://实名认证
                    showLoading("上传头像中");
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() == 0) {
                        break;
                    }
                    File checkimg = null;
                    if (selectList.get(0).isCompressed()) {
                        checkimg = FileUtil.getFileByPath(selectList.get(0).getCompressPath());
                    } else {
                        checkimg = FileUtil.getFileByPath(selectList.get(0).getCutPath());
                        KLog.d("视频文件地址", selectList.get(0).getPath());
                    }
                    uploadFileService.uploadFile("image", checkimg, "Y", new ReqCallback<UpLoadBean>() {
                        @Override
                        public void onSuccess(UpLoadBean uploadAuthenticateImgRsp) {
                            // A successful upload with a URL replaces checkHeadpho and clears
                            // checkvideourl, so a photo replaces any earlier verification video.
                            if (!StringUtil.isEmpty(uploadAuthenticateImgRsp.url)) {
                                personalInfo.checkHeadpho = uploadAuthenticateImgRsp.url;
                                personalInfo.checkvideourl = "";
                                setIvCheckHeadpho(uploadAuthenticateImgRsp.url);
                            }
                            isUpdateUserInfo = true;
                            dismissLoading();
                        }

                        @Override
                        public void onFail(int errCode, String msg) {
                            KLog.w(msg);
                            ToastUtil.showShortToastCenter(msg);
                            dismissLoading();
                        }
                    });
                    break;
                // Head photo upload uses the same compressed-or-cropped file choice as the
                // verification photo above.
                case 103://头像上传
                    showLoading(getResources().getString(R.string.up_head_ing));
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() == 0) {
                        break;
                    }
                    File file = null;
                    if (selectList.get(0).isCompressed()) {
                        file = FileUtil.getFileByPath(selectList.get(0).getCompressPath());
                    } else {
                        file = FileUtil.getFileByPath(selectList.get(0).getCutPath());
                    }
                    uploadFileService.uploadFile("image", file, "Y", new ReqCallback<UpLoadBean>() {
                        @Override
                        public void onSuccess(UpLoadBean uploadAuthenticateImgRsp) {
                            try {
                                dismissLoading();
                                // The photo is accepted when update_status is empty or "1" and a
                                // URL came back. All three sizes are stored and any video head URL
                                // is cleared, so setPersonalInfo's fallback order shows the photo.
                                if ((TextUtils.isEmpty(uploadAuthenticateImgRsp.update_status) || StringUtil.equals(uploadAuthenticateImgRsp.update_status, "1")) && !StringUtil.isEmpty(uploadAuthenticateImgRsp.url)) {
                                    personalInfo.headpho = uploadAuthenticateImgRsp.url;
                                    personalInfo.smallheadpho = uploadAuthenticateImgRsp.smallurl;
                                    personalInfo.midleheadpho = uploadAuthenticateImgRsp.midleurl;
                                    personalInfo.videourl = "";
                                    setIvHeadpho(uploadAuthenticateImgRsp.smallurl);
                                    isUpdateUserInfo = true;
                                }
                                // Status "0" means the server rejected the photo. Its URLs are
                                // parked in FaceAuthActivity's static temp fields instead of
                                // personalInfo, and the user chooses between picking again and
                                // face verification.
                                if (StringUtil.equals(uploadAuthenticateImgRsp.update_status, "0")) {//头像检测没有通过
                                    FaceAuthActivity.temp_headpho = uploadAuthenticateImgRsp.url;
                                    FaceAuthActivity.temp_smallheadpho = uploadAuthenticateImgRsp.smallurl;
                                    FaceAuthActivity.temp_midleheadpho = uploadAuthenticateImgRsp.midleurl;
                                    headPhoCompareShowTips(getResources().getString(R.string.app_tip), getResources().getString(R.string.immortal_fail));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(int errCode, String msg) {
                            KLog.w(msg);
                            ToastUtil.showShortToastCenter(msg);
                            dismissLoading();
                        }
                    });

                    break;
                // Video head upload. After the file upload, setUserVideoHeadpho is sent with the
                // thumbnail URL for all three image sizes plus the video URL. personalInfo is
                // changed only when that second call succeeds.
                case 104://上传视频
                    showLoading("上传视频中");
                    String videoPath = data.getStringExtra("videoPath");
                    if (StringUtil.isEmpty(videoPath)) {
                        KLog.d("tlol>>>= null");
                        break;
                    }
                    File video = FileUtil.getFileByPath(videoPath);
                    if (video == null) {
                        break;
                    }
                    uploadFileService.uploadFile("video", video, "Y", new ReqCallback<UpLoadBean>() {
                        @Override
                        public void onSuccess(UpLoadBean data) {
                            userService.setUserVideoHeadpho(data.thumburl, data.thumburl, data.thumburl, data.url, new ReqCallback<String>() {
                                @Override
                                public void onSuccess(String respon) {
                                    if (!StringUtil.isEmpty(data.thumburl)) {
                                        personalInfo.headpho = data.thumburl;
                                        KLog.d("视频头像缩览图地址", data.thumburl);
                                    }
                                    if (!StringUtil.isEmpty(data.url)) {
                                        personalInfo.videourl = data.url;
                                    }
                                    // The displayed image is updated only if a small URL came
                                    // back. Otherwise the view keeps the previous head.
                                    if (!StringUtil.isEmpty(data.smallurl)) {
                                        personalInfo.smallheadpho = data.smallurl;
                                        setIvHeadpho(data.smallurl);
                                    }
                                    isUpdateUserInfo = true;
                                    dismissLoading();
                                }

                                @Override
                                public void onFail(int errCode, String msg) {
                                    showShortToast("头像上传失败");
                                    dismissLoading();
                                }
                            });
                        }

                        @Override
                        public void onFail(int errCode, String msg) {
                            showShortToast("头像上传失败");
                            dismissLoading();
                        }
                    });
                    break;

                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Glide loads must run on the main thread and against a live activity. Calls from a background
     * thread or while finishing return without changing the view.
     */
    public void setIvHeadpho(String headpho) {
        if (!Util.isOnMainThread() || isFinishing()) {
            return;
        }
        GlideUtils.loadImageViewOptions(SetUserInfoActivity2.this, headpho, options, ivHeadpho);
    }

    public void setIvCheckHeadpho(String headpho) {
        if (!Util.isOnMainThread() || isFinishing()) {
            return;
        }
        GlideUtils.loadImageViewOptions(SetUserInfoActivity2.this, headpho, options, ivCheckheadpho);
    }

    /**
     * 配置Picker默认数据
     */
    public WheelPicker setPickerConfig(WheelPicker picker) {
        // Applies the shared colours, centring, 8 dp padding and a 300 by 225 dp size to any wheel
        // picker and returns the same object.
        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        dividerConfig.setColor(getResources().getColor(R.color.colorPrimary));
        picker.setDividerConfig(dividerConfig);
        picker.setTopLineColor(getResources().getColor(R.color.colorPrimary));
        picker.setTextColor(getResources().getColor(R.color.TextColorPrimary));
        picker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));//确定文字颜色
        picker.setPressedTextColor(getResources().getColor(R.color.colorPrimary_s));//选中给文字颜色
        picker.setCancelTextColor(getResources().getColor(R.color.divider_color));//取消文字颜色
        picker.setGravity(Gravity.CENTER);//文字居中
        picker.setPadding(DimenUtil.dp2px(this, 8));
        picker.setSize(DimenUtil.dp2px(this, 300), DimenUtil.dp2px(this, 225));
        picker.setCanceledOnTouchOutside(true);
        return picker;
    }

    /**
     * The video and voice switches are sent to the server at once through setCanCall, besides
     * updating personalInfo. canxxoo changes only personalInfo and waits for commit.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.sb_videopricecid:
                if (isChecked) {
                    personalInfo.canvideo = OPEN;
                    setCanCall("1", "1");
                } else {
                    personalInfo.canvideo = CLOSE;
                    setCanCall("1", "0");
                }
                break;
            case R.id.sb_soundpricecid:
                if (isChecked) {
                    personalInfo.canvoice = OPEN;
                    setCanCall("0", "1");
                } else {
                    personalInfo.canvoice = CLOSE;
                    setCanCall("0", "0");
                }
                break;
            case R.id.sb_canxxoo:
                if (isChecked) {
                    personalInfo.canxxoo = OPEN;
                } else {
                    personalInfo.canxxoo = CLOSE;
                }
                break;
            default:
                break;
        }

    }

    /**
     * First argument "1" selects the video setting and anything else the voice setting. The second
     * is the "1"/"0" state. On success a RefreshCanCallEvent with the same pair is posted so other
     * screens can update.
     */
    private void setCanCall(String video, String isOpen) {
        if (StringUtil.equals("1", video)) {
            userService.setCanvideo(isOpen, new ReqCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    String tips;
                    if (StringUtil.equals("1", isOpen)) {
                        EventBus.getDefault().post(new RefreshCanCallEvent("1", "1"));
                        tips = "视频上线成功";
                    } else {
                        EventBus.getDefault().post(new RefreshCanCallEvent("1", "0"));
                        tips = "视频下线成功";
                    }
                    KLog.w(result);
                    ToastUtil.showShortToastCenter(SetUserInfoActivity2.this, tips);
                }

                @Override
                public void onFail(int errCode, String msg) {
                    KLog.w(msg);
                    showShortToast("设置失败，请检查网络");
                }
            });
        } else {
            userService.setCanvoice(isOpen, new ReqCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    String tips;
                    if (StringUtil.equals("1", isOpen)) {
                        EventBus.getDefault().post(new RefreshCanCallEvent("0", "1"));
                        tips = "语音上线成功";
                    } else {
                        EventBus.getDefault().post(new RefreshCanCallEvent("0", "0"));
                        tips = "语音下线成功";
                    }
                    KLog.w(result);
                    ToastUtil.showShortToastCenter(SetUserInfoActivity2.this, tips);
                }

                @Override
                public void onFail(int errCode, String msg) {
                    KLog.w(msg);
                    showShortToast("设置失败，请检查网络");
                }
            });
        }

    }

    @Override
    public void left_1_click(boolean isClick) {
        exitActivity();
    }

    /**
     * While the first-run flag is still set the back key does nothing, so the user can leave only
     * by committing or through the back arrow if it is shown.
     */
    @Override
    public void onBackPressed() {
        if (!SPUtil.readIsFristSP("isfrist")) {
            exitActivity();
        }
    }

    /**
     * With unsaved edits a non-cancelable dialog offers save, which runs right_1_click and
     * finishes only if the commit succeeds, or discard, which finishes at once.
     */
    public void exitActivity() {
        if (isUpdateUserInfo) {
            AlertDialog dialog = new AlertDialog(this).builder();
            dialog.setMsg(getResources().getString(R.string.esc_edit));
            dialog.setPositiveButton(getResources().getString(R.string.chat_save), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    right_1_click();
                }
            });
            dialog.setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        } else {
            finish();
        }
    }

    //======================================记录语音介绍===================================================================
    File recordVoiceFilre;
    /**
     * The record dialog and its views are created lazily in showRecordDialog. dismissRecordDialog
     * drops the dialog reference, so the next open builds it and its view fields again.
     */
    Dialog customizeDialogs;
    FrameLayout recodLayout;
    LinearLayout llRecordBg;
    TextView redioTimeText;
    LinearLayout layoutSaveSoundRecording;
    LinearLayout layoutRecordStop;
    ImageView recordingView;
    ImageView closeRecod;
    ImageView imgPlay;
    DrawableCenterButton dcbRecord;
    DrawableCenterButton dcbStopRecord;
    DrawableCenterButton leftButton;
    DrawableCenterButton rightButton;
    /**
     * Recorded length in whole seconds, counted by recordUpdata. The save button rejects values
     * below 5, and it is sent as the memo duration.
     */
    private int timeLength = 0;

    MP3Recorder mRecorder;

    /**
     * Builds the dialog only when none exists, and switches the shared player's listener to the
     * dialog's controls at that moment. The screen is kept on while the dialog shows, and the flag
     * is cleared in the dialog's cancel listener.
     */
    private void showRecordDialog() {
        if (customizeDialogs == null) {
            MediaPlayerUtile.getInstance().setPlayerListener(onDialogPlayerListener);
            customizeDialogs = new Dialog(this, R.style.VoiceRecordActivity);
            customizeDialogs.setCanceledOnTouchOutside(false);
            customizeDialogs.setContentView(R.layout.activity_voicerecord);
            recordingView = (ImageView) customizeDialogs.findViewById(R.id.recording_view);
            redioTimeText = (TextView) customizeDialogs.findViewById(R.id.redio_time_text);
            imgPlay = (ImageView) customizeDialogs.findViewById(R.id.img_play);
            closeRecod = (ImageView) customizeDialogs.findViewById(R.id.close_recod);
            dcbRecord = (DrawableCenterButton) customizeDialogs.findViewById(R.id.dcb_record);
            dcbStopRecord = (DrawableCenterButton) customizeDialogs.findViewById(R.id.dcb_stoprecord);
            leftButton = (DrawableCenterButton) customizeDialogs.findViewById(R.id.leftButton);
            rightButton = (DrawableCenterButton) customizeDialogs.findViewById(R.id.rightButton);
            recodLayout = (FrameLayout) customizeDialogs.findViewById(R.id.recod_layout);
            llRecordBg = (LinearLayout) customizeDialogs.findViewById(R.id.ll_record_bg);
            layoutSaveSoundRecording = (LinearLayout) customizeDialogs.findViewById(R.id.layout_save_sound_recording);
            layoutRecordStop = (LinearLayout) customizeDialogs.findViewById(R.id.layout_record_stop);

            imgPlay.setImageResource(R.drawable.icon_yuyingbofang);

            imgPlay.setOnClickListener(clickListener);
            closeRecod.setOnClickListener(clickListener);
            dcbRecord.setOnClickListener(clickListener);
            dcbStopRecord.setOnClickListener(clickListener);
            rightButton.setOnClickListener(clickListener);
            leftButton.setOnClickListener(clickListener);

            customizeDialogs.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            });

        }
        customizeDialogs.show();
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PHONE_PERMISSIONS:
                // Continues the start that dcb_record deferred. mRecorder was created for the
                // current voicePath before the permission request, so the grant only has to start
                // it and the timer.
                if ((checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)) {
                    try {
                        mRecorder.start();
                        redioTimeText.setVisibility(View.VISIBLE);
                        recordHandler.post(recordUpdata);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // If the user denies the permission, only a toast is shown and the record
                    // button stays disabled until leftButton or close re-enables it.
                    ToastUtil.showShortToastCenter("请允许XJD使用录音权限");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

    /**
     * Click handler for the buttons inside the record dialog, sharing mRecorder, voicePath,
     * timeLength and dialog_IsPlaying with the rest of the class.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_play:
                    imgPlay.setVisibility(View.VISIBLE);
                    if (!StringUtil.isEmpty(voicePath)) {
                        // Toggles playback of the recording just made. dialog_IsPlaying and the
                        // play or pause icon are flipped here, and the dialog player listener
                        // flips them as well when the player reports start or stop.
                        if (dialog_IsPlaying) {
                            dialog_IsPlaying = false;
                            MediaPlayerUtile.getInstance().stopPlayer();
                            imgPlay.setImageResource(R.drawable.icon_yuyingbofang);
                        } else {
                            dialog_IsPlaying = true;
                            MediaPlayerUtile.getInstance().openPlayer(voicePath, OnUserinfoCompletion, onErrorListener);
                            imgPlay.setImageResource(R.drawable.icon_yuyinzanting);
                        }
                    }
                    break;
                // Re-record: picks a new timestamped file name, resets the counter and returns the
                // dialog to its record controls.
                case R.id.leftButton:
                    dcbRecord.setEnabled(true);
                    voicePath = FileUtil.VOICE_PATH + System.currentTimeMillis() + ".mp3";
                    timeLength = 0;
                    layoutRecordStop.setVisibility(View.VISIBLE);
                    layoutSaveSoundRecording.setVisibility(View.GONE);
                    recordingView.setVisibility(View.VISIBLE);
                    redioTimeText.setVisibility(View.GONE);
                    imgPlay.setVisibility(View.GONE);

                    break;
                case R.id.rightButton:
                    // Recordings shorter than 5 counted seconds are refused with a toast. Because
                    // the timer counts its first tick as soon as recording starts, 5 means about
                    // four seconds have passed.
                    if (timeLength < 5) {
                        ToastUtil.showShortToastCenter("录制时长太短");
                        return;
                    }
                    File voiceFile = null;
                    if (!StringUtil.isEmpty(voicePath)) {
                        voiceFile = FileUtil.getFileByPath(voicePath);
                    }
                    if (voiceFile != null) {
                        // Uploads the MP3 as "audio", then stores its URL and length with
                        // setUserinfo. personalInfo and the memo layout change only when that
                        // second call succeeds.
                        uploadFileService.uploadFile("audio", voiceFile, "N", new ReqCallback<UpLoadBean>() {
                            @Override
                            public void onSuccess(UpLoadBean data) {
                                userService.setUserinfo(data.url, String.valueOf(timeLength), new ReqCallback<String>() {

                                    @Override
                                    public void onSuccess(String respon) {
                                        personalInfo.memoSound = data.url;
                                        personalInfo.memomemotime = String.valueOf(timeLength);
                                        isUpdateUserInfo = true;
                                        layoutNomemovoice.setVisibility(View.GONE);
                                        layoutHasmemovoice.setVisibility(View.VISIBLE);
                                        tvMemotime.setText(personalInfo.memomemotime + "秒");
                                        showShortToast("保存成功");
                                    }

                                    @Override
                                    public void onFail(int errCode, String msg) {
                                        showShortToast("保存失败");
                                    }


                                });
                                // The dialog closes as soon as the second request is sent, before
                                // its result, so the save or failure toast appears over the
                                // profile screen.
                                dismissRecordDialog();
                            }


                            @Override
                            public void onFail(int errCode, String msg) {
                                showShortToast("保存失败");
                            }
                        });
                    }
                    break;
                case R.id.close_recod:
                    dcbRecord.setEnabled(true);
                    timeLength = 0;
                    // Closing stops dialog playback if active, and any recording in progress.
                    if (mRecorder != null && mRecorder.isRecording()) {
                        mRecorder.stop();
                    }
                    recordHandler.removeCallbacks(recordUpdata);
                    if (dialog_IsPlaying) {
                        MediaPlayerUtile.getInstance().stopPlayer();
                    }
                    dismissRecordDialog();
                    break;
                case R.id.dcb_record:
                    timeLength = 0;
                    // The record button is disabled until leftButton or close re-enables it, so a
                    // second tap cannot start another recorder on the same file.
                    dcbRecord.setEnabled(false);
                    recordVoiceFilre = new File(voicePath);
                    if (!recordVoiceFilre.exists()) {
                        // Creates only the last missing directory level of the voice path, so
                        // VOICE_PATH's parent directories must already exist.
                        recordVoiceFilre.getParentFile().mkdir();
                        recordVoiceFilre = new File(voicePath);
                    }
                    mRecorder = new MP3Recorder(recordVoiceFilre);
                    // From API 23 the recording permission is checked at run time. Without it the
                    // method asks and returns, and onRequestPermissionsResult starts recording.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(android.Manifest.permission.RECORD_AUDIO)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(SetUserInfoActivity2.this,
                                    new String[]{Manifest.permission.RECORD_AUDIO},
                                    REQUEST_PHONE_PERMISSIONS);
                            return;
                        }

                        //播放音频
                        try {
                            mRecorder.start();
                            redioTimeText.setVisibility(View.VISIBLE);
                            recordHandler.post(recordUpdata);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            mRecorder.start();
                            redioTimeText.setVisibility(View.VISIBLE);
                            recordHandler.post(recordUpdata);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case R.id.dcb_stoprecord:
                    // Stopping is ignored unless a recorder is actually recording. The dialog then
                    // switches to the replay and save controls and the seconds counter stops.
                    if (mRecorder != null && mRecorder.isRecording()) {
                        layoutRecordStop.setVisibility(View.GONE);
                        recordingView.setVisibility(View.GONE);
                        imgPlay.setVisibility(View.VISIBLE);
                        imgPlay.setImageResource(R.drawable.icon_yuyingbofang);
                        layoutSaveSoundRecording.setVisibility(View.VISIBLE);
                        mRecorder.stop();
                        recordHandler.removeCallbacks(recordUpdata);
                    }
                    break;
            }

        }
    };

    /**
     * Main-thread handler that drives the recording timer. Each recordUpdata run schedules the
     * next one 1000 ms later.
     */
    final Handler recordHandler = new Handler();
    Runnable recordUpdata = new Runnable() {
        public void run() {
            // The first run happens when posted, so the display reads 1 second at start. Example:
            // after 4 real seconds the counter reads 5.
            timeLength++;
            redioTimeText.setText("录制时长 " + timeLength + " 秒");
            recordHandler.postDelayed(recordUpdata, 1000);
        }
    };


    /**
     * cancel() fires the OnCancelListener, which clears the keep-screen-on flag. The dialog is
     * then dropped so the next showRecordDialog builds a new one.
     */
    private void dismissRecordDialog() {
        if (customizeDialogs != null && customizeDialogs.isShowing()) {
            customizeDialogs.cancel();
            customizeDialogs = null;
        }
    }

    /**
     * Keeps the dialog's play icon and dialog_IsPlaying in step with the shared player. It is
     * registered only when the dialog is built.
     */
    MediaPlayerUtile.OnPlayerListener onDialogPlayerListener = new MediaPlayerUtile.OnPlayerListener() {
        @Override
        public void startPlayer() {
            dialog_IsPlaying = true;
            imgPlay.setImageResource(R.drawable.icon_yuyinzanting);

        }

        @Override
        public void stopPlayer() {
            dialog_IsPlaying = false;
            imgPlay.setImageResource(R.drawable.icon_yuyingbofang);
        }

        @Override
        public void onException() {
        }
    };
    //======================================记录语音介绍========================================================================

    //判断语音是否下载失败,下载失败不重复下载
    private boolean tryDownloadedVoiceFail = false;

    /**
     * isPlaying tracks memo playback on the profile screen, and dialog_IsPlaying tracks playback
     * of the fresh recording in the dialog. onStop checks both to stop the shared player.
     */
    boolean isPlaying = false;
    boolean dialog_IsPlaying = false;
    //重放模块=======================================================================================

    final Handler handler = new Handler();
    /**
     * Moves the memo seek bar every 100 ms. Progress is the player position in whole seconds, for
     * example 3500 ms gives 3.
     */
    Runnable updata = new Runnable() {
        public void run() {
            int currentTime = MediaPlayerUtile.getCurrentPosition();
            seekbarTime.setProgress(currentTime / 1000);
            handler.postDelayed(updata, 100);
        }
    };

    MediaPlayerUtile.OnPlayerListener onUserinfoPlayerListener = new MediaPlayerUtile.OnPlayerListener() {
        @Override
        public void startPlayer() {
            // The seek bar maximum is the stored memo length in seconds. memomemotime must be an
            // integer string, or parseInt throws NumberFormatException.
            int memoTime = Integer.parseInt(personalInfo.memomemotime);
            seekbarTime.setMax(memoTime);
            handler.post(updata);
            ibPlay.setImageResource(R.drawable.bg_memosound_transcribe);
            isPlaying = true;
        }

        @Override
        public void stopPlayer() {
            // Resets the seek bar, stops the progress updates and restores the play icon.
            seekbarTime.setProgress(0);
            handler.removeCallbacks(updata);
            ibPlay.setImageResource(R.drawable.bg_memosound_play);
            isPlaying = false;
        }

        @Override
        public void onException() {
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Stops whichever playback is active when the screen leaves the foreground and cancels the
        // seek bar updates.
        if (isPlaying) {
            MediaPlayerUtile.getInstance().stopPlayer();
        }
        if (dialog_IsPlaying) {
            MediaPlayerUtile.getInstance().stopPlayer();
        }
        handler.removeCallbacks(updata);
    }

    /**
     * Completion of either player ends playback through the shared player's stopPlayer, the same
     * call the stop buttons use.
     */
    MediaPlayer.OnCompletionListener OnUserinfoCompletion = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            MediaPlayerUtile.getInstance().stopPlayer();
        }
    };

    /**
     * Returning false tells MediaPlayer the error was not handled, so it goes on to call the
     * completion listener and the same stop path runs.
     */
    final MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            return false;
        }
    };
    //重放模块=======================================================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FaceAuthOkEvent event) {
        // Applies the head photo URLs delivered after face verification. isDestroyed exists only
        // from API 17, so older devices rely on the later calls alone.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
            }
            personalInfo.headpho = event.temp_headpho;
            personalInfo.midleheadpho = event.temp_midleheadpho;
            personalInfo.smallheadpho = event.temp_smallheadpho;
            // Shows the middle-size image, while setPersonalInfo prefers the small one.
            setIvHeadpho(event.temp_midleheadpho);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //===========微信绑定===========
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(WxCodeEvent event) {
        // A WeChat authorization code starts the binding chain: code to access token, token to
        // user info, then bindUser.
        if (event != null) {
            getWxAccessToken(event.getCode());
        }
    }

    /**
     * 获取三方登录的凭证
     */
    private void getWxAccessToken(String code) {
        thirdLoginService.getWxAccessToken(code, new ReqCallback<WxOpenInfo>() {
            @Override
            public void onSuccess(WxOpenInfo wxOpenInfoRsp) {
                // The token response is kept in a field because getWxUserInfo's callback reads its
                // access token when calling bindUser.
                wxOpenInfo = wxOpenInfoRsp;
                if (wxOpenInfo != null) {
                    getWxUserInfo(wxOpenInfo);
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                showShortToast("微信绑定失败");
            }
        });
    }

    private void getWxUserInfo(WxOpenInfo wxOpenInfo) {
        // Needs the openid and access token from getWxAccessToken. On success it binds the WeChat
        // account to the current user and shows the WeChat nickname in the row.
        thirdLoginService.getWxUserinfo(wxOpenInfo.openid, wxOpenInfo.accessToken, new ReqCallback<WxUserInfo>() {
            @Override
            public void onSuccess(WxUserInfo userinfo) {
                wxUserInfo = userinfo;

                userService.bindUser(UserSession.getUserid(), "wx", SetUserInfoActivity2.this.wxOpenInfo.accessToken, wxUserInfo.openid, wxUserInfo.nickname, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        stvbindweixin.setRightString(wxUserInfo.nickname);
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        showShortToast("绑定失败，请稍后在试");
                    }
                });
            }

            @Override
            public void onFail(int errCode, String msg) {
                showShortToast("微信绑定失败");
            }
        });

    }

    /**
     * 设置婚姻状态
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the group's checked id rather than the checkedId argument and maps it to the same
        // "1"/"2"/"3" codes setPersonalInfo reads. The change is kept locally until commit and
        // does not set isUpdateUserInfo.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.rb_spinsterhood:
                personalInfo.married = "1";
                break;
            case R.id.rb_married:
                personalInfo.married = "2";
                break;
            case R.id.rb_divorced:
                personalInfo.married = "3";
                break;
            default:
                break;
        }

    }

    //===========QQ绑定===========
    OnQQLoginListener qqLoginListener = new OnQQLoginListener() {
        // After QQ login, the user's profile is fetched with the returned token and the account is
        // bound with the login token and openid.
        @Override
        public void onComplete(String token, String openid, Tencent tencent) {
            QQToken qqToken = tencent.getQQToken();
            UserInfo mInfo = new UserInfo(SetUserInfoActivity2.this, qqToken);
            mInfo.getUserInfo(new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    JSONObject response = (JSONObject) o;
                    QqUserInfo userInfo = new QqUserInfo();
                    try {
                        // getInt and getString throw JSONException when a key is missing. The
                        // catch below then ends the flow without calling bindUser.
                        userInfo.ret = response.getInt("ret"); //返回码
                        userInfo.nickname = response.getString("nickname"); //昵称
                        userInfo.gender = response.getString("gender"); //性别
                        userInfo.figureurl_qq_2 = response.getString("figureurl_qq_2"); //QQ头像URL
                        userInfo.city = response.getString("city"); //所在城市

                        userService.bindUser(UserSession.getUserid(), "qq", token, openid, userInfo.nickname, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                // The QQ row shows the QQ nickname only after the server accepts
                                // the binding.
                                stvbindqq.setRightString(userInfo.nickname);
                            }

                            @Override
                            public void onFail(int errCode, String msg) {
                                showShortToast("绑定失败，请稍后在试");
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(UiError uiError) {

                }

                @Override
                public void onCancel() {

                }
            });
        }

        @Override
        public void onError() {
        }

        @Override
        public void onCancel() {

        }
    };
}
