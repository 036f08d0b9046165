/*
 * Lets the signed-in user view and edit their own profile, keeping every edit in one PersonalInfo
 * working copy that is sent to the server in a single request. initData fills that copy first from
 * a cached JSON response and then from a live request, and setPersonalInfo renders it into the
 * bound rows. Tapping a row opens a wheel picker or a child screen, and picker callbacks or
 * onActivityResult write the chosen value back into the copy. commit_click checks required fields
 * before saving, while photo, video and voice uploads go out immediately and only patch URLs in
 * the copy.
 */
package com.mm.michat.personal.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.qqtheme.framework.picker.OptionPicker;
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
import com.mm.michat.R;
import com.mm.michat.app.event.FaceAuthOkEvent;
import com.mm.michat.base.ui.widget.CustomDialog;
import com.mm.michat.base.utils.AppUtil;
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
import com.mm.michat.common.utils.MediaPlayerUtile;
import com.mm.michat.common.utils.PictureSelectorUtil;
import com.mm.michat.common.widget.CircleImageView;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.home.event.RefreshCanCallEvent;
import com.mm.michat.home.event.RefreshMatchPriceEvent;
import com.mm.michat.home.event.RefreshMySelfInfoEvent;
import com.mm.michat.home.ui.widget.DrawableCenterButton;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.login.entity.WxOpenInfo;
import com.mm.michat.login.entity.WxUserInfo;
import com.mm.michat.login.service.ThirdLoginService;
import com.mm.michat.personal.entity.PersonalInfo;
import com.mm.michat.personal.entity.UpLoadBean;
import com.mm.michat.personal.entity.UserConstants;
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.ui.widget.AddressPickTask;
import com.mm.michat.personal.ui.widget.LabelTextviewForUserinfo;
import com.mm.michat.personal.ui.widget.SetHeadHintDialog;
import com.mm.michat.personal.utils.manager.UserIntentManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetUserInfoActivity extends MichatBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.layout_nickname)
    RelativeLayout layoutNickname;
    @BindView(R.id.layout_birthday)
    RelativeLayout layoutBirthday;
    @BindView(R.id.layout_area)
    RelativeLayout layoutArea;
    @BindView(R.id.layout_height)
    RelativeLayout layoutHeight;
    @BindView(R.id.layout_work)
    RelativeLayout layoutWork;
    @BindView(R.id.layout_wc)
    RelativeLayout layoutWc;
    @BindView(R.id.layout_interest)
    RelativeLayout layoutInterest;
    @BindView(R.id.layout_selflabel)
    LinearLayout layoutSelflabel;
    @BindView(R.id.layout_likelabel)
    View layoutLikelabel;
    @BindView(R.id.layout_memotext)
    View layoutMemotext;
    @BindView(R.id.stv_nickname)
    TextView stvNickname;
    @BindView(R.id.stv_birthday)
    TextView stvBirthday;
    @BindView(R.id.stv_area)
    TextView stvArea;
    @BindView(R.id.stv_height)
    TextView stvHeight;
    @BindView(R.id.stv_interest)
    TextView stvInterest;
    @BindView(R.id.stv_work)
    TextView stvWork;
    @BindView(R.id.stv_wc)
    TextView stvWc;
    @BindView(R.id.select_label)
    FlowLayout selectLabel;
    @BindView(R.id.label_hint)
    TextView labelHint;
    @BindView(R.id.select_likelabel)
    FlowLayout selectLikelabel;
    @BindView(R.id.tv_likelabelhint)
    TextView tvLikelabelhint;
    @BindView(R.id.stv_memotext)
    TextView stvMemotext;
    @BindView(R.id.addheadpho)
    View addheadpho;
    @BindView(R.id.iv_headpho)
    CircleImageView ivHeadpho;
    @BindView(R.id.iv_voice)
    ImageView iv_voice;
    @BindView(R.id.iv_headpho_video)
    CircleImageView iv_headpho_video;
    @BindView(R.id.ll_voice)
    LinearLayout ll_voice;
    @BindView(R.id.ll_video)
    View ll_video;
    @BindView(R.id.line_wc)
    View line_wc;
    @BindView(R.id.layout_selflikeable)
    LinearLayout layoutSelflikeable;
    @BindView(R.id.rl_canxxoo)
    RelativeLayout rlCanxxoo;
    @BindView(R.id.tv_canxxoo)
    TextView tvCanxxoo;
    @BindView(R.id.layout_emotion)
    RelativeLayout layoutEmotion;
    @BindView(R.id.tv_emotion)
    TextView tvEmotion;
    @BindView(R.id.layout_detailed)
    RelativeLayout layout_detailed;
    @BindView(R.id.stv_edu)
    TextView stv_edu;
    @BindView(R.id.layout_edu)
    RelativeLayout layout_edu;

    @BindView(R.id.face_auth_layout)
    View faceAuthLayout;

    @BindView(R.id.div_0_3)
    View divider03;

    /**
     * Request code for the RECORD_AUDIO permission request; onRequestPermissionsResult matches it
     * as the literal case 0, so changing one means changing the other.
     */
    private final int REQUEST_PHONE_PERMISSIONS = 0;
    /**
     * A new recorder is created on each record tap for the current voicePath file. The permission
     * callback starts this same instance, so it must exist before permission is requested.
     */
    MP3Recorder mRecorder;
    private String mysetinfoLabelText = "";//个人标签
    private String mysetinfolikeLabelText = "";//喜欢的标签
    /**
     * Set to true when a picker or child screen changes a field or an upload succeeds.
     * exitActivity reads it to decide whether to ask before leaving.
     */
    private boolean isUpdateUserInfo = false;
    private String myNickName = "";//昵称
    private String myMemoText = "";//个人签名
    private String myInterest = "";//兴趣爱好
    /**
     * These prices are strings copied from the loaded profile, and stay "0" until a profile
     * arrives. After a successful save, commit_click stores them in UserSession and broadcasts
     * them as RefreshMatchPriceEvent.
     */
    private String mySoundprice = "0";//语音价格
    private String myVideoprice = "0";//视频价格
    private String myPricedesc = "";//价格描述
    private String sex = "0";
    /**
     * These are the switch values that onCheckedChanged writes into the canxxoo, canvideo and
     * canvoice fields. setCanCall sends the same "1"/"0" strings to the server.
     */
    private String OPEN = "1";
    private String CLOSE = "0";
    /**
     * The voice-record dialog and its views. showRecordDialog builds them lazily and
     * dismissRecordDialog resets the dialog to null, so the next show builds and wires a new set.
     */
    Dialog customizeDialogs;
    ImageView recordingView;
    TextView redioTimeText;
    FrameLayout recodLayout;//底部按钮区域
    DrawableCenterButton dcbRecord;
    DrawableCenterButton dcbStopRecord;
    DrawableCenterButton leftButton;
    DrawableCenterButton rightButton;
    ImageView closeRecod;
    LinearLayout llRecordBg;
    LinearLayout layoutSaveSoundRecording;
    LinearLayout layoutRecordStop;
    /**
     * These lists hold the chips currently shown. Each is replaced wholesale whenever a non-empty
     * label string is parsed.
     */
    private List<String> selectLabelList = new ArrayList<>();
    private List<String> selectlikeLabelList = new ArrayList<>();
    /**
     * Education option labels in display order. Their positions define the stored edu numbers, so
     * reordering the list changes the meaning of values already saved.
     */
    private ArrayList<String> listEdu;
    private ThirdLoginService thirdLoginService = new ThirdLoginService();
    File recordVoiceFilre;
    private File VoiceLocalFile;
    private String voiceLocalUrl;
    /**
     * Playback flags for the recorder dialog. The play button and onDialogPlayerListener keep
     * dialog_IsPlaying in step with the play/pause icon, and onStop reads both flags to stop
     * playback.
     */
    boolean isPlaying = false;
    boolean dialog_IsPlaying = false;

    /**
     * Target file for the next recording, timestamped when the activity is constructed. The
     * re-record button swaps in a fresh timestamp, so a new take does not write into the previous
     * file.
     */
    private String voicePath = FileUtil.VOICE_PATH + System.currentTimeMillis() + ".mp3";
    ImageView imgPlay;//录音界面播放按钮
    /**
     * Seconds counted by recordUpdata while recording. The save button rejects values under 5 and
     * sends this value as the clip length.
     */
    private int timeLength = 0;
    private boolean tryDownloadedVoiceFail = false;
    private WxOpenInfo wxOpenInfo;
    private WxUserInfo wxUserInfo;
    UserService userService = new UserService();
    UploadFileService uploadFileService = new UploadFileService();
    /**
     * The single working copy that every row edits. It starts empty so callbacks can write to it
     * before any profile loads, and it is replaced wholesale when the cached or live profile
     * arrives.
     */
    PersonalInfo personalInfo = new PersonalInfo();
    /**
     * When true, a successful commit returns RESULT_OK to the caller instead of opening the home
     * screen.
     */
    boolean needreturn = false;
    boolean islady = false;

    @Override
    protected void getIntentData() {
        // Defaults to false when the launching intent carries no extra, and in that case a save
        // leads to the home screen.
        needreturn = getIntent().getBooleanExtra("needreturn", false);
    }


    @Override
    protected void initView() {
        // Rows differ by the session's sex. Value "2" shows the wc row and the own-label section
        // and hides the liked-label section; any other value, including an empty one, does the
        // reverse.
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        if (StringUtil.equals(UserSession.getUserSex(), "2")) {
            islady = true;
            stvWc.setVisibility(View.VISIBLE);
            line_wc.setVisibility(View.VISIBLE);
            layoutWc.setVisibility(View.VISIBLE);
            layoutSelflabel.setVisibility(View.VISIBLE);
            layoutSelflikeable.setVisibility(View.GONE);
        } else {
            islady = false;
            stvWc.setVisibility(View.GONE);
            line_wc.setVisibility(View.GONE);
            layoutWc.setVisibility(View.GONE);
            layoutSelflabel.setVisibility(View.GONE);
            layoutSelflikeable.setVisibility(View.VISIBLE);
        }
        // Every tappable row routes into onClick, which dispatches on the view id.
        layoutNickname.setOnClickListener(this);
        layout_detailed.setOnClickListener(this);
        ll_video.setOnClickListener(this);
        ll_voice.setOnClickListener(this);
        ivHeadpho.setOnClickListener(this);
        layoutBirthday.setOnClickListener(this);
        layoutArea.setOnClickListener(this);
        layoutHeight.setOnClickListener(this);
        layout_edu.setOnClickListener(this);
        // This runs after the sex branch, so the wc row ends up hidden for both sex values.
        layoutWc.setVisibility(View.GONE);
        layoutWork.setOnClickListener(this);
        addheadpho.setOnClickListener(this);
        layoutInterest.setOnClickListener(this);
        layoutMemotext.setOnClickListener(this);
        rlCanxxoo.setOnClickListener(this);
        layoutEmotion.setOnClickListener(this);
        layoutSelflabel.setOnClickListener(this);
        layoutLikelabel.setOnClickListener(this);
        faceAuthLayout.setOnClickListener(this);
    }

    @Override
    protected void initTopTitleBar() {
        // The back arrow appears only once the "isfrist" flag is false. commit_click writes false
        // after a successful save, so first-time setup shows no back arrow.
        if (SPUtil.readIsFristSP("isfrist") == false) {
            titleBar.setLeftImage(R.drawable.top_back_icon_s);
        }
        String commitText = getResources().getString(R.string.commit);
        String titleText = getResources().getString(R.string.edit_data);

        titleBar.setCenterText(titleText, R.color.colorPrimaryBgTextColor);
        titleBar.setTitleBarBackColor(R.color.colorPrimary);
        titleBar.setRightText(commitText, R.color.colorPrimaryBgTextColor);
        titleBar.setTitleBarCall(this);

    }

    /**
     * The title bar's right action is the commit button. The exit dialog's save choice also comes
     * through here, so both paths use the same validation.
     */
    @Override
    public void right_1_click() {
        commit_click();
    }

    @Override
    protected void initData() {
        // The voice and video entries are offered only when the session sex is "2".
        ll_voice.setVisibility(StringUtil.equals("2", UserSession.getUserSex()) ? View.VISIBLE : View.GONE);
        ll_video.setVisibility(StringUtil.equals("2", UserSession.getUserSex()) ? View.VISIBLE : View.GONE);
        // The last cached self-info response is rendered right away, so the form is not blank
        // while the live request below is in flight. An empty cache skips this step.
        String mySelfInfo = new SPUtil("michat_systemsetting").getString(HttpApi.User.GET_USERINFO_BYSELF, "");
        // The list is built before the cached profile is rendered because setPersonalInfo indexes
        // it with the stored edu value.
        listEdu = new ArrayList<String>();
        listEdu.add("高中");
        listEdu.add("大专");
        listEdu.add("本科");
        listEdu.add("硕士");
        listEdu.add("博士");
        listEdu.add("博士后");
        listEdu.add("其他");
        if (!StringUtil.isEmpty(mySelfInfo)) {
            // The cached string is the full response envelope. parseResponseResult unwraps it, and
            // only its JSON data is mapped to PersonalInfo.
            ResponseResult mySelfInfoTemp = BaseHttpService.parseResponseResult(mySelfInfo);
            personalInfo = new Gson().fromJson(mySelfInfoTemp.getJsonData(), PersonalInfo.class);
            mySoundprice = personalInfo.soundprice;
            myVideoprice = personalInfo.videoprice;
            myPricedesc = personalInfo.pricedesc;
            setPersonalInfo(personalInfo);
        }
        // The live profile replaces the working copy, including any edits made before the reply
        // arrives. It also refreshes the session's head photo, prices, call switches and sex.
        userService.getUserinfoByself(new ReqCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo pInfo) {
                personalInfo = pInfo;
                mySoundprice = personalInfo.soundprice;
                myVideoprice = personalInfo.videoprice;
                myPricedesc = personalInfo.pricedesc;
                UserSession.saveSelfHeadpho(personalInfo.headpho);
                UserSession.setSelfHeadpho(personalInfo.headpho);
                UserSession.saveVideoPrice(myVideoprice);
                UserSession.saveSoundPrice(mySoundprice);
                UserSession.savePriceDesc(myPricedesc);
                UserSession.saveCanVideo(pInfo.canvideo);
                UserSession.saveCanVoice(pInfo.canvoice);
                UserSession.setUserSex(pInfo.sex);
                UserSession.saveUserSex(pInfo.sex);
                setPersonalInfo(personalInfo);
            }

            @Override
            public void onFail(int code, String msg) {
                // Code -1 marks a network failure and gets the generic message; any other code
                // shows the server's own message.
                if (code == -1) {
                    ToastUtil.showShortToastCenter(getResources().getString(R.string.net_fail));
                } else {
                    ToastUtil.showShortToastCenter(msg);
                }
            }
        });


    }

    /**
     * Restyles each row after rendering. An empty field gets its placeholder text and colour, and
     * a filled field gets the normal text colour. Education uses a hint because 0 means unset, and
     * the emotional status treats "0" the same as empty.
     */
    void CheckPersonInfoTextColor() {
        if (StringUtil.isEmpty(personalInfo.nickname)) {
            stvNickname.setText(getResources().getString(R.string.p_input_nike));
            stvNickname.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        } else {
            stvNickname.setTextColor(ContextCompat.getColor(this, R.color.TextColorPrimary3));
        }

        if (StringUtil.isEmpty(personalInfo.birthday)) {
            stvBirthday.setText(getResources().getString(R.string.p_input_birthday));
            stvBirthday.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        } else {
            stvBirthday.setTextColor(ContextCompat.getColor(this, R.color.TextColorPrimary3));
        }

        if (StringUtil.isEmpty(personalInfo.memoText)) {
            stvMemotext.setText(getResources().getString(R.string.p_input_sign));
            stvMemotext.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        } else {
            stvMemotext.setTextColor(ContextCompat.getColor(this, R.color.TextColorPrimary3));
        }

        if (StringUtil.isEmpty(personalInfo.height)) {
            stvHeight.setText("请选择身高");
            stvHeight.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        } else {
            stvHeight.setTextColor(ContextCompat.getColor(this, R.color.TextColorPrimary3));
        }

        if (personalInfo.edu == 0) {
            stv_edu.setHint("请填写学历");
            stv_edu.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        } else {
            stv_edu.setTextColor(ContextCompat.getColor(this, R.color.TextColorPrimary3));
        }

        if (StringUtil.isEmpty(personalInfo.work)) {
            stvWork.setText("请选择职业");
            stvWork.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        } else {
            stvWork.setTextColor(ContextCompat.getColor(this, R.color.TextColorPrimary3));
        }

        if (StringUtil.isEmpty(personalInfo.area)) {
            stvArea.setText(getResources().getString(R.string.p_input_city));
            stvArea.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        } else {
            stvArea.setTextColor(ContextCompat.getColor(this, R.color.TextColorPrimary3));
        }

        if (StringUtil.isEmpty(personalInfo.interest)) {
            stvInterest.setText("请填写兴趣");
            stvInterest.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        } else {
            stvInterest.setTextColor(ContextCompat.getColor(this, R.color.TextColorPrimary3));
        }

        if (StringUtil.isEmpty(personalInfo.married) || StringUtil.equals(personalInfo.married, "0")) {
            tvEmotion.setText("请选择当前情感状态");
            tvEmotion.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        } else {
            tvEmotion.setTextColor(ContextCompat.getColor(this, R.color.TextColorPrimary3));
        }

        // The face-auth row and its divider show only when verify is exactly "0" and sex is "2". A
        // null verify, any other verify value, or another sex hides both.
        if (personalInfo.verify == null || !StringUtil.equals(personalInfo.verify, "0") || !StringUtil.equals(personalInfo.sex, "2")) {
            faceAuthLayout.setVisibility(View.GONE);
            divider03.setVisibility(View.GONE);
        } else {
            faceAuthLayout.setVisibility(View.VISIBLE);
            divider03.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Renders a profile into the rows, falling back to placeholder strings for empty fields, then
     * rebuilds the label chips and loads the head photo. CheckPersonInfoTextColor runs last to fix
     * colours. The method is called with both the cached and the live profile, so most rows
     * overwrite their text whether or not the field is empty.
     */
    public void setPersonalInfo(PersonalInfo info) {
        sex = info.sex;
        // An empty sex leaves the visibility of the wc text as it was.
        if (!StringUtil.isEmpty(sex)) {
            if (StringUtil.equals(sex, "2")) {
                stvWc.setVisibility(View.VISIBLE);
            } else {
                stvWc.setVisibility(View.GONE);
            }
        }

        // A video URL shows in the video head view, and tapping that view opens the video screen
        // with the same URL passed twice.
        if (!StringUtil.isEmpty(info.videourl)) {
            iv_headpho_video.loadHead(info.videourl);

            iv_headpho_video.setOnClickListener(v -> {
                UserIntentManager.navBaseVideoActivity(this, info.videourl, info.videourl);
            });
        }
        if (!StringUtil.isEmpty(info.nickname)) {
            stvNickname.setText(info.nickname);
        } else {
            stvNickname.setText(getResources().getString(R.string.p_input_nike));
        }

        if (!StringUtil.isEmpty(info.birthday)) {
            stvBirthday.setText(info.birthday);
        } else {
            stvBirthday.setText(getResources().getString(R.string.p_input_birthday));
        }

        if (!StringUtil.isEmpty(info.area)) {
            stvArea.setText(info.area);
        } else {
            stvArea.setText(getResources().getString(R.string.p_input_city));
        }

        // Height is stored as plain digits, so "175" displays as "175CM".
        if (!StringUtil.isEmpty(info.height)) {
            stvHeight.setText(info.height + "CM");
        } else {
            stvHeight.setText("请选择身高");
        }

        KLog.d("tlol>>>edu=" + info.edu);
        // edu is 1-based, and 0 means unset. Value n shows listEdu entry n-1, so 3 shows 本科.
        // Values above listEdu's size (7) would be out of range.
        if (info.edu != 0) {
            stv_edu.setText(listEdu.get(info.edu - 1));
        } else {
            stv_edu.setHint("请填写学历");
        }

        if (!StringUtil.isEmpty(info.interest)) {
            // Interests longer than 8 characters are cut to their first 8 here with no ellipsis; a
            // 10-character interest shows its first 8. onActivityResult appends "..." in the same
            // case.
            if (info.interest.length() > 8) {
                String interestStr = info.interest.substring(0, 8);
                stvInterest.setText(interestStr);
            } else {
                stvInterest.setText(info.interest);
            }
        } else {
            stvInterest.setText(getResources().getString(R.string.p_input_interest));
        }

        if (!StringUtil.isEmpty(info.memoText)) {
            stvMemotext.setText(info.memoText);
        } else {
            stvMemotext.setText(getResources().getString(R.string.p_input_sign));
        }
        // Status codes "2", "4" and "5" map to their own labels, and "0" restores the placeholder.
        // Any other non-empty code, such as the "1" the picker writes for single, shows single. An
        // empty value leaves this row to CheckPersonInfoTextColor.
        if (!StringUtil.isEmpty(info.married)) {
            if (StringUtil.equals("2", info.married)) {
                tvEmotion.setText("已婚");
                tvEmotion.setTextColor(ContextCompat.getColor(this, R.color.TextColorPrimary3));
            } else if (StringUtil.equals("4", info.married)) {
                tvEmotion.setText("恋爱中");
                tvEmotion.setTextColor(ContextCompat.getColor(this, R.color.TextColorPrimary3));
            } else if (StringUtil.equals("5", info.married)) {
                tvEmotion.setText("保密");
                tvEmotion.setTextColor(ContextCompat.getColor(this, R.color.TextColorPrimary3));
            } else if (StringUtil.equals("0", info.married)) {
                tvEmotion.setText("请选择当前情感状态");
                tvEmotion.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
            } else {
                tvEmotion.setText("单身");
                tvEmotion.setTextColor(ContextCompat.getColor(this, R.color.TextColorPrimary3));
            }

        }
        setLabelInfo(info.label);
        setLikeLabelInfo(info.likelabel);


        // The head photo falls back from small to middle to full size, then to the video URL. When
        // all four are empty nothing loads and the view keeps its current image.
        if (!StringUtil.isEmpty(info.smallheadpho)) {
            setIvHeadpho(info.smallheadpho);
        } else if (!StringUtil.isEmpty(info.midleheadpho)) {
            setIvHeadpho(info.midleheadpho);
        } else if (!StringUtil.isEmpty(info.headpho)) {
            setIvHeadpho(info.headpho);
        } else if (!StringUtil.isEmpty(info.videourl)) {
            setIvHeadpho(info.videourl);
        }

        CheckPersonInfoTextColor();
    }

    /**
     * Checks required fields in a fixed order and stops at the first gap with that field's toast.
     * The order is network, nickname, birthday, area, height, education, signature, then head
     * photo. For example, a profile missing both its signature and its photo gets only the
     * signature toast. Only when every check passes is personalInfo sent.
     */
    public void commit_click() {

        if (!NetworkUtil.isConnected()) {
            showShortToast(getResources().getString(R.string.net_fail));
            return;
        }
        /*
         *判断是否输入了昵称
         */
        else if (TextUtils.isEmpty(personalInfo.nickname)) {
            showShortToast(getResources().getString(R.string.p_input_nike));
            return;
        } else if (TextUtils.isEmpty(personalInfo.birthday)) {
            showShortToast(getResources().getString(R.string.p_input_birthday));
            return;
        } else if (TextUtils.isEmpty(personalInfo.area)) {
            showShortToast(getResources().getString(R.string.p_input_city));
            return;
        } else if (StringUtil.isEmpty(personalInfo.height)) {
            showShortToast("请填写您的个人身高");
            return;
        } else if (personalInfo.edu == 0) {
            showShortToast("请填写您的学历");
            return;
        } else if (TextUtils.isEmpty(personalInfo.memoText)) {
            showShortToast(getResources().getString(R.string.p_input_sign));
            return;
        } else if (TextUtils.isEmpty(personalInfo.smallheadpho) && TextUtils.isEmpty(personalInfo.headpho)) {
            showShortToast(getResources().getString(R.string.up_header_pho));
            return;
        }
        /*
         *加载提示
         */
        showActionLoading(getResources().getString(R.string.commit_ing));
        // The whole working copy is sent, not just the fields that changed.
        userService.setUserinfo(personalInfo, new ReqCallback<String>() {
            @Override
            public void onSuccess(String userinfo) {
                KLog.w(userinfo);
                dismissLoading();
                showShortToast(getResources().getString(R.string.commit_finish));
                // After the save, the session mirrors the submitted copy, and verify is stored as
                // the system-user value.
                UserSession.saveSelfHeadpho(personalInfo.headpho);
                UserSession.setSelfHeadpho(personalInfo.headpho);
                UserSession.saveVideoPrice(myVideoprice);
                UserSession.saveSoundPrice(mySoundprice);
                UserSession.saveCanVideo(personalInfo.canvideo);
                UserSession.saveCanVoice(personalInfo.canvoice);
                UserSession.setSystemUser(personalInfo.verify);
                UserSession.saveIsSystemUser(personalInfo.verify);
                UserSession.savePriceDesc(myPricedesc);
                // Clearing "isfrist" ends first-time mode, which enables the back arrow and the
                // back key on later visits.
                SPUtil.writeIsFristSP("isfrist", false);
                SPUtil.writeIsFristSP("SettingParam", true);
                // The current video and voice prices and a profile refresh are broadcast, so
                // listening screens can update without reloading.
                EventBus.getDefault().post(new RefreshMatchPriceEvent("video", myVideoprice));
                EventBus.getDefault().post(new RefreshMatchPriceEvent("voice", mySoundprice));
                EventBus.getDefault().post(new RefreshMySelfInfoEvent());
                // A screen opened with needreturn gets RESULT_OK and this screen closes. Otherwise
                // the home activity opens with argument 3 and this screen closes.
                if (needreturn) {
                    SetUserInfoActivity.this.setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    HomeIntentManager.navToHomeActivity(SetUserInfoActivity.this, 3);
                    finish();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                KLog.w(msg);
                dismissLoading();
                if (code == -1) {
                    ToastUtil.showShortToastCenter(getResources().getString(R.string.net_fail));
                } else {
                    ToastUtil.showShortToastCenter(msg);
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // This registration pairs with the unregister in onDestroy; onEventBus receives
        // FaceAuthOkEvent only while the activity is registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setuserinfo;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // One Intent is created for every tap, and only the branches that set a class on it use
        // it.
        Intent intent = new Intent();
        switch (v.getId()) {
            // The child is started with request code 101, but onActivityResult matches the reply
            // by result code 101. The child must therefore finish with that code and a "nickName"
            // extra.
            case R.id.layout_nickname:
                intent.setClass(this, SetNicknameActivity.class);
                // A null working copy skips the launch. The interest and signature rows use the
                // same guard.
                if (personalInfo == null) {
                    break;
                }
                if (StringUtil.isEmpty(personalInfo.nickname)) {
                    intent.putExtra("nickname", "");
                } else {
                    intent.putExtra("nickname", personalInfo.nickname);
                }

                startActivityForResult(intent, 101);
                break;

            case R.id.layout_detailed:
                intent.setClass(this, SetUserInfoActivity1.class);
                startActivity(intent);
                break;

            case R.id.layout_birthday:
                // The birthday range runs from 1958-01-01 to today, and the wheel starts at
                // 1990-01-01.
                DatePicker birthdayPicker = new DatePicker(this);
                birthdayPicker = (DatePicker) setPickerConfig(birthdayPicker);
                birthdayPicker.setCycleDisable(true);
                Calendar calendar = Calendar.getInstance();
                // Calendar.MONTH is zero-based, so adding 1 turns March (2) into 3 for the picker.
                birthdayPicker.setRangeEnd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
                birthdayPicker.setRangeStart(1958, 1, 1);
                birthdayPicker.setSelectedItem(1990, 1, 1);
                birthdayPicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {

                        // The value is the three picker strings joined with hyphens, stored
                        // exactly as the picker supplies them; the row and personalInfo.birthday
                        // get the same text.
                        stvBirthday.setText(year + "-" + month + "-" + day);
                        stvBirthday.setTextColor(ContextCompat.getColor(SetUserInfoActivity.this, R.color.TextColorPrimary3));
                        personalInfo.birthday = year + "-" + month + "-" + day;
                        isUpdateUserInfo = true;
                    }
                });
                birthdayPicker.show();
                break;
            case R.id.layout_area:
                // The county level is hidden, so a pick is normally "province city". The three
                // strings passed to execute set the wheel's starting position.
                AddressPickTask task = new AddressPickTask(this);
                task.setHideProvince(false);
                task.setHideCounty(true);

                task.setCallback(new AddressPickTask.Callback() {
                    @Override
                    public void onAddressInitFailed() {
                        showShortToast(getResources().getString(R.string.data_fail));
                    }

                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        // With a county, the value becomes "province city county". Both forms use
                        // single spaces, and the same string goes to the row and to
                        // personalInfo.area.
                        if (county == null) {
                            stvArea.setText(province.getAreaName() + " " + city.getAreaName());
                            personalInfo.area = province.getAreaName() + " " + city.getAreaName();
                            isUpdateUserInfo = true;
                        } else {
                            stvArea.setText(province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName());
                            personalInfo.area = province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName();
                            isUpdateUserInfo = true;
                        }
                        stvArea.setTextColor(ContextCompat.getColor(SetUserInfoActivity.this, R.color.TextColorPrimary3));
                    }
                });
                task.execute("北京", "北京市", "朝阳区");

                break;
            case R.id.layout_height:
                NumberPicker heightPicker = new NumberPicker(this);
                heightPicker = (NumberPicker) setPickerConfig(heightPicker);
                heightPicker.setCycleDisable(true);
                heightPicker.setOffset(2);//偏移量
                // Heights run from 110 to 230 cm in steps of 1, and the wheel starts at 172.
                // Picking 175 stores "175" and shows "175 厘米".
                int hstart = 110;
                int hend = 230;

                heightPicker.setRange(hstart, hend, 1);
                heightPicker.setSelectedItem(172);
                heightPicker.setLabel("厘米");
                heightPicker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        stvHeight.setText(item.intValue() + " 厘米");

                        personalInfo.height = String.valueOf(item.intValue());
                        isUpdateUserInfo = true;

                        stvHeight.setTextColor(ContextCompat.getColor(SetUserInfoActivity.this, R.color.TextColorPrimary3));
                    }
                });
                heightPicker.show();
                break;
            case R.id.layout_wc:
                // The wc wheel runs from 60 to 120 and starts at 80. The pick is stored as digits
                // only, the same way as height.
                NumberPicker wcPicker = new NumberPicker(this);
                wcPicker = (NumberPicker) setPickerConfig(wcPicker);
                wcPicker.setCycleDisable(true);
                wcPicker.setOffset(2);
                wcPicker.setRange(60, 120, 1);
                wcPicker.setSelectedItem(80);
                wcPicker.setLabel("厘米");
                wcPicker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        stvWc.setText(item.intValue() + " 厘米");
                        stvWc.setTextColor(ContextCompat.getColor(SetUserInfoActivity.this, R.color.TextColorPrimary3));
                        personalInfo.wc = String.valueOf(item.intValue());
                        isUpdateUserInfo = true;

                    }
                });
                wcPicker.show();
                break;
            case R.id.layout_edu:
                // The option index is zero-based and edu is 1-based. Picking the first option
                // stores 1 and picking the last of seven stores 7. setSelectedIndex(0) starts the
                // wheel on the first option, not on the current value.
                OptionPicker eduPicker = new OptionPicker(this, listEdu);
                eduPicker = (OptionPicker) setPickerConfig(eduPicker);
                eduPicker.setCycleDisable(true);
                eduPicker.setOffset(1);
                eduPicker.setSelectedIndex(0);
                eduPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        stv_edu.setTextColor(ContextCompat.getColor(SetUserInfoActivity.this, R.color.TextColorPrimary3));
                        personalInfo.edu = index + 1;
                        stv_edu.setText(item);
                    }
                });
                eduPicker.show();
                break;
            case R.id.layout_work:
                // Two-level job picker. The first column comes from UserConstants.WORK. The second
                // column is the array at the same index in UserConstants.addwork(), so both
                // sources must keep their categories in the same order.
                LinkagePicker.DataProvider provider = new LinkagePicker.DataProvider() {

                    @Override
                    public List<String> provideFirstData() {
                        ArrayList<String> firstList = new ArrayList<>();
                        for (int i = 0; i < UserConstants.WORK.length; i++) {
                            firstList.add(UserConstants.WORK[i]);
                        }
                        return firstList;
                    }

                    @Override
                    public List<String> provideSecondData(int firstIndex) {
                        ArrayList<String> secondList = new ArrayList<>();
                        List<String[]> workjob = UserConstants.addwork();
                        for (int i = 0; i < workjob.get(firstIndex).length; i++) {
                            secondList.add(workjob.get(firstIndex)[i]);
                        }

                        return secondList;
                    }

                    // Returning true tells the picker there is no third column, and that is why
                    // provideThirdData can return null.
                    @Override
                    public boolean isOnlyTwo() {
                        return true;
                    }

                    @Override
                    public List<String> provideThirdData(int firstIndex, int secondIndex) {
                        return null;
                    }
                };

                LinkagePicker linkagePicker = new LinkagePicker(this, provider);
                linkagePicker = (LinkagePicker) setPickerConfig(linkagePicker);
                linkagePicker.setCycleDisable(true);
                linkagePicker.setSelectedIndex(0, 0);
                linkagePicker.setOnStringPickListener(new LinkagePicker.OnStringPickListener() {
                    @Override
                    public void onPicked(String first, String second, String third) {

                        // The job is saved as "category-job" joined with a hyphen, and the third
                        // argument is ignored.
                        stvWork.setText(first + "-" + second);
                        stvWork.setTextColor(ContextCompat.getColor(SetUserInfoActivity.this, R.color.TextColorPrimary3));
                        personalInfo.work = first + "-" + second;
                        isUpdateUserInfo = true;

                    }
                });
                linkagePicker.show();
                break;
            case R.id.layout_emotion:
                // Picker items map to stored codes: single "1", married "2", in a relationship
                // "4", secret "5". These codes must match the decoding in setPersonalInfo.
                String[] emotion = new String[]{"保密", "单身", "恋爱中", "已婚"};
                OptionPicker picker = new OptionPicker(this, emotion);
                picker = (OptionPicker) setPickerConfig(picker);
                picker.setCycleDisable(true);
                picker.setOffset(2);
                // This is a wheel listener, not a confirm listener, so personalInfo and the row
                // change as items are scrolled to.
                picker.setOnWheelListener(new OptionPicker.OnWheelListener() {
                    @Override
                    public void onWheeled(int index, String item) {
                        if (StringUtil.equals(item, "单身")) {
                            personalInfo.married = "1";
                            tvEmotion.setText("单身");
                            tvEmotion.setTextColor(ContextCompat.getColor(SetUserInfoActivity.this, R.color.TextColorPrimary3));
                        } else if (StringUtil.equals(item, "已婚")) {
                            personalInfo.married = "2";
                            tvEmotion.setText("已婚");
                            tvEmotion.setTextColor(ContextCompat.getColor(SetUserInfoActivity.this, R.color.TextColorPrimary3));
                        } else if (StringUtil.equals(item, "恋爱中")) {
                            personalInfo.married = "4";
                            tvEmotion.setText("恋爱中");
                            tvEmotion.setTextColor(ContextCompat.getColor(SetUserInfoActivity.this, R.color.TextColorPrimary3));
                        } else if (StringUtil.equals(item, "保密")) {
                            personalInfo.married = "5";
                            tvEmotion.setText("保密");
                            tvEmotion.setTextColor(ContextCompat.getColor(SetUserInfoActivity.this, R.color.TextColorPrimary3));
                        } else {
                            personalInfo.married = "0";
                            tvEmotion.setText("请选择当前情感状态");
                            tvEmotion.setTextColor(ContextCompat.getColor(SetUserInfoActivity.this, R.color.TextColorFinal));
                        }
                    }
                });
                picker.show();
                break;
            case R.id.rl_canxxoo:
                String[] canxxoo = new String[]{"可约", "不约"};
                OptionPicker canxxooPicker = new OptionPicker(this, canxxoo);
                canxxooPicker = (OptionPicker) setPickerConfig(canxxooPicker);
                canxxooPicker.setCycleDisable(true);
                canxxooPicker.setOffset(2);
                canxxooPicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
                    @Override
                    public void onWheeled(int index, String item) {
                        // Only the exact item "不约" stores "0"; any other item stores "1".
                        if (StringUtil.equals(item, "不约")) {
                            personalInfo.canxxoo = "0";
                            tvCanxxoo.setText("不约");
                            tvCanxxoo.setTextColor(ContextCompat.getColor(SetUserInfoActivity.this, R.color.TextColorPrimary3));
                        } else {
                            personalInfo.canxxoo = "1";
                            tvCanxxoo.setText("可约");
                            tvCanxxoo.setTextColor(ContextCompat.getColor(SetUserInfoActivity.this, R.color.TextColorPrimary3));
                        }
                    }
                });
                canxxooPicker.show();
                break;

            // Voice setup is a separate screen, and no result from it is handled here.
            case R.id.ll_voice:
                startActivity(new Intent(this, SetVoiceActivity.class));
                break;
            case R.id.ll_video:
                // The chosen video comes back to onActivityResult with RESULT_OK and request code
                // 104, which reaches the video upload branch.
                PictureSelectorUtil.selectVideoForTrends(this, 104);
                break;
            case R.id.layout_interest:
                intent.setClass(this, SetInterestActivity.class);
                if (personalInfo == null)
                    break;
                if (StringUtil.isEmpty(personalInfo.interest)) {
                    intent.putExtra("interest", "");
                } else {
                    intent.putExtra("interest", personalInfo.interest);
                }

                // Interest also uses request code 104. Its reply is handled by result code 104
                // with an "interest" extra, so it never reaches the RESULT_OK video branch.
                startActivityForResult(intent, 104);
                break;
            case R.id.iv_headpho:
                UserIntentManager.navToSingleHeadphoPreviewActivity(SetUserInfoActivity.this, personalInfo.headpho);
                break;

            case R.id.addheadpho:
                // The hint dialog opens the head photo selector, with request code 103, only when
                // its action is tapped.
                SetHeadHintDialog setHeadHintDialog = new SetHeadHintDialog(this) {
                    @Override
                    public void onClik() {
                        PictureSelectorUtil.selectHeadPho(SetUserInfoActivity.this, 103);
                    }
                };
                setHeadHintDialog.show();

                break;
            case R.id.layout_likelabel:
                Intent likelabelintent = new Intent(this, SetUserLikeLabelActivity2.class);
                Bundle likelabel = new Bundle();
                // The current labels are passed on as the same "|"-joined string. Replies come
                // back by result codes 111 and 110.
                likelabel.putString("likelabeltext", personalInfo.likelabel);
                likelabelintent.putExtras(likelabel);
                startActivityForResult(likelabelintent, 111);
                break;
            case R.id.layout_selflabel:
                Intent labelintent = new Intent();
                labelintent.setClass(this, SetUserLabelActivity.class);
                labelintent.putExtra("labeltext", personalInfo.label);
                startActivityForResult(labelintent, 110);
                break;
            case R.id.layout_memotext:
                intent.setClass(this, SetMemotextActivity.class);
                if (personalInfo == null)
                    break;
                if (StringUtil.isEmpty(personalInfo.memoText)) {
                    intent.putExtra("memotext", "");
                } else {
                    intent.putExtra("memotext", personalInfo.memoText);
                }
                startActivityForResult(intent, 102);
                break;
            // Request code 105 leads to the check-photo upload branch in onActivityResult.
            case R.id.addcheckheadpho:
                PictureSelectorUtil.selectcheckheadPho(SetUserInfoActivity.this, 105);

                break;
            case R.id.face_auth_layout:
                UserIntentManager.navToFaceAuthActivity(SetUserInfoActivity.this);
                break;
        }

    }


    /**
     * Shown when an uploaded head photo comes back with update_status "0". Confirming clears the
     * pending URLs held in FaceAuthActivity's static temp fields and reopens the head photo
     * selector. The other button leaves those fields set and opens face authentication.
     */
    void headPhoCompareShowTips(String title, String context) {
        new CustomDialog(this, R.style.CustomDialog, context, new CustomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    FaceAuthActivity.temp_headpho = "";
                    FaceAuthActivity.temp_smallheadpho = "";
                    FaceAuthActivity.temp_midleheadpho = "";
                    PictureSelectorUtil.selectHeadPho(SetUserInfoActivity.this, 103);
                } else {//重新认证
                    dialog.dismiss();
                    UserIntentManager.navToFaceAuthActivity(SetUserInfoActivity.this);
                }
            }
        }).setNegativeCloseShow().setLeftTextColor("#9a9a9a").setRightTextColor("#ffce21").setPositiveButton("重新上传头像").setNegativeButton("重新认证").setTitle(title).show();

    }

    /**
     * Rebuilds the liked-label chips from a "|"-separated string; "a|b|c" gives three chips. The
     * character class escapes the pipe, since a bare "|" regex would split between every
     * character. Old chips are removed first, so repeated calls do not duplicate them. An empty
     * string leaves the section as it is, unlike setLabelInfo, which then shows its hint.
     */
    void setLikeLabelInfo(String likeLabel) {
        //解析数据，并设置选择的
        if (!StringUtil.isEmpty(likeLabel)) {
            if (selectLikelabel.getChildCount() > 0) {
                selectLikelabel.removeAllViews();
            }
            tvLikelabelhint.setVisibility(View.GONE);
            selectLikelabel.setVisibility(View.VISIBLE);
            String likeLabels[] = likeLabel.split("[|]");
            if (likeLabels.length > 0) {
                List<String> tempList = Arrays.asList(likeLabels);
                selectlikeLabelList = new ArrayList<>(tempList);
                for (String item : selectlikeLabelList) {
                    LabelTextviewForUserinfo tv = new LabelTextviewForUserinfo(this);
                    tv.setText(item);
                    selectLikelabel.addView(tv);
                }

            }
        }
    }

    /**
     * 展示个人标签
     *
     * @param label
     */
    void setLabelInfo(String label) {
        // Works like setLikeLabelInfo for the user's own labels. With an empty string, the hint is
        // shown and the chip area hidden, but the old chips and selectLabelList are kept.
        if (!StringUtil.isEmpty(label)) {
            if (selectLabel.getChildCount() > 0) {
                selectLabel.removeAllViews();
            }
            labelHint.setVisibility(View.GONE);
            selectLabel.setVisibility(View.VISIBLE);
            String labels[] = label.split("[|]");
            if (labels.length > 0) {
                List<String> tempList = Arrays.asList(labels);
                selectLabelList = new ArrayList<>(tempList);
                for (String item : selectLabelList) {
                    LabelTextviewForUserinfo tv = new LabelTextviewForUserinfo(this);
                    tv.setText(item);
                    selectLabel.addView(tv);
                }

            }
        } else {
            labelHint.setVisibility(View.VISIBLE);
            selectLabel.setVisibility(View.GONE);
        }

    }

    /**
     * Replies from text screens are matched by resultCode (110, 111, 101, 104, 102), whatever the
     * request code. Media replies come back as RESULT_OK and are told apart by requestCode in the
     * switch below.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 110) {
            mysetinfoLabelText = data.getStringExtra("labeltext");
            personalInfo.label = mysetinfoLabelText;
            setLabelInfo(personalInfo.label);
        }
        if (resultCode == 111) {
            mysetinfolikeLabelText = data.getStringExtra("likelabeltext");
            personalInfo.likelabel = mysetinfolikeLabelText;
            setLikeLabelInfo(personalInfo.likelabel);
        }
        if (resultCode==101){
            isUpdateUserInfo = true;
            String nickname1 = data.getStringExtra("nickName");
            myNickName = nickname1;
            stvNickname.setText(nickname1);
            stvNickname.setTextColor(ContextCompat.getColor(SetUserInfoActivity.this, R.color.TextColorPrimary3));
            personalInfo.nickname = myNickName;
        }

        if (resultCode == 104) {
            isUpdateUserInfo = true;
            String interest = data.getStringExtra("interest");
            myInterest = interest;
            // An interest over 8 characters shows its first 8 plus "..."; 12 characters show 8 and
            // the ellipsis. The full string is still stored in the copy.
            if (interest.length() > 8) {
                String interestStr = myInterest.substring(0, 8);
                stvInterest.setText(interestStr + "...");
            } else {
                stvInterest.setText(myInterest);
            }
            stvInterest.setTextColor(ContextCompat.getColor(SetUserInfoActivity.this, R.color.TextColorPrimary3));
            personalInfo.interest = myInterest;
        }
        if (resultCode == 102) {
            isUpdateUserInfo = true;
            String memoText = data.getStringExtra("memotext");
            myMemoText = memoText;
            stvMemotext.setText(StringUtil.show(memoText));
            stvMemotext.setTextColor(ContextCompat.getColor(SetUserInfoActivity.this, R.color.TextColorPrimary3));
            personalInfo.memoText = myMemoText;
        }
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                case 105://选择视频认证
                    // The compressed file is used when compression ran, otherwise the cropped one.
                    // A successful upload that returns a URL sets checkHeadpho and clears
                    // checkvideourl.
                    showLoading(getResources().getString(R.string.up_head_ing));
                    List<LocalMedia> checkheadpho = PictureSelector.obtainMultipleResult(data);
                    if (checkheadpho.size() != 0) {
                        File imgPath = null;
                        if (checkheadpho.get(0).isCompressed()) {
                            imgPath = FileUtil.getFileByPath(checkheadpho.get(0).getCompressPath());
                        } else {
                            imgPath = FileUtil.getFileByPath(checkheadpho.get(0).getCutPath());
                            KLog.d("视频文件地址", checkheadpho.get(0).getPath());
                        }
                        uploadFileService.uploadFile("image", imgPath, "Y", new ReqCallback<UpLoadBean>() {
                            @Override
                            public void onSuccess(UpLoadBean data) {
                                if (!StringUtil.isEmpty(data.url)) {
                                    personalInfo.checkHeadpho = data.url;
                                    personalInfo.checkvideourl = "";
                                }
                                isUpdateUserInfo = true;
                                dismissLoading();
                            }

                            @Override
                            public void onFail(int code, String msg) {

                            }
                        });
                    }
                    break;

                case 103://普通头像选择

                    showLoading(getResources().getString(R.string.up_head_ing));
                    List<LocalMedia> selectheadphoList = PictureSelector.obtainMultipleResult(data);

                    if (selectheadphoList.size() != 0) {
                        File imgPath = null;
                        LocalMedia localMedia = selectheadphoList.get(0);
                        if (localMedia != null) {
                            // The compressed file is preferred, otherwise the cropped file. A null
                            // path or a path that is not a file skips the upload and just
                            // dismisses the loading indicator.
                            if (localMedia.isCompressed()) {
                                KLog.d("tlol>>>selectheadphoList.get(0).getCompressPath()=" + localMedia.getCompressPath());
                                imgPath = FileUtil.getFileByPath(localMedia.getCompressPath());
                            } else {
                                KLog.d("tlol>>>selectheadphoList.get(0).getcut()=" + localMedia.getCutPath());
                                imgPath = FileUtil.getFileByPath(localMedia.getCutPath());
                            }
                            if (imgPath != null && FileUtil.isFile(imgPath)) {
                                uploadFileService.uploadFile("image", imgPath, "Y", new ReqCallback<UpLoadBean>() {
                                    @Override
                                    public void onSuccess(UpLoadBean data) {
                                        try {

                                            dismissLoading();
                                            if (data != null) {
                                                // An empty update_status or "1" means the photo is
                                                // accepted. The full, small and middle URLs go into
                                                // the copy, the video URL is cleared so the photo
                                                // wins the fallback in setPersonalInfo, and the
                                                // small image is shown.
                                                if (TextUtils.isEmpty(data.update_status) || StringUtil.equals(data.update_status, "1")) {
                                                    if (!StringUtil.isEmpty(data.url)) {
                                                        personalInfo.headpho = data.url;
                                                        personalInfo.smallheadpho = data.smallurl;
                                                        personalInfo.midleheadpho = data.midleurl;
                                                        personalInfo.videourl = "";
                                                        setIvHeadpho(data.smallurl);
                                                        isUpdateUserInfo = true;
                                                    }
                                                }
                                                // Status "0" parks the URLs in FaceAuthActivity's
                                                // static temp fields instead of the profile, then
                                                // asks the user to re-upload or to re-authenticate.
                                                if (StringUtil.equals(data.update_status, "0")) {
                                                    FaceAuthActivity.temp_headpho = data.url;
                                                    FaceAuthActivity.temp_smallheadpho = data.smallurl;
                                                    FaceAuthActivity.temp_midleheadpho = data.midleurl;
                                                    headPhoCompareShowTips(getResources().getString(R.string.app_tip), getResources().getString(R.string.immortal_fail));
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    @Override
                                    public void onFail(int code, String msg) {
                                        KLog.w(msg);
                                        // Codes below -101 show the server's message. -101 and
                                        // above, including -1, show the network message.
                                        if (code < -101) {
                                            ToastUtil.showShortToastCenter(msg);
                                        } else {
                                            ToastUtil.showShortToastCenter(getResources().getString(R.string.net_fail));
                                        }
                                        dismissLoading();
                                    }
                                });
                            } else {
                                dismissLoading();
                            }
                        }
                    }
                    break;
                case 104://视频上传
                    List<LocalMedia> selectListPho = PictureSelector.obtainMultipleResult(data);
                    if (selectListPho != null && selectListPho.size() != 0) {
                        LocalMedia localMedia = selectListPho.get(0);
                        if (localMedia != null && !TextUtils.isEmpty(localMedia.getPath())) {
                            String path = localMedia.getPath();
                            // A cover image is taken from the video and written as a timestamped
                            // PNG in the cache directory. If no file results, the upload is
                            // abandoned with a toast.
                            Bitmap bitmap = AppUtil.getVideoThumbnail(path);
                            File cover = new File(FileUtil.cacheDir, System.currentTimeMillis() + ".png");
                            AppUtil.storeBitmap(cover, bitmap);
                            if (!FileUtil.isFile(cover)) {
                                showShortToast("视频上传失败");
                                return;
                            }
                            // Order matters: the video is index 0 and the cover index 1, and the
                            // reply is read in the same order. A reply list of any other size is
                            // treated as a failure.
                            List<String> uploadList = new ArrayList<>();
                            uploadList.add(path);
                            uploadList.add(cover.getAbsolutePath());

                            showLoading("上传视频中");
                            new UploadFileService().uploadFile(uploadList, new ReqCallback<List<String>>() {
                                @Override
                                public void onSuccess(List<String> urlList) {
                                    if (urlList != null && urlList.size() == uploadList.size()) {
                                        // The video and cover URLs are registered on the server
                                        // first. Only after that succeeds is videourl set in the
                                        // copy, so a later commit sends the same URL.
                                        userService.setUserVideoHead(urlList.get(0), urlList.get(1), new ReqCallback<String>() {
                                            @Override
                                            public void onSuccess(String userinfo) {
                                                personalInfo.videourl = urlList.get(0);
                                                isUpdateUserInfo = true;
                                                dismissLoading();
                                                showShortToast("视频秀上传成功！");
                                            }

                                            @Override
                                            public void onFail(int code, String msg) {
                                                showShortToast("视频上传失败");
                                                dismissLoading();
                                            }
                                        });

                                    } else {
                                        showShortToast("视频上传失败3");
                                        dismissLoading();
                                    }

                                }

                                @Override
                                public void onFail(int code, String msg) {
                                    showShortToast("视频上传失败");
                                    dismissLoading();
                                }
                            });
                        } else {
                            showShortToast("视频上传失败");
                            return;
                        }

                    }
                    break;
            }
        }
        // The base class handles the result last, after the handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Loads a head image URL into the round head view, and does nothing when called off the main
     * thread or while the activity is finishing. The memory cache is skipped while every variant
     * is kept on disk, and the default head drawable replaces a failed load.
     */
    public void setIvHeadpho(String headpho) {
        if (!Util.isOnMainThread() || isFinishing()) {
            return;
        }
        GlideUtils.loadImageViewOptions(this,
                headpho,
                new RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .error(R.drawable.head_default), ivHeadpho);
    }

    /**
     * 对picker进行配置
     *
     * @param picker
     * @return
     */
    public WheelPicker setPickerConfig(WheelPicker picker) {
        // Applies the shared look to any wheel picker and returns the same object, so callers cast
        // it back to the concrete type they passed in.
        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        dividerConfig.setColor(getResources().getColor(R.color.colorPrimary));
        picker.setDividerConfig(dividerConfig);
        picker.setTopLineColor(getResources().getColor(R.color.colorPrimary));
        picker.setTextColor(getResources().getColor(R.color.TextColorPrimary));
        picker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setPressedTextColor(getResources().getColor(R.color.colorPrimary_s));
        picker.setCancelTextColor(getResources().getColor(R.color.divider_color));
        picker.setGravity(Gravity.CENTER);
        picker.setPadding(DimenUtil.dp2px(this, 8));
        picker.setSize(DimenUtil.dp2px(this, 300), DimenUtil.dp2px(this, 225));
        picker.setCanceledOnTouchOutside(true);
        return picker;
    }


    /**
     * The canxxoo switch only updates the copy. The video and voice switches also call setCanCall
     * at once, with type "1" for video and "0" for voice.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.sb_canxxoo:
                if (isChecked) {
                    personalInfo.canxxoo = OPEN;
                } else {
                    personalInfo.canxxoo = CLOSE;
                }
                break;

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
        }
    }

    /**
     * Type "1" calls the video endpoint and any other value calls the voice endpoint. On success,
     * a RefreshCanCallEvent repeats the same type and isOpen pair for other screens. On failure
     * only a toast is shown, and the copy keeps the value the switch set.
     */
    private void setCanCall(final String type, final String isOpen) {
        if (StringUtil.equals("1", type)) {
            userService.setCanvideo(isOpen, new ReqCallback<String>() {
                @Override
                public void onSuccess(String userinfo) {
                    String str = "";
                    if (StringUtil.equals("1", isOpen)) {
                        EventBus.getDefault().post(new RefreshCanCallEvent("1", "1"));
                        str = "视频上线成功";
                    } else {
                        EventBus.getDefault().post(new RefreshCanCallEvent("1", "0"));
                        str = "视频下线成功";
                    }
                    KLog.w(userinfo);
                    ToastUtil.showShortToastCenter(SetUserInfoActivity.this, str);
                }

                @Override
                public void onFail(int code, String msg) {
                    KLog.w(msg);
                    SetUserInfoActivity.this.showShortToast("设置失败，请检查网络");
                }
            });
        } else {
            userService.setCanvoice(isOpen, new ReqCallback<String>() {
                @Override
                public void onSuccess(String userinfo) {
                    String str = "";
                    if (StringUtil.equals("1", isOpen)) {
                        EventBus.getDefault().post(new RefreshCanCallEvent("0", "1"));
                        str = "语音上线成功";
                    } else {
                        EventBus.getDefault().post(new RefreshCanCallEvent("0", "0"));
                        str = "语音下线成功";
                    }
                    KLog.w(userinfo);
                    ToastUtil.showShortToastCenter(SetUserInfoActivity.this, str);
                }

                @Override
                public void onFail(int code, String msg) {
                    KLog.w(msg);
                    SetUserInfoActivity.this.showShortToast("设置失败，请检查网络");
                }
            });
        }


    }

    @Override
    public void left_1_click(boolean pressfast) {
        // The back arrow and the back key both go through exitActivity.
        exitActivity();
    }

    @Override
    public void onBackPressed() {
        // While "isfrist" is still true, the back key is consumed and the screen stays open.
        if (SPUtil.readIsFristSP("isfrist") == false) {
            exitActivity();
        }

    }

    /**
     * With pending edits, asks before leaving. Save runs the normal commit path, which finishes
     * only on success, and cancel finishes and drops the edits. setCancelable(false) means the
     * dialog cannot be closed without choosing one of the two.
     */
    public void exitActivity() {
        if (isUpdateUserInfo) {
            AlertDialog alertDailog = new AlertDialog(this).builder();
            alertDailog.setMsg(getResources().getString(R.string.esc_edit));
            alertDailog.setPositiveButton(getResources().getString(R.string.chat_save), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    right_1_click();
                }
            });
            alertDailog.setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            alertDailog.setCancelable(false);
            alertDailog.show();
        } else {
            finish();
        }

    }

    //语音的透明弹框
    private void showRecordDialog() {
        // The dialog is built once and reused until dismissRecordDialog clears it. The player
        // listener is registered on the shared MediaPlayerUtile instance at build time.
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
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            });
        }

        customizeDialogs.show();
        // Keeps the screen on while the dialog is up. The cancel listener clears the flag, and
        // dismissRecordDialog uses cancel, so that path clears it as well.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    /**
     * 申请权限的回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Case 0 is REQUEST_PHONE_PERMISSIONS. When permission is granted, this starts the
        // recorder created by the record tap and begins the seconds tick. A denial shows a toast,
        // and the record button stays disabled until the dialog is closed or re-record is tapped.
        switch (requestCode) {
            case 0:
                if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    try {
                        mRecorder.start();
                        redioTimeText.setVisibility(View.VISIBLE);
                        recordHandler.post(recordUpdata);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showShortToastCenter("请允许XJD使用录音权限");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

    /**
     * Uses cancel rather than dismiss so the dialog's cancel listener runs, and clearing the field
     * makes the next show build a new dialog.
     */
    private void dismissRecordDialog() {
        if (customizeDialogs != null && customizeDialogs.isShowing()) {
            customizeDialogs.cancel();
            customizeDialogs = null;
        }
    }

    /**
     * Keeps the dialog flag and the play icon in step when playback starts or stops on the shared
     * player.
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

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {


                // Toggles playback of voicePath and flips the flag and icon at once, without
                // waiting for the player listener.
                case R.id.img_play:
                    imgPlay.setVisibility(View.VISIBLE);
                    if (!StringUtil.isEmpty(voicePath)) {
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
                // Closing resets the counter, re-enables the record button, stops any playback and
                // discards the dialog.
                case R.id.close_recod:
                    dcbRecord.setEnabled(true);
                    timeLength = 0;
                    if (dialog_IsPlaying) {
                        MediaPlayerUtile.getInstance().stopPlayer();
                    }
                    dismissRecordDialog();
                    break;
                case R.id.dcb_record:
                    // Disabling the button stops a second tap from starting another recorder on
                    // the same file. Close and re-record enable it again.
                    timeLength = 0;
                    dcbRecord.setEnabled(false);
                    recordVoiceFilre = new File(voicePath);
                    // The voice folder is created when missing so the recorder can open the file.
                    if (!recordVoiceFilre.exists()) {// 保存文件的文件夹路径
                        recordVoiceFilre.getParentFile().mkdirs();
                        recordVoiceFilre = new File(voicePath);
                    }

                    mRecorder = new MP3Recorder(recordVoiceFilre);
                    // The runtime permission is checked only on Android 6.0 (M) and later; older
                    // versions start recording directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                            try {
                                mRecorder.start();
                                redioTimeText.setVisibility(View.VISIBLE);
                                // post runs the first tick at once, so timeLength reads 1 at the
                                // start and 5 after about four seconds.
                                recordHandler.post(recordUpdata);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ActivityCompat.requestPermissions(SetUserInfoActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_PHONE_PERMISSIONS);
                            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_PHONE_PERMISSIONS);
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
                    // Only an active recorder is stopped. Removing the tick freezes timeLength at
                    // the recorded length.
                    if (mRecorder != null) {
                        if (mRecorder.isRecording()) {
                            layoutRecordStop.setVisibility(View.GONE);
                            recordingView.setVisibility(View.GONE);
                            imgPlay.setVisibility(View.VISIBLE);
                            imgPlay.setImageResource(R.drawable.icon_yuyingbofang);
                            layoutSaveSoundRecording.setVisibility(View.VISIBLE);
                            mRecorder.stop();
                            recordHandler.removeCallbacks(recordUpdata);
                        }
                    }

                    break;
                case R.id.leftButton:
                    dcbRecord.setEnabled(true);
                    // Re-record uses a new timestamped path, resets the counter and brings back
                    // the recording controls.
                    voicePath = FileUtil.VOICE_PATH + System.currentTimeMillis() + ".mp3";
                    timeLength = 0;
                    layoutRecordStop.setVisibility(View.VISIBLE);
                    layoutSaveSoundRecording.setVisibility(View.GONE);
                    recordingView.setVisibility(View.VISIBLE);
                    redioTimeText.setVisibility(View.GONE);
                    imgPlay.setVisibility(View.GONE);
                    break;

                case R.id.rightButton:
                    File file = null;
                    // Fewer than 5 ticks is rejected. Because the first tick runs at once, about
                    // four seconds of recording is the minimum.
                    if (timeLength < 5) {
                        ToastUtil.showShortToastCenter("录制时长太短");
                        return;
                    }
                    if (!StringUtil.isEmpty(voicePath)) {
                        file = FileUtil.getFileByPath(voicePath);
                    }
                    if (file != null) {
                        // Uploads the audio, then saves its URL and its length in seconds. The
                        // dialog closes as soon as that save request is sent, and the copy's memo
                        // fields change only if its reply succeeds.
                        uploadFileService.uploadFile("audio", file, "N", new ReqCallback<UpLoadBean>() {
                            @Override
                            public void onSuccess(UpLoadBean data) {
                                userService.setUserinfo(data.url, String.valueOf(timeLength), new ReqCallback<String>() {
                                    @Override
                                    public void onSuccess(String userinfo) {
                                        personalInfo.memoSound = data.url;
                                        personalInfo.memomemotime = String.valueOf(timeLength);
                                        isUpdateUserInfo = true;
                                        showShortToast("保存成功");
                                    }

                                    @Override
                                    public void onFail(int code, String msg) {
                                        showShortToast("保存失败");
                                    }
                                });


                                dismissRecordDialog();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                            }
                        });
                    }
                    break;


            }
        }
    };


    /**
     * Stops the shared player at the end of the clip.
     */
    MediaPlayer.OnCompletionListener OnUserinfoCompletion = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer arg0) {
            MediaPlayerUtile.getInstance().stopPlayer();
        }
    };

    /**
     * Returning false marks the error as unhandled, so MediaPlayer then calls the completion
     * listener, which stops the player.
     */
    final MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            return false;
        }
    };


    final Handler recordHandler = new Handler();
    /**
     * Adds one second per run and reposts itself every 1000 ms until dcb_stoprecord removes it.
     */
    Runnable recordUpdata = new Runnable() {

        @Override
        public void run() {
            timeLength++;
            redioTimeText.setText("录制时长 " + timeLength + " 秒");
            recordHandler.postDelayed(recordUpdata, 1000);
        }
    };


    final Handler handler = new Handler();
    /**
     * Polls the player position and reposts itself every 100 ms until onStop removes it.
     */
    Runnable updata = new Runnable() {
        @Override
        public void run() {
            MediaPlayerUtile.getCurrentPosition();

            handler.postDelayed(updata, 100);
        }

    };


    /**
     * When the screen leaves the foreground, playback stops if either flag says something is
     * playing.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (isPlaying) {
            MediaPlayerUtile.getInstance().stopPlayer();
        }
        if (dialog_IsPlaying) {
            MediaPlayerUtile.getInstance().stopPlayer();
        }
        handler.removeCallbacks(updata);

    }

    /**
     * Runs on the main thread. isDestroyed exists only from API 17, so on older versions the
     * lifecycle check is skipped entirely. The handler adopts the event's three head photo URLs
     * into the copy and shows the middle-size one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FaceAuthOkEvent event) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
                return;
            }
            personalInfo.headpho = event.temp_headpho;
            personalInfo.midleheadpho = event.temp_midleheadpho;
            personalInfo.smallheadpho = event.temp_smallheadpho;
            setIvHeadpho(event.temp_midleheadpho);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
