/*
 * Lets the signed-in user edit their nickname, signature, head photo and video and voice call
 * prices, and submits them to the server. initData first fills the form from a cached JSON
 * response, then from a userService call. Both paths write the shared personalInfo model and the
 * my* price fields, which the pickers, upload callbacks and submit all read and update. Price
 * picks and photo uploads set isUpdateUserInfo, so leaving asks whether to save, while the two
 * switches send their own server request at once. Photo results arrive through onActivityResult,
 * and a FaceAuthOkEvent on EventBus (registered in initView, unregistered in onDestroy) can
 * replace the photo URLs.
 */
package com.mm.michat.home.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.NumberPicker;
import cn.qqtheme.framework.picker.WheelPicker;
import cn.qqtheme.framework.widget.WheelView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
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
import com.mm.michat.common.utils.PictureSelectorUtil;
import com.mm.michat.home.event.RefreshCanCallEvent;
import com.mm.michat.home.event.RefreshMatchPriceEvent;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.PersonalInfo;
import com.mm.michat.personal.entity.UpLoadBean;
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.utils.manager.UserIntentManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuickSetUserInfoBySelfActivity extends MichatBaseActivity implements CompoundButton.OnCheckedChangeListener{
    /**
     * Dirty flag that exitActivity reads to decide whether to prompt. Only price picks and upload
     * callbacks set it; typing in the nickname or signature fields does not.
     */
    private boolean isUpdateUserInfo = false;
    private String myNickName = "";
    private String myMemoText = "";
    private String myInterest = "";
    /**
     * Prices and their bounds stay strings because PersonalInfo holds them as text. The pickers
     * parse them with Integer.valueOf, so they must hold plain decimal integers. With these "0"
     * defaults, a picker opened before any data loads has the single value 0.
     */
    private String mySoundprice = "0";
    private String myVideoprice = "0";
    private String myMinSoundprice = "0";
    private String myMaxSoundprice = "0";
    private String myMinVideoprice = "0";
    private String myMaxVideoprice = "0";
    /**
     * Unit suffix appended to both price labels and used as the picker label.
     */
    private String myPricedesc = "";
    /**
     * Compared against canvideo and canvoice: only the exact string "1" counts as switched on.
     */
    private String OPEN = "1";
    private String CLOSE = "0";
    String userid, title;
    UserService userService = new UserService();
    UploadFileService uploadFileService = new UploadFileService();
    /**
     * Shared model that the cache load, the network load, uploads, pickers and switches all write
     * into, and that right_1_click sends as a whole. An edit that is not copied into it is not
     * submitted.
     */
    PersonalInfo personalInfo = new PersonalInfo();

    @Override
    protected void getIntentData() {
        userid = getIntent().getStringExtra("userid");
        title = getIntent().getStringExtra("title");
        // Reads the extras before delegating to the base class.
        super.getIntentData();
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        //标题
        if (!StringUtil.isEmpty(title)) {
            setTopTitleBar(new String[]{title});
        }
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setRightText("完成", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarBackColor(R.color.colorPrimary);

        // Registers this activity as the bar's callback, whose right_1_click and left_1_click
        // overrides handle the "完成" button and the back arrow.
        titleBar.setTitleBarCall(this);
        // Paired with the unregister in onDestroy; without it, onEventBus never receives
        // FaceAuthOkEvent.
        EventBus.getDefault().register(this);
    }

    void setTopTitleBar(String[] titles) {
        if (hasTitleBar()) {
            titleBar.setVisibility(View.VISIBLE);
            // Exactly two entries show main and sub text; any other length uses the single center
            // title.
            if (titles != null && titles.length == 2) {
                titleBar.setCenterMainSubText(titles[0], titles[1]);
            } else {
                titleBar.setCenterText(getBarTitle(), R.color.TitleBarTextColorPrimary);
            }
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected String[] getMainSubBarTitle() {
        return super.getMainSubBarTitle();
    }

    @Override
    protected String getBarTitle() {
        return title;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quicksetuserinfobyself;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the views in
        // activity_quicksetuserinfobyself.
        ButterKnife.bind(this);
    }

    @BindView(R.id.et_memotext)
    EditText etMemotext;
    @BindView(R.id.iv_cleanmemotext)
    ImageView ivCleanmemotext;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.iv_cleannickname)
    ImageView ivCleannickname;

    @BindView(R.id.videopricecid)
    SuperTextView videopricecid;
    @BindView(R.id.soundpricecid)
    SuperTextView soundpricecid;
    @BindView(R.id.sb_videopricecid)
    SwitchButton sbVideopricecid;
    @BindView(R.id.sb_soundpricecid)
    SwitchButton sbSoundpricecid;
    @BindView(R.id.addheadpho)
    ImageView addheadpho;
    @BindView(R.id.iv_headpho)
    ImageView ivHeadpho;
    LinearLayout layoutPrice;


    /**
     * Left empty; the title bar is configured in initView instead.
     */
    @Override
    protected void initTopTitleBar() {
    }

    @Override
    protected void initData() {
        //第一次的时候获取本地缓存，
        String json_string = new SPUtil("michat_systemsetting").getString(HttpApi.User.GET_USERINFO_BYSELF, "");
        if (!StringUtil.isEmpty(json_string)) {
            // The stored string is the full response envelope; the model is parsed from its
            // jsonData part with Gson.
            ResponseResult result = BaseHttpService.parseResponseResult(json_string);
            Gson gson = new Gson();
            personalInfo = gson.fromJson(result.getJsonData(), PersonalInfo.class);

            mySoundprice = personalInfo.soundprice;
            myVideoprice = personalInfo.videoprice;

            // The price bounds are copied before setPersonalInfo, because the price labels read
            // the my* fields rather than the model.
            myMinSoundprice = personalInfo.minsoundprice;
            myMaxSoundprice = personalInfo.maxsoundprice;
            myMinVideoprice = personalInfo.minvideoprice;
            myMaxVideoprice = personalInfo.maxvideoprice;
            myPricedesc = personalInfo.pricedesc;

            setPersonalInfo(personalInfo);
        }

        // Network refresh that replaces personalInfo with a new object, so the cached copy is
        // discarded once it returns. It also copies the prices and switch states into UserSession.
        userService.getUserinfoByself(new ReqCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo _personalInfo) {

                personalInfo = _personalInfo;


                mySoundprice = _personalInfo.soundprice;
                myVideoprice = _personalInfo.videoprice;
                myPricedesc = _personalInfo.pricedesc;

                UserSession.saveVideoPrice(myVideoprice);
                UserSession.saveSoundPrice(mySoundprice);
                UserSession.savePriceDesc(myPricedesc);
                UserSession.saveCanVideo(personalInfo.canvideo);
                UserSession.saveCanVoice(personalInfo.canvoice);


                myMinSoundprice = _personalInfo.minsoundprice;
                myMaxSoundprice = _personalInfo.maxsoundprice;
                myMinVideoprice = _personalInfo.minvideoprice;
                myMaxVideoprice = _personalInfo.maxvideoprice;

                setPersonalInfo(personalInfo);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // On failure only a toast appears; any cached values already shown remain in the
                // form.
                ToastUtil.showShortToastCenter(QuickSetUserInfoBySelfActivity.this, "网络连接失败，请稍后重试");
            }
        });

    }

    /**
     * Called by both the cache path and the network path, so it can run twice per screen. It fills
     * the fields, then installs the input filters, text watchers and switch listeners.
     */
    public void setPersonalInfo(final PersonalInfo info) {

        if (!StringUtil.isEmpty(info.memoText)) {
            etMemotext.setText(info.memoText);
        } else {
            etMemotext.setHint("请填写个性签名");
        }
        if (!StringUtil.isEmpty(info.nickname)) {
            etNickname.setText(info.nickname);
        } else {
            etNickname.setHint("请填写昵称");
        }


        // Shows the my* values plus the unit. For example, videoprice "30" with pricedesc "/min"
        // shows "30/min". The label is set only when the model has a price.
        if (!StringUtil.isEmpty(info.videoprice)) {
            videopricecid.setRightString(myVideoprice + myPricedesc);
        }
        if (!StringUtil.isEmpty((info.soundprice))) {
            soundpricecid.setRightString(mySoundprice + myPricedesc);
        }

        // A null, empty or any value other than "1" leaves the switch off.
        sbVideopricecid.setOnCheckedChangeListener(null);
        sbSoundpricecid.setOnCheckedChangeListener(null);
        if (!StringUtil.isEmpty(info.canvideo) && info.canvideo.equals(OPEN)) {
            sbVideopricecid.setChecked(true);
        } else {
            sbVideopricecid.setChecked(false);
        }
        if (!StringUtil.isEmpty(info.canvoice) && info.canvoice.equals(OPEN)) {
            sbSoundpricecid.setChecked(true);
        } else {
            sbSoundpricecid.setChecked(false);
        }


        // Picks the first non-empty image in this order: small, middle, full, then videourl. For
        // example, an empty smallheadpho with a set midleheadpho shows the middle image.
        if (!StringUtil.isEmpty(info.smallheadpho)) {
            setIvHeadpho(info.smallheadpho);
        } else if (!StringUtil.isEmpty(info.midleheadpho)) {
            setIvHeadpho(info.midleheadpho);
        } else if (!StringUtil.isEmpty(info.headpho)) {
            setIvHeadpho(info.headpho);
        } else if (!StringUtil.isEmpty(info.videourl)) {
            setIvHeadpho(info.videourl);
        }

        // Filters are installed after setText, so the loaded text itself is not length-checked;
        // only later edits are.
        etMemotext.setFilters(new InputFilter[]{memotxInputFilter});
        // Moves the cursor to the end of the loaded text.
        etMemotext.setSelection(etMemotext.getText().length());
        etMemotext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the field has text; clearing through
                // iv_cleanmemotext hides it again through this watcher.
                if (TextUtils.isEmpty(etMemotext.getText())) {
                    ivCleanmemotext.setVisibility(View.GONE);
                } else {
                    ivCleanmemotext.setVisibility(View.VISIBLE);
                }
                etMemotext.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etNickname.setFilters(new InputFilter[]{nicknameFilter});
        etNickname.setSelection(etNickname.getText().length());
        etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(etNickname.getText())) {
                    ivCleannickname.setVisibility(View.GONE);
                } else {
                    ivCleannickname.setVisibility(View.VISIBLE);
                }
                etNickname.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // These listeners are removed before and attached after the switches are set, so filling
        // the form does not fire onCheckedChanged or send setCanCall requests.
        sbVideopricecid.setOnCheckedChangeListener(this);
        sbSoundpricecid.setOnCheckedChangeListener(this);
    }

    public void setIvHeadpho(String url) {
        // Glide requests are made only on the main thread and while the activity is not finishing;
        // in any other case the call does nothing.
        if (Util.isOnMainThread() && !isFinishing()) {
            // Skips the memory cache but keeps disk caching, and shows head_default if loading
            // fails.
            GlideUtils.loadImageViewOptions(QuickSetUserInfoBySelfActivity.this, url, new RequestOptions()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .error(R.drawable.head_default), ivHeadpho);
        }
    }


    @OnClick({R.id.videopricecid, R.id.soundpricecid, R.id.iv_cleanmemotext, R.id.iv_cleannickname, R.id.addheadpho, R.id.iv_headpho})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_headpho:
                // The preview always opens the full-size headpho URL, not the small one shown in
                // the view.
                UserIntentManager.navToSingleHeadphoPreviewActivity(QuickSetUserInfoBySelfActivity.this, personalInfo.headpho);
                break;
            case R.id.addheadpho:
                // Request code 103 is the head photo case handled in onActivityResult.
                PictureSelectorUtil.selectHeadPho(QuickSetUserInfoBySelfActivity.this, 103);
                break;
            case R.id.videopricecid:
                // setPickerConfig returns the WheelPicker type, hence the cast back to
                // NumberPicker.
                NumberPicker videopricepicker = (NumberPicker) setPickerConfig(new NumberPicker(this));
                videopricepicker.setCycleDisable(true);
                videopricepicker.setOffset(2);
                // Builds the range with step 1 from the server bounds. For example, min "10" and
                // max "100" give 91 items. Non-numeric bounds make Integer.valueOf throw before
                // the picker shows.
                videopricepicker.setRange(Integer.valueOf(myMinVideoprice).intValue(), Integer.valueOf(myMaxVideoprice).intValue(), 1);
                videopricepicker.setSelectedItem(Integer.valueOf(myVideoprice));
                videopricepicker.setLabel(myPricedesc);
                videopricepicker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        // A pick updates the label, the string field and the model together, and
                        // marks the form dirty. Nothing is sent until right_1_click.
                        videopricecid.setRightString(item.intValue() + myPricedesc);
                        myVideoprice = String.valueOf(item.intValue());
                        personalInfo.videoprice = myVideoprice;
                        isUpdateUserInfo = true;

                    }
                });
                videopricepicker.show();
                break;
            case R.id.soundpricecid:
                NumberPicker soundpricepicker = (NumberPicker) setPickerConfig(new NumberPicker(this));
                soundpricepicker.setCycleDisable(true);
                soundpricepicker.setOffset(2);
                soundpricepicker.setRange(Integer.valueOf(myMinSoundprice).intValue(), Integer.valueOf(myMaxSoundprice).intValue(), 1);
                soundpricepicker.setSelectedItem(Integer.valueOf(mySoundprice));

                soundpricepicker.setLabel(myPricedesc);
                soundpricepicker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        soundpricecid.setRightString(item.intValue() + myPricedesc);
                        mySoundprice = String.valueOf(item.intValue());
                        personalInfo.soundprice = mySoundprice;
                        isUpdateUserInfo = true;


                    }
                });
                soundpricepicker.show();
                break;
            case R.id.iv_cleanmemotext:
                // Clearing the text triggers the TextWatcher, which hides this button.
                etMemotext.setText("");
                break;
            case R.id.iv_cleannickname:
                etNickname.setText("");
                break;
        }
    }

    @Override
    public void right_1_click() {
        // 网络判断
        if (!NetworkUtil.isConnected()) {
            showShortToast("网络异常，请检查网络");
            return;
        }
        String nickname = etNickname.getText().toString().trim();
        if (StringUtil.isEmpty(nickname)) {
            showShortToast("请填写您的昵称");
            return;
        }
        if (!personalInfo.nickname.equals(nickname)) {
            personalInfo.nickname = nickname;
        }

        String memotext = etMemotext.getText().toString().trim();
        if (StringUtil.isEmpty(memotext)) {
            showShortToast("请填写您的个性签名");
            return;
        }

        if (!personalInfo.memoText.equals(memotext)) {
            personalInfo.memoText = memotext;
        }

        // A photo counts only if smallheadpho or headpho is non-empty; a middle image or a video
        // URL alone is rejected.
        if (!TextUtils.isEmpty(personalInfo.smallheadpho) || !TextUtils.isEmpty(personalInfo.headpho)) {
        } else {
            showShortToast("请上传头像");
            return;
        }
        // The loading dialog stays up until one of the callbacks dismisses it.
        showLoading("提交中");
        userService.setUserinfo(personalInfo, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dismissLoading();
                showShortToast("资料已经提交");
                // After the server accepts the data, the prices, switch states and unit are
                // mirrored into UserSession and two RefreshMatchPriceEvent events are posted.
                UserSession.saveVideoPrice(myVideoprice);
                UserSession.saveSoundPrice(mySoundprice);
                UserSession.saveCanVideo(personalInfo.canvideo);
                UserSession.saveCanVoice(personalInfo.canvoice);
                UserSession.savePriceDesc(myPricedesc);

                EventBus.getDefault().post(new RefreshMatchPriceEvent("video", myVideoprice));

                EventBus.getDefault().post(new RefreshMatchPriceEvent("voice", mySoundprice));
                // The screen closes only on success; on failure it stays open and shows the server
                // message.
                finish();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                KLog.w(errMsg);
                dismissLoading();
                ToastUtil.showShortToastCenter(errMsg);
            }
        });

    }

    @Override
    public void left_1_click(boolean isLongPress) {
        // The title bar back button and the system back key share exitActivity, so both get the
        // save prompt.
        exitActivity();
    }

    @Override
    public void onBackPressed() {
        exitActivity();
    }

    public void exitActivity() {
        // With unsaved changes, "保存" runs the same validation and submit, so the screen closes
        // only if that succeeds. "取消" closes without saving.
        if (isUpdateUserInfo) {
            final AlertDialog saveDialog = new AlertDialog(this).builder();
            saveDialog.setMsg("是否保存本次编辑?");
            saveDialog.setPositiveButton("保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    right_1_click();
                }
            });
            saveDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Not cancelable, so the user must choose one of the two buttons.
            saveDialog.setCancelable(false);
            saveDialog.show();
        } else {
            finish();
        }
    }

    // 按GB18030字节数限制个性签名长度
    InputFilter memotxInputFilter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Counts bytes in GB18030, where ASCII takes 1 byte and common Chinese characters
                // take 2. The current text minus the replaced range is counted plus the inserted text.
                int destLength = dest.toString().getBytes("GB18030").length - dest.subSequence(dstart, dend).toString().getBytes("GB18030").length;
                int sourceLength = source.toString().getBytes("GB18030").length;
                // More than 72 bytes rejects the whole insertion by returning empty. For example,
                // 70 bytes of text plus one 2-byte character is 72 and passes, while a third byte
                // would not.
                if (destLength + sourceLength > 72) {
                    return "";
                } else {
                    // For a deletion (empty source over a non-empty range), the result is empty,
                    // so the whole removed range goes away.
                    if (source.length() < 1 && (dend - dstart) >= 1) {
                        return "";
                    }
                    return source;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
        }
    };


    // 按GB18030字节数限制昵称长度
    InputFilter nicknameFilter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                int destLength = dest.toString().getBytes("GB18030").length - dest.subSequence(dstart, dend).toString().getBytes("GB18030").length;
                int sourceLength = source.toString().getBytes("GB18030").length;
                // Same scheme as the signature filter with a 16-byte cap, so about 8 Chinese
                // characters or 16 ASCII characters.
                if (destLength + sourceLength > 16) {
                    return "";
                } else {
                    if (source.length() < 1 && (dend - dstart) >= 1) {
                        return "";
                    }
                    return source;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
        }
    };

    /**
     * Applies the shared colors, padding and size to a picker and returns the same instance, so
     * callers can chain and cast it.
     */
    public WheelPicker setPickerConfig(WheelPicker picker) {
        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        dividerConfig.setColor(getResources().getColor(R.color.colorPrimary));
        picker.setDividerConfig(dividerConfig);
        picker.setTopLineColor(getResources().getColor(R.color.colorPrimary));
        picker.setTextColor(getResources().getColor(R.color.TextColorPrimary));
        picker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setPressedTextColor(getResources().getColor(R.color.colorPrimary_s));
        picker.setCancelTextColor(getResources().getColor(R.color.divider_color));
        picker.setGravity(Gravity.CENTER);
        picker.setPadding(DimenUtil.dp2px(QuickSetUserInfoBySelfActivity.this, 8));
        // The dialog is 300 by 225 dp, converted to pixels for this screen's density.
        picker.setSize(DimenUtil.dp2px(QuickSetUserInfoBySelfActivity.this, 300),
                DimenUtil.dp2px(QuickSetUserInfoBySelfActivity.this, 225));
        picker.setCanceledOnTouchOutside(true);
        return picker;
    }


    /**
     * CompoundButton.OnCheckedChangeListener
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch change is written into the model and sent to the server at once through
        // setCanCall. It does not set isUpdateUserInfo. Video uses type "1" and voice uses type
        // "0".
        switch (buttonView.getId()) {
            case R.id.sb_videopricecid:
                String canvideo = "1";
                if (isChecked) {
                    personalInfo.canvideo = "1";
                    setCanCall(canvideo, "1");

                } else {
                    personalInfo.canvideo = "0";
                    setCanCall(canvideo, "0");
                }
                break;
            case R.id.sb_soundpricecid:
                String canvoice = "0";
                if (isChecked) {
                    personalInfo.canvoice = "1";
                    setCanCall(canvoice, "1");
                } else {
                    personalInfo.canvoice = "0";
                    setCanCall(canvoice, "0");
                }
                break;
        }
    }


    /**
     * 可视频或者语音的设置接口请求
     */
    private void setCanCall(final String type, final String isOpen) {
        // Type "1" calls setCanvideo and anything else calls setCanvoice. On success,
        // RefreshCanCallEvent carries (type, isOpen). On failure only a toast shows, and the
        // switch and model keep the new state.
        if ("1".equals(type)) {
            userService.setCanvideo(isOpen, new ReqCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    String msg;
                    if ("1".equals(isOpen)) {
                        EventBus.getDefault().post(new RefreshCanCallEvent("1", "1"));
                        msg = "视频上线成功";
                    } else {
                        EventBus.getDefault().post(new RefreshCanCallEvent("1", "0"));
                        msg = "视频下线成功";
                    }
                    KLog.w(result);
                    ToastUtil.showShortToastCenter(QuickSetUserInfoBySelfActivity.this, msg);

                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    KLog.w(errMsg);
                    showShortToast("设置失败，请检查网络");
                }
            });
        } else {
            userService.setCanvoice(isOpen, new ReqCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    String msg;
                    if ("1".equals(isOpen)) {
                        EventBus.getDefault().post(new RefreshCanCallEvent("0", "1"));
                        msg = "语音上线成功";
                    } else {
                        EventBus.getDefault().post(new RefreshCanCallEvent("0", "0"));
                        msg = "语音下线成功";
                    }
                    KLog.w(result);
                    ToastUtil.showShortToastCenter(QuickSetUserInfoBySelfActivity.this, msg);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    KLog.w(errMsg);
                    showShortToast("设置失败，请检查网络");
                }
            });
        }
    }


    /**
     * 选择照片或视频的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only RESULT_OK results are handled, but super.onActivityResult runs in every case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 103://头像选择
                    showLoading("上传头像中");
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() != 0) {
                        File image;
                        // Uses the compressed file when the selector produced one; otherwise it
                        // uses the cropped file.
                        if (selectList.get(0).isCompressed()) {
                            image = FileUtil.getFileByPath(selectList.get(0).getCompressPath());
                        } else {
                            image = FileUtil.getFileByPath(selectList.get(0).getCutPath());
                        }
                        uploadFileService.uploadFile("image", image, "Y", new ReqCallback<UpLoadBean>() {
                            @Override
                            public void onSuccess(UpLoadBean upLoadBean) {
                                try {
                                    dismissLoading();
                                    isUpdateUserInfo = true;
                                    // An update_status of "" or "1" with a non-empty url accepts
                                    // the photo: all three sizes are set and videourl is cleared,
                                    // so the photo fallback and submit no longer use a video.
                                    // isUpdateUserInfo is set even when the photo is not accepted.
                                    if ((upLoadBean.update_status.equals("") || upLoadBean.update_status.equals("1")) && !StringUtil.isEmpty(upLoadBean.url)) {
                                        personalInfo.headpho = upLoadBean.url;
                                        personalInfo.smallheadpho = upLoadBean.smallurl;
                                        personalInfo.midleheadpho = upLoadBean.midleurl;
                                        personalInfo.videourl = "";
                                        setIvHeadpho(upLoadBean.smallurl);

                                        isUpdateUserInfo = true;
                                    }
                                    // A status of "0" stores the URLs in FaceAuthActivity's static
                                    // fields and offers either a new upload or face verification.
                                    // A successful verification comes back through onEventBus.
                                    if (upLoadBean.update_status.equals("0")) {
                                        FaceAuthActivity.temp_headpho = upLoadBean.url;
                                        FaceAuthActivity.temp_smallheadpho = upLoadBean.smallurl;
                                        FaceAuthActivity.temp_midleheadpho = upLoadBean.midleurl;
                                        headPhoCompareShowTips("温馨提示", "经系统检测，您前后两张图片对比不一样，需要重新上传头像~");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                KLog.w(errMsg);
                                ToastUtil.showShortToastCenter(errMsg);
                                dismissLoading();
                            }
                        });
                    }
                    break;
                // Request code 104 uploads the video from the "videoPath" extra. It then registers
                // its thumbnail as all three photo sizes with the video URL, and updates the model
                // only after that second call succeeds.
                case 104:
                    showLoading("上传视频中");
                    String videourlafterupload = data.getStringExtra("videoPath");
                    if (!StringUtil.isEmpty(videourlafterupload)) {
                        File file = FileUtil.getFileByPath(videourlafterupload);
                        if (file != null) {
                            uploadFileService.uploadFile("video", file, "Y", new ReqCallback<UpLoadBean>() {
                                @Override
                                public void onSuccess(final UpLoadBean upLoadBean) {
                                    userService.setUserVideoHeadpho(upLoadBean.thumburl, upLoadBean.thumburl, upLoadBean.thumburl, upLoadBean.url, new ReqCallback<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            if (!StringUtil.isEmpty(upLoadBean.thumburl)) {
                                                personalInfo.headpho = upLoadBean.thumburl;
                                                KLog.d("视频头像缩览图地址", upLoadBean.thumburl);
                                            }
                                            if (!StringUtil.isEmpty(upLoadBean.url)) {
                                                personalInfo.videourl = upLoadBean.url;
                                            }
                                            if (!StringUtil.isEmpty(upLoadBean.smallurl)) {
                                                personalInfo.smallheadpho = upLoadBean.smallurl;
                                                setIvHeadpho(upLoadBean.smallurl);
                                            }
                                            isUpdateUserInfo = true;
                                            dismissLoading();
                                        }

                                        @Override
                                        public void onFail(int errCode, String errMsg) {
                                            showShortToast("头像上传失败");
                                            dismissLoading();
                                        }
                                    });
                                }

                                @Override
                                public void onFail(int errCode, String errMsg) {
                                    showShortToast("头像上传失败");
                                    dismissLoading();
                                }
                            });
                        }

                    }
                    break;
                // Request code 105 stores the upload in checkHeadpho and clears checkvideourl,
                // without changing the displayed photo.
                case 105:
                    showLoading("上传头像中");
                    List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);
                    if (selectList1.size() != 0) {
                        File image = null;
                        if (selectList1.get(0).isCompressed()) {
                            image = FileUtil.getFileByPath(selectList1.get(0).getCompressPath());
                        } else {
                            image = FileUtil.getFileByPath(selectList1.get(0).getCutPath());
                            KLog.d("视频文件地址", selectList1.get(0).getPath());
                        }
                        uploadFileService.uploadFile("image", image, "Y", new ReqCallback<UpLoadBean>() {
                            @Override
                            public void onSuccess(UpLoadBean upLoadBean) {
                                if (!StringUtil.isEmpty(upLoadBean.url)) {
                                    personalInfo.checkHeadpho = upLoadBean.url;
                                    personalInfo.checkvideourl = "";
                                }
                                isUpdateUserInfo = true;
                                dismissLoading();
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                KLog.w(errMsg);
                                ToastUtil.showShortToastCenter(errMsg);
                                dismissLoading();
                            }
                        });
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 头像对比不一致提示
     */
    void headPhoCompareShowTips(String title, String failMSG) {
        // Confirming clears the static temp URLs and reopens the photo picker with code 103. The
        // other button opens FaceAuthActivity, whose result arrives as FaceAuthOkEvent.
        new CustomDialog(this, R.style.CustomDialog, failMSG, new CustomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {//重新上传
                    dialog.dismiss();
                    FaceAuthActivity.temp_headpho = "";
                    FaceAuthActivity.temp_smallheadpho = "";
                    FaceAuthActivity.temp_midleheadpho = "";
                    PictureSelectorUtil.selectHeadPho(QuickSetUserInfoBySelfActivity.this, 103);
                } else {//重新认证
                    dialog.dismiss();
                    UserIntentManager.navToFaceAuthActivity(QuickSetUserInfoBySelfActivity.this);
                }
            }
        })
                .setNegativeCloseShow()
                .setLeftTextColor("#9a9a9a")
                .setRightTextColor("#ffce21")
                .setPositiveButton("重新上传头像")
                .setNegativeButton("重新认证")
                .setTitle(title).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(final FaceAuthOkEvent event) {
        try {
            // isDestroyed needs API 17, so this check applies only there and above. On older
            // versions the photo is always applied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    && (isFinishing() || isDestroyed())) {
                // 如果Activity已经结束，则不更新UI
                return;
            }
            // Replaces all three photo URLs with the verified ones and shows the middle size. This
            // does not set isUpdateUserInfo.
            personalInfo.headpho = event.temp_headpho;
            personalInfo.midleheadpho = event.temp_midleheadpho;
            personalInfo.smallheadpho = event.temp_smallheadpho;
            setIvHeadpho(personalInfo.midleheadpho);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
