/*
 * Collects a user's basic profile on one screen and submits it: nickname, avatar, sex, height,
 * education, marriage, blood type, income, housing, birthday and city, plus a signature and labels
 * that come back from other screens. Every input writes into the single shared personalInfo
 * object, and each edit then calls checkDatum, which recolours the submit button once all required
 * fields are set. initData first fills the form from a cached server response in SharedPreferences
 * and then replaces it with a fresh server copy. Avatar uploads arrive through onActivityResult
 * (request codes 103, 104 and 105) and through a FaceAuthOkEvent on EventBus, which is registered
 * in initView and unregistered in onDestroy. commitUserInfo checks the required fields again, with
 * a toast for the first one missing, before it sends the model.
 */
package com.mm.michat.home.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.NumberPicker;
import cn.qqtheme.framework.picker.OptionPicker;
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
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.app.event.FaceAuthOkEvent;
import com.mm.michat.base.ui.widget.CustomDialog;
import com.mm.michat.base.utils.Config;
import com.mm.michat.base.utils.DimenUtil;
import com.mm.michat.base.utils.FileUtil;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.base.utils.UploadFileService;
import com.mm.michat.chat.ui.widget.keyboard.utils.EmoticonsKeyboardUtils;
import com.mm.michat.common.activity.FaceAuthActivity;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.base.BaseHttpService;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.base.ResponseResult;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.common.utils.PictureSelectorUtil;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.PersonalInfo;
import com.mm.michat.personal.entity.UpLoadBean;
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.ui.activity.SetUserLabelActivity;
import com.mm.michat.personal.ui.widget.AddressPickTask;
import com.mm.michat.personal.utils.manager.UserIntentManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The option lists, personalInfo and the dirty flag are all per-instance state that the picker
 * callbacks, the upload callbacks and checkDatum read and write on the main thread.
 */
public class QuickSetUserInfoBySelfActivity2 extends MichatBaseActivity {
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.iv_headpho)
    ImageView ivHeadpho;
    @BindView(R.id.addheadpho)
    ImageView addheadpho;

    @BindView(R.id.stv_blood)
    TextView stv_blood;
    @BindView(R.id.stv_edu)
    TextView stv_edu;
    @BindView(R.id.stv_marriage)
    TextView stv_marriage;
    @BindView(R.id.stv_income)
    TextView stv_income;
    @BindView(R.id.stv_house)
    TextView stv_house;
    @BindView(R.id.stv_sex)
    TextView stv_sex;
    @BindView(R.id.stv_height)
    TextView stv_height;
    @BindView(R.id.stvMemotext)
    TextView stvMemotext;
    @BindView(R.id.stvLabel)
    TextView stvLabel;
    @BindView(R.id.stvBirthday)
    TextView stvBirthday;
    @BindView(R.id.stvArea)
    TextView stvArea;
    @BindView(R.id.ll_content)
    RelativeLayout llContent;
    @BindView(R.id.rb_commit)
    TextView rbCommit;
    @BindView(R.id.layout_nickname)
    RelativeLayout layoutNickname;

    /**
     * Labels for the sex picker. All six lists follow one rule: list position i is stored in
     * personalInfo as code i+1, and 0 or an empty value means unset. For example, picking the
     * third entry of eduList (index 2) stores edu=3, and setPersonalInfo later shows
     * eduList.get(3-1).
     */
    private ArrayList<String> sexList;
    /**
     * Education labels. personalInfo.edu holds 1..7 into this list.
     */
    private ArrayList<String> eduList;
    /**
     * Marriage labels. personalInfo.married holds "1".."3" as a string.
     */
    private ArrayList<String> marriageList;
    /**
     * Income bracket labels. personalInfo.income holds 1..8.
     */
    private ArrayList<String> incomeList;
    /**
     * Blood type labels. personalInfo.blood holds 1..4.
     */
    private ArrayList<String> bloodList;
    /**
     * Housing labels. personalInfo.house holds 1..4.
     */
    private ArrayList<String> houseList;


    String title;
    String userid;
    /**
     * Set to true by the area, birthday and height pickers and by the signature, label and upload
     * results. The option pickers for sex, education and so on never set it. exitActivity reads it
     * to decide whether to ask about saving.
     */
    private boolean isUpdateUserInfo = false;
    private String myMemoText = "";//记录我的个人签名
    private String myshowLabelText = "";//记录我的个人标签,用于显示
    private String mysetinfoLabelText = "";//记录我的个人标签,用于编码传递
    private String mySoundprice = "0";//语音通话价格
    private String myVideoprice = "0";//视频通话价格
    private String myPricedesc = "";//是否价格说明

    /**
     * CLOSE is the string code that setPersonalInfo, checkDatum and commitUserInfo treat as "not
     * set" for sex and married, the same as an empty value.
     */
    private String OPEN = "1";//打开
    private String CLOSE = "0";//关闭

    UserService userService = new UserService();
    UploadFileService uploadFileService = new UploadFileService();
    /**
     * The one model every input writes into and commitUserInfo sends. initData replaces it twice,
     * first with the cached copy and then with the server reply, and each time the widgets are
     * refilled from the new object.
     */
    PersonalInfo personalInfo = new PersonalInfo();
    private List<String> selectLabelList = new ArrayList<>();

    /**
     * Top padding for llContent. beforeCreate fills it from the system dimension, and initView
     * falls back to 20dp when it is still 0.
     */
    int statusBar_Height = 0;
    @BindView(R.id.layout_memotext)
    RelativeLayout layoutMemotext;
    @BindView(R.id.layout_birthday)
    RelativeLayout layoutBirthday;
    @BindView(R.id.layout_label)
    RelativeLayout layoutLabel;
    @BindView(R.id.layout_area)
    RelativeLayout layoutArea;
    /**
     * Read from the launching intent. After a successful commit it picks between just finishing
     * and opening the home screen first.
     */
    boolean needreturn = false;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quicksetuserinfobyself2;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void getIntentData() {
        // Defaults to false when the extra is absent, so a commit then opens the home screen.
        needreturn = getIntent().getBooleanExtra("needreturn", false);
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        try {
            //获取status_bar_height资源的ID
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                //根据资源ID获取响应的尺寸值
                statusBar_Height = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            // On failure statusBar_Height stays 0, so initView uses its 20dp fallback.
            KLog.e(e.getMessage());
        }

    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        // Registration must happen before any face-auth result can arrive. onDestroy undoes it.
        EventBus.getDefault().register(this);
        if (statusBar_Height > 0) {
            // Pushes the content below the status bar, since the window is made translucent behind
            // it.
            llContent.setPadding(0, statusBar_Height, 0, 0);
        } else {
            statusBar_Height = DimenUtil.dp2px(MiChatApplication.getContext(), 20);
            llContent.setPadding(0, statusBar_Height, 0, 0);
        }

        // Byte-length limit on the nickname. The filter's rule is described where it is declared.
        etNickname.setFilters(new InputFilter[]{nicknameFilter});

        etNickname.setSelection(etNickname.getText().length());//修改选中位置
        // setText calls in setPersonalInfo also fire this watcher, so server and cached nicknames
        // reach personalInfo.nickname through it as well.
        etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    personalInfo.nickname = s.toString();
                } else {
                    personalInfo.nickname = s.toString();
                }
                // Re-evaluates the submit button after every keystroke.
                checkDatum();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The lists must exist before setPersonalInfo runs below, because it indexes them with the
        // stored codes.
        sexList = new ArrayList<>();
        sexList.add("男");
        sexList.add("女");
        eduList = new ArrayList<>();
        eduList.add("高中");
        eduList.add("大专");
        eduList.add("本科");
        eduList.add("硕士");
        eduList.add("博士");
        eduList.add("博士后");
        eduList.add("其他");
        marriageList = new ArrayList<>();
        marriageList.add("单身");
        marriageList.add("已婚");
        marriageList.add("未婚");
        incomeList = new ArrayList<>();
        incomeList.add("3000以下");
        incomeList.add("3000-5000元");
        incomeList.add("5000-8000元");
        incomeList.add("8000-12000元");
        incomeList.add("12000-15000元");
        incomeList.add("15000-20000元");
        incomeList.add("20000-50000元");
        incomeList.add("50000元上");

        bloodList = new ArrayList<>();
        bloodList.add("A型");
        bloodList.add("B型");
        bloodList.add("AB型");
        bloodList.add("0型");

        houseList = new ArrayList<>();
        houseList.add("已购房");
        houseList.add("与父母同住");
        houseList.add("租房");
        houseList.add("其他");

        // Raw response text cached under the GET_USERINFO_BYSELF key. It is parsed here so the
        // form shows data before the network call returns.
        String userinfo = new SPUtil("michat_systemsetting").getString(HttpApi.User.GET_USERINFO_BYSELF, "");

        if (!StringUtil.isEmpty(userinfo)) {
            ResponseResult responseResult = BaseHttpService.parseResponseResult(userinfo);
            Gson gson = new Gson();
            personalInfo = gson.fromJson(responseResult.getJsonData(), PersonalInfo.class);
            setPersonalInfo(personalInfo);
        }

        // The server copy overwrites the cached one when it arrives. On failure nothing happens,
        // so the cached or blank values stay on screen.
        userService.getUserinfoByself(new ReqCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo viewInfo) {
                personalInfo = viewInfo;
                setPersonalInfo(personalInfo);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
    }

    public void setPersonalInfo(PersonalInfo personalInfo) {
        // Picks the avatar source in order: small, middle, full, then the video URL. If all are
        // empty the image view keeps its layout default.
        if (!StringUtil.isEmpty(personalInfo.smallheadpho)) {
            setIvHeadpho(personalInfo.smallheadpho);
        } else if (!StringUtil.isEmpty(personalInfo.midleheadpho)) {
            setIvHeadpho(personalInfo.midleheadpho);
        } else if (!StringUtil.isEmpty(personalInfo.headpho)) {
            setIvHeadpho(personalInfo.headpho);
        } else if (!StringUtil.isEmpty(personalInfo.videourl)) {
            setIvHeadpho(personalInfo.videourl);
        }

        if (!StringUtil.isEmpty(personalInfo.nickname)) {
            etNickname.setText(personalInfo.nickname);
        } else {
            etNickname.setHint("请填写昵称");
        }

        // sex is a string code. Empty or "0" shows the hint; otherwise "2" maps to list index 1.
        // The code must parse as an integer from 1 to the list size, or parseInt or get throws,
        // and nothing here catches it.
        if (!StringUtil.isEmpty(personalInfo.sex) && !personalInfo.sex.equals(CLOSE)) {
            KLog.d("tlol>>>sex=" + personalInfo.sex);
            int sexpos = Integer.parseInt(personalInfo.sex) - 1;
            stv_sex.setText(sexList.get(sexpos));
        } else {
            stv_sex.setHint("请填写性别");
        }

        KLog.d("tlol>>>edu=" + personalInfo.edu);
        // edu is an int code with 0 for unset. For example, edu=2 shows eduList.get(1). Income,
        // blood and house below follow the same rule with their own lists.
        if (personalInfo.edu != 0) {
            stv_edu.setText(eduList.get(personalInfo.edu - 1));
        } else {
            stv_edu.setHint("请填写学历");
        }

        KLog.d("tlol>>>sex=" + personalInfo.married);
        // married follows the same string rule as sex: "0" or empty is unset, and otherwise code-1
        // indexes marriageList.
        if (!StringUtil.isEmpty(personalInfo.married) && !personalInfo.married.equals(CLOSE)) {
            int marriagepos = Integer.parseInt(personalInfo.married) - 1;
            stv_marriage.setText(marriageList.get(marriagepos));
        } else {
            stv_marriage.setHint("请填写婚姻状态");
        }

        if (personalInfo.income != 0) {
            stv_income.setText(incomeList.get(personalInfo.income - 1));
        } else {
            stv_income.setHint("请填写月收入");
        }

        if (personalInfo.blood != 0) {
            stv_blood.setText(bloodList.get(personalInfo.blood - 1));
        } else {
            stv_blood.setHint("请填写血型");
        }

        if (personalInfo.house != 0) {
            stv_house.setText(houseList.get(personalInfo.house - 1));
        } else {
            stv_house.setHint("请填写住房情况");
        }


        // height is stored as a bare number string and shown here without a unit, while the height
        // picker's callback appends the unit for display.
        if (!StringUtil.isEmpty(personalInfo.height)) {
            stv_height.setText(personalInfo.height);
        } else {
            stv_height.setHint("请填写身高");
        }

        // Birthday and area use real text for their placeholder, with TextColorFinal as the
        // colour, instead of a hint. Only the colour tells a placeholder apart from a value.
        if (!StringUtil.isEmpty(personalInfo.birthday)) {
            stvBirthday.setText(personalInfo.birthday);
            stvBirthday.setTextColor(getResources().getColor(R.color.TextColorPrimary3));
        } else {
            stvBirthday.setText("请填写生日");
            stvBirthday.setTextColor(getResources().getColor(R.color.TextColorFinal));
        }

        if (!StringUtil.isEmpty(personalInfo.area)) {
            stvArea.setText(personalInfo.area);
            stvArea.setTextColor(getResources().getColor(R.color.TextColorPrimary3));
        } else {
            stvArea.setText("请填写当前居住城市");
            stvArea.setTextColor(getResources().getColor(R.color.TextColorFinal));
        }
        // Runs once after the whole form is refilled, so the button matches the loaded data.
        checkDatum();

    }

    public void setIvHeadpho(String imgUrl) {
        KLog.d("tlol>>imgUrl=" + imgUrl);
        // Loads the image only on the main thread and while the activity is not finishing;
        // otherwise the call does nothing. The memory cache is skipped, every size is cached on
        // disk, and head_default is shown on error.
        if (Util.isOnMainThread() && !this.isFinishing()) {
            GlideUtils.loadImageViewOptions(QuickSetUserInfoBySelfActivity2.this, imgUrl, new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH).error(R.drawable.head_default), ivHeadpho);
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key sends the whole task to the background and is consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exitActivity() {
        // Asks only when something was marked as edited. "Save" hands off to right_1_click, and
        // the negative button finishes without sending anything.
        if (isUpdateUserInfo) {
            AlertDialog alertDialog = new AlertDialog(this).builder();
            alertDialog.setMsg("是否保存本次编辑?");
            alertDialog.setPositiveButton("保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    right_1_click();
                }
            });
            alertDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            alertDialog.setCancelable(false);
            alertDialog.show();
        } else {
            finish();
        }
    }


    /**
     * Applies the shared colours, divider, size and outside-touch dismissal to any picker. It
     * returns the same instance, so callers cast it back to its concrete type.
     */
    public WheelPicker setPickerConfig(WheelPicker picker) {
        WheelView.DividerConfig config = new WheelView.DividerConfig();
        config.setColor(getResources().getColor(R.color.colorPrimary));//线颜色
        picker.setDividerConfig(config);
        picker.setTopLineColor(getResources().getColor(R.color.colorPrimary));
        picker.setTextColor(getResources().getColor(R.color.TextColorPrimary));
        picker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setPressedTextColor(getResources().getColor(R.color.colorPrimary_s));
        picker.setCancelTextColor(getResources().getColor(R.color.divider_color));
        picker.setGravity(Gravity.CENTER);//内容在中间
        picker.setPadding(DimenUtil.dp2px(this, 8));
        picker.setSize(DimenUtil.dp2px(this, 300), DimenUtil.dp2px(this, 225));
        picker.setCanceledOnTouchOutside(true);

        return picker;
    }


    /**
     * Delivered on the main thread when face authentication succeeds. It carries the avatar URLs
     * that were held back while the photo comparison failed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FaceAuthOkEvent event) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { // API 17 及以上才有 isDestroyed
                if (isFinishing() || isDestroyed()) {
                    return;
                }
            }

            // Adopts all three avatar sizes from the event so that commitUserInfo's avatar check
            // passes.
            personalInfo.headpho = event.temp_headpho;
            personalInfo.midleheadpho = event.temp_midleheadpho;
            personalInfo.smallheadpho = event.temp_smallheadpho;

            // Shows the middle size here, while a normal upload shows the small one.
            setIvHeadpho(personalInfo.midleheadpho);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * One handler serves every tappable row. Each picker case builds a fresh, styled picker and
     * writes the choice into personalInfo in its callback.
     */
    @OnClick({R.id.addheadpho, R.id.iv_headpho, R.id.layout_sex, R.id.layout_edu, R.id.layout_height, R.id.layout_marriage,
            R.id.layout_blood, R.id.layout_income, R.id.layout_house, R.id.layout_memotext, R.id.layout_label,
            R.id.layout_birthday, R.id.layout_area, R.id.rb_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //修改头像
            case R.id.addheadpho:
                addHeadpho();
                break;
            //照片预览
            case R.id.iv_headpho:
                // Tapping the avatar previews the full-size image when one exists, and otherwise
                // opens the photo selector just like the add button.
                if (!StringUtil.isEmpty(personalInfo.headpho)) {
                    UserIntentManager.navToSingleHeadphoPreviewActivity(QuickSetUserInfoBySelfActivity2.this, personalInfo.headpho);
                } else {
                    addHeadpho();
                }
                break;
            //地区选择
            case R.id.layout_area:
                AddressPickTask task = new AddressPickTask(QuickSetUserInfoBySelfActivity2.this);
                // The province and city columns are shown and the county column is hidden.
                task.setHideProvince(false);
                task.setHideCounty(true);
                task.setCallback(new AddressPickTask.Callback() {
                    @Override
                    public void onAddressInitFailed() {
                        showShortToast("数据初始化失败");
                    }

                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        // county arrives null when its column is hidden. The area text is then
                        // "province city", joined with single spaces; otherwise the county is
                        // added as a third part.
                        if (county == null) {
                            personalInfo.area = province.getAreaName() + " " + city.getAreaName();
                            isUpdateUserInfo = true;
                            if (!StringUtil.isEmpty(personalInfo.area)) {
                                stvArea.setText(personalInfo.area);
                                stvArea.setTextColor(getResources().getColor(R.color.TextColorPrimary3));
                            } else {
                                stvArea.setText("请填写当前居住城市");
                                stvArea.setTextColor(getResources().getColor(R.color.TextColorFinal));
                            }
                        } else {
                            personalInfo.area = province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName();
                            isUpdateUserInfo = true;
                            if (!StringUtil.isEmpty(personalInfo.area)) {
                                stvArea.setText(personalInfo.area);
                                stvArea.setTextColor(getResources().getColor(R.color.TextColorPrimary3));
                            } else {
                                stvArea.setText("请填写当前居住城市");
                                stvArea.setTextColor(getResources().getColor(R.color.TextColorFinal));
                            }
                        }
                        checkDatum();
                    }
                });
                // The three arguments set the wheels' initial selection.
                task.execute("北京", "北京市", "朝阳区");
                break;
            //生日选择
            case R.id.layout_birthday:
                // Birthdays can be chosen from 1958-01-01 to 2000-12-30, and the wheel opens on
                // 1990-01-01.
                DatePicker picker = (DatePicker) setPickerConfig(new DatePicker(this));
                picker.setCycleDisable(true);
                Calendar calendar = Calendar.getInstance();
                calendar.get(Calendar.YEAR);
                calendar.get(Calendar.MONTH);
                calendar.get(Calendar.DAY_OF_MONTH);
                picker.setRangeEnd(2000, 12, 30);
                picker.setRangeStart(1958, 1, 1);
                picker.setSelectedItem(1990, 1, 1);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // Stored as the picker's year, month and day strings joined with hyphens.
                        // commitUserInfo sends this string as it is.
                        personalInfo.birthday = year + "-" + month + "-" + day;
                        isUpdateUserInfo = true;
                        if (!StringUtil.isEmpty(personalInfo.birthday)) {
                            stvBirthday.setText(personalInfo.birthday);
                            stvBirthday.setTextColor(getResources().getColor(R.color.TextColorPrimary3));
                        } else {
                            stvBirthday.setText("请填写生日");
                            stvBirthday.setTextColor(getResources().getColor(R.color.TextColorFinal));
                        }
                        checkDatum();
                    }
                });
                picker.show();
                break;
            //标签设置
            case R.id.layout_label:
                // Opens the label editor with request code 110. Its reply is matched on result
                // code 110 in onActivityResult, not on the request code.
                Config.setLabelContent("0");
                Intent intent = new Intent();
                intent.setClass(QuickSetUserInfoBySelfActivity2.this, SetUserLabelActivity.class);
                intent.putExtra("labeltext", personalInfo.label);
                startActivityForResult(intent, 110);
                break;
            case R.id.layout_sex: //性别
                // The wheel opens on the first entry. Picking index 0 stores sex "1", the code
                // setPersonalInfo maps back to sexList.get(0).
                OptionPicker sexpicker = (OptionPicker) setPickerConfig(new OptionPicker(this, sexList));
                sexpicker.setCycleDisable(true);
                sexpicker.setOffset(1);
                sexpicker.setSelectedIndex(0);
                sexpicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        stv_sex.setTextColor(ContextCompat.getColor(QuickSetUserInfoBySelfActivity2.this, R.color.TextColorPrimary3));
                        personalInfo.sex = String.valueOf(index + 1);
                        stv_sex.setText(item);
                        checkDatum();
                    }
                });
                sexpicker.show();
                break;
            //学历
            case R.id.layout_edu:
                OptionPicker edupicker = (OptionPicker) setPickerConfig(new OptionPicker(this, eduList));
                edupicker.setCycleDisable(true);
                edupicker.setOffset(1);
                edupicker.setSelectedIndex(0);
                edupicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        KLog.d("tlol>>>edu=" + item);
                        KLog.d("tlol>>>edu=" + index);
                        stv_edu.setTextColor(ContextCompat.getColor(QuickSetUserInfoBySelfActivity2.this, R.color.TextColorPrimary3));
                        // The int code is one more than the wheel index, so 0 remains free to mean
                        // unset.
                        personalInfo.edu = index + 1;
                        stv_edu.setText(item);
                        checkDatum();
                    }
                });
                edupicker.show();
                break;
            //婚姻状况
            case R.id.layout_marriage:
                OptionPicker marriagepicker = (OptionPicker) setPickerConfig(new OptionPicker(this, marriageList));
                marriagepicker.setCycleDisable(true);
                marriagepicker.setSelectedIndex(0);
                // Marriage is stored as a string code, so "1" means the first entry of marriageList.
                marriagepicker.setOffset(2);
                marriagepicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        stv_marriage.setTextColor(ContextCompat.getColor(QuickSetUserInfoBySelfActivity2.this, R.color.TextColorPrimary3));
                        personalInfo.married = String.valueOf(index + 1);
                        stv_marriage.setText(item);
                        checkDatum();
                    }
                });
                marriagepicker.show();
                break;


            //身高
            case R.id.layout_height:
                NumberPicker numberPicker = (NumberPicker) setPickerConfig(new NumberPicker(this));
                numberPicker.setCycleDisable(true);
                numberPicker.setOffset(2);
                // Heights from 110 to 230 cm in steps of 1, starting at 172.
                numberPicker.setRange(110, 230, 1);//数字范围
                numberPicker.setSelectedItem(172);
                numberPicker.setLabel("厘米");
                numberPicker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        stv_height.setTextColor(ContextCompat.getColor(QuickSetUserInfoBySelfActivity2.this, R.color.TextColorPrimary3));
                        stv_height.setText((item.intValue()) + " 厘米");
                        // Only the number is stored. The unit is added to the displayed text
                        // alone.
                        personalInfo.height = String.valueOf(item.intValue());
                        isUpdateUserInfo = true;
                        checkDatum();
                    }
                });
                numberPicker.show();
                break;


            //月收入
            case R.id.layout_income:
                OptionPicker incomepicker = (OptionPicker) setPickerConfig(new OptionPicker(this, incomeList));
                incomepicker.setCycleDisable(true);
                incomepicker.setOffset(2);
                incomepicker.setSelectedIndex(0);
                incomepicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        stv_income.setTextColor(ContextCompat.getColor(QuickSetUserInfoBySelfActivity2.this, R.color.TextColorPrimary3));
                        // Income, blood and house callbacks store index+1 as an int, for example
                        // index 0 becomes 1, which keeps them distinct from the unset value 0.
                        personalInfo.income = index + 1;
                        stv_income.setText(item);
                        checkDatum();
                    }
                });
                incomepicker.show();
                break;
            //血型
            case R.id.layout_blood:
                OptionPicker bloodpicker = (OptionPicker) setPickerConfig(new OptionPicker(this, bloodList));
                bloodpicker.setCycleDisable(true);
                bloodpicker.setOffset(2);
                bloodpicker.setSelectedIndex(0);
                bloodpicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        stv_blood.setTextColor(ContextCompat.getColor(QuickSetUserInfoBySelfActivity2.this, R.color.TextColorPrimary3));
                        personalInfo.blood = index + 1;
                        stv_blood.setText(item);
                        checkDatum();
                    }
                });
                bloodpicker.show();
                break;
            //住房情况
            case R.id.layout_house:
                OptionPicker housepicker = (OptionPicker) setPickerConfig(new OptionPicker(this, houseList));
                housepicker.setCycleDisable(true);
                housepicker.setOffset(2);
                housepicker.setSelectedIndex(0);
                housepicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        stv_house.setTextColor(ContextCompat.getColor(QuickSetUserInfoBySelfActivity2.this, R.color.TextColorPrimary3));
                        personalInfo.house = index + 1;
                        stv_house.setText(item);
                        checkDatum();
                    }
                });
                housepicker.show();
                break;

            //提交
            case R.id.rb_commit:
                commitUserInfo();
                break;

        }
    }


    /**
     * Checks required fields in screen order and stops at the first one missing, with its own
     * toast. Besides the fields checkDatum examines, this also requires height.
     */
    protected void commitUserInfo() {

        if (StringUtil.isEmpty(personalInfo.nickname)) {
            showShortToast("请填写您的昵称");
            return;
        }

        if (StringUtil.isEmpty(personalInfo.birthday)) {
            showShortToast("请填写您的生日");
            return;
        }


        if (StringUtil.isEmpty(personalInfo.area)) {
            showShortToast("请填写您的城市");
            return;
        }


        if (StringUtil.isEmpty(personalInfo.sex) || personalInfo.sex.equals(CLOSE)) {
            showShortToast("请填写您的性别");
            return;
        }

        if (StringUtil.isEmpty(personalInfo.height)) {
            showShortToast("请填写您的个人身高");
            return;
        }


        if (personalInfo.edu == 0) {
            showShortToast("请填写您的学历");
            return;
        }


        if (StringUtil.isEmpty(personalInfo.married) || personalInfo.married.equals(CLOSE)) {
            showShortToast("请填写您的婚姻状态");
            return;
        }


        if (personalInfo.blood == 0) {
            showShortToast("请填写您的血型");
            return;
        }


        if (personalInfo.income == 0) {
            showShortToast("请填写您的个人月收入");
            return;
        }

        if (personalInfo.house == 0) {
            showShortToast("请填写您的住房情况");
            return;
        }

        // Either the small or the full avatar URL is enough, matching the last check in
        // checkDatum.
        if (StringUtil.isEmpty(personalInfo.smallheadpho) && TextUtils.isEmpty(personalInfo.headpho)) {
            showShortToast("请上传个人头像");
            return;
        }
        // Hides the keyboard and shows a blocking loader that both callbacks dismiss.
        EmoticonsKeyboardUtils.closeSoftKeyboard(QuickSetUserInfoBySelfActivity2.this);
        showActionLoading("提交中");
        // A fresh UserService sends the whole personalInfo object, with an empty string as the
        // second argument.
        new UserService().quickSetUserinfo(personalInfo, "", new ReqCallback<String>() {
            @Override
            public void onSuccess(String userbyself) {
                showShortToast("资料已经提交");
                dismissLoading();
                // On success the new avatar is written to the session both persistently and in
                // memory, and two first-run flags are updated before leaving.
                UserSession.saveSelfHeadpho(personalInfo.headpho);
                UserSession.setSelfHeadpho(personalInfo.headpho);
                SPUtil.writeIsFristSP("isfrist", false);
                SPUtil.writeIsFristSP("SettingParam", true);
                // needreturn chooses between going back to the caller and starting the home screen
                // before finishing.
                if (needreturn) {
                    finish();
                } else {
                    HomeIntentManager.navToHomeActivity(QuickSetUserInfoBySelfActivity2.this, 0);
                    finish();
                }


            }

            @Override
            public void onFail(int errCode, String errMsg) {
                dismissLoading();
                // errCode -1 gets a fixed network-failure message; any other code shows the
                // server's message.
                if (errCode == -1) {
                    ToastUtil.showShortToastCenter("网络连接失败，请检查网络重试");
                } else {
                    ToastUtil.showShortToastCenter(errMsg);
                }
            }
        });
    }

    /**
     * Results are matched in two ways. Signature (102) and labels (110) are matched on resultCode,
     * whatever the request. Media results are matched on requestCode only when resultCode is
     * RESULT_OK. checkDatum runs at the end for every result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //爱情宣言（个人签名）
        if (resultCode == 102) {
            isUpdateUserInfo = true;
            myMemoText = data.getStringExtra("memotext");
            personalInfo.memoText = myMemoText;
            if (!StringUtil.isEmpty(personalInfo.memoText)) {

                // Only the first 8 characters are displayed. A 12-character signature shows
                // characters 0 to 7, while the full text stays in personalInfo.memoText.
                if (personalInfo.memoText.length() > 8) {
                    String showmemoText = personalInfo.memoText.substring(0, 8);
                    stvMemotext.setText(showmemoText);
                } else {
                    stvMemotext.setText(personalInfo.memoText);
                }


                stvMemotext.setTextColor(getResources().getColor(R.color.TextColorPrimary3));
            } else {
                stvMemotext.setText("请填写个性签名");
                stvMemotext.setTextColor(getResources().getColor(R.color.TextColorFinal));
            }
        }
        //标签设置
        if (resultCode == 110) {
            mysetinfoLabelText = data.getStringExtra("labeltext");
            // Labels are kept in personalInfo with "|" separators. The display swaps each
            // separator for "、", so "a|b" is shown as "a、b".
            personalInfo.label = mysetinfoLabelText;
            if (!StringUtil.isEmpty(personalInfo.label)) {
                mysetinfoLabelText = personalInfo.label;
                myshowLabelText = personalInfo.label.replace("|", "、");
                stvLabel.setText(myshowLabelText);
                stvLabel.setTextColor(getResources().getColor(R.color.TextColorPrimary3));
            } else {
                stvLabel.setText("请选择你的个人标签");
                stvLabel.setTextColor(getResources().getColor(R.color.TextColorFinal));
            }
        }

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //选择照片
                case 103:
                    // Photo chosen for the avatar. Only the first selected item is used: its
                    // compressed path when compression ran, otherwise its cropped path.
                    showLoading("上传头像中");

                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() != 0) {
                        File uploadFile = null;
                        if (selectList.get(0).isCompressed()) {
                            uploadFile = FileUtil.getFileByPath(selectList.get(0).getCompressPath());
                        } else {
                            uploadFile = FileUtil.getFileByPath(selectList.get(0).getCutPath());

                        }

                        uploadFileService.uploadFile("image", uploadFile, "Y", new ReqCallback<UpLoadBean>() {
                            @Override
                            public void onSuccess(UpLoadBean upLoadBean) {
                                try {
                                    dismissLoading();
                                    isUpdateUserInfo = true;
                                    // Status "" or "1", together with a non-empty URL, accepts the
                                    // upload and replaces all avatar sizes. It also clears
                                    // videourl, so a later setPersonalInfo shows the photo and not
                                    // the video.
                                    if ((upLoadBean.update_status.equals("") || upLoadBean.update_status.equals("1")) && !StringUtil.isEmpty(upLoadBean.url)) {
                                        personalInfo.headpho = upLoadBean.url;
                                        personalInfo.smallheadpho = upLoadBean.smallurl;
                                        personalInfo.midleheadpho = upLoadBean.midleurl;
                                        personalInfo.videourl = "";
                                        setIvHeadpho(upLoadBean.smallurl);
                                        isUpdateUserInfo = true;
                                    }
                                    // Status "0" means the photo comparison failed. The URLs go
                                    // into FaceAuthActivity's static fields instead of
                                    // personalInfo, and the dialog offers a new upload or face
                                    // authentication.
                                    if (upLoadBean.update_status.equals("0")) {
                                        FaceAuthActivity.temp_headpho = upLoadBean.url;
                                        FaceAuthActivity.temp_smallheadpho = upLoadBean.smallurl;
                                        FaceAuthActivity.temp_midleheadpho = upLoadBean.midleurl;
                                        headPhoCompareShowTips("温馨提示", "经系统检测，您前后两张图片对比不一样，需要重新上传头像~");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Runs after either status branch, so the button reflects whether
                                // an avatar was accepted.
                                checkDatum();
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

                //视频头像
                case 104:
                    // Video avatar. The file is uploaded first, then registered as the avatar.
                    showLoading("上传视频中");

                    String videoPath = data.getStringExtra("videoPath");
                    if (!StringUtil.isEmpty(videoPath)) {
                        File vediofile = null;
                        vediofile = FileUtil.getFileByPath(videoPath);
                        if (vediofile != null) {
                            uploadFileService.uploadFile("video", vediofile, "Y", new ReqCallback<UpLoadBean>() {
                                @Override
                                public void onSuccess(UpLoadBean upLoadBean) {
                                    // The single thumbnail URL is passed for all three image sizes
                                    // along with the video URL. personalInfo changes only after
                                    // this second call succeeds.
                                    userService.setUserVideoHeadpho(upLoadBean.thumburl, upLoadBean.thumburl,
                                            upLoadBean.thumburl, upLoadBean.url, new ReqCallback<String>() {
                                                @Override
                                                public void onSuccess(String onSuccess) {
                                                    // Each field is overwritten only when the server
                                                    // returned a non-empty value for it. The image view
                                                    // is refreshed only when a small URL came back.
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
                //人脸识别照片
                case 105:
                    // Photo for the face check. The uploaded URL goes into checkHeadpho and clears
                    // checkvideourl, and the displayed avatar is left unchanged.
                    showLoading("上传头像中");


                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);

                    if (list.size() != 0) {
                        File uploadFile = null;
                        if (list.get(0).isCompressed()) {
                            uploadFile = FileUtil.getFileByPath(list.get(0).getCompressPath());
                        } else {
                            uploadFile = FileUtil.getFileByPath(list.get(0).getCutPath());
                            KLog.d("视频文件地址", list.get(0).getPath());
                        }

                        uploadFileService.uploadFile("image", uploadFile, "Y", new ReqCallback<UpLoadBean>() {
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
        checkDatum();

    }

    /**
     * Shown when an uploaded avatar failed the comparison. Reuploading clears the held-back URLs
     * and reopens the selector with request 103. "重新认证" opens FaceAuthActivity, whose success
     * comes back through onEventBus with those held-back URLs.
     */
    void headPhoCompareShowTips(String title, String content) {

        CustomDialog dialog = new CustomDialog(QuickSetUserInfoBySelfActivity2.this, R.style.CustomDialog, content,
                new CustomDialog.OnCloseListener() {

                    @Override
                    public void onClick(Dialog dialog, boolean isReUpload) {
                        if (isReUpload) {
                            dialog.dismiss();
                            FaceAuthActivity.temp_headpho = "";
                            FaceAuthActivity.temp_smallheadpho = "";
                            FaceAuthActivity.temp_midleheadpho = "";
                            PictureSelectorUtil.selectHeadPho(QuickSetUserInfoBySelfActivity2.this, 103);

                        } else {
                            dialog.dismiss();
                            UserIntentManager.navToFaceAuthActivity(QuickSetUserInfoBySelfActivity2.this);
                        }
                    }
                }).setNegativeCloseShow().setLeftTextColor("#9a9a9a").setRightTextColor("#ffce21")
                .setPositiveButton("重新上传头像")
                .setNegativeButton("重新认证")
                .setTitle(title);
        dialog.show();

    }

    // 昵称按 GB18030 编码最多 16 字节
    InputFilter nicknameFilter = new InputFilter() {

        // Sums the GB18030 byte length of the current text outside the replaced range and of the
        // inserted text, and rejects the insertion when the total is over 16. Common Chinese
        // characters take 2 bytes and ASCII 1. So 7 Chinese characters (14 bytes) accept one more
        // Chinese character (16) but not a ninth.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                if (dest.toString().getBytes("GB18030").length - dest.subSequence(dstart, dend).toString().getBytes("GB18030").length + source.toString().getBytes("GB18030").length > 16) {
                    return "";
                }
                // Any accepted change, a deletion of a whole selected range included, passes
                // through unchanged.
                return source;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // If the charset is unavailable, every change is rejected.
                return "";
            }
        }
    };


    /**
     * Request code 103 routes the chosen photo to the avatar-upload branch of onActivityResult.
     */
    private void addHeadpho() {
        PictureSelectorUtil.selectHeadPho(QuickSetUserInfoBySelfActivity2.this, 103);
    }

    /**
     * Starts by showing the inactive colours, then returns at the first required field still
     * missing. Only a complete form gets the primary colour and white text. Only the look changes,
     * and clicks are not blocked. The background must be a GradientDrawable for the cast to work.
     */
    private void checkDatum() {
        GradientDrawable myGradientDrawable = (GradientDrawable) rbCommit.getBackground();
        myGradientDrawable.setColor(getResources().getColor(R.color.DividerColor));
        rbCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));
        if (StringUtil.isEmpty(personalInfo.nickname)) return;
        if (StringUtil.isEmpty(personalInfo.birthday)) return;
        if (StringUtil.isEmpty(personalInfo.area)) return;
        if (personalInfo.house == 0) return;
        if (personalInfo.edu == 0) return;
        if (StringUtil.isEmpty(personalInfo.married) || personalInfo.married.equals(CLOSE)) return;
        if (personalInfo.blood == 0) return;
        if (personalInfo.income == 0) return;
        if (StringUtil.isEmpty(personalInfo.sex) || personalInfo.sex.equals(CLOSE)) return;
        if (StringUtil.isEmpty(personalInfo.smallheadpho) && TextUtils.isEmpty(personalInfo.headpho)) return;
        myGradientDrawable.setColor(getResources().getColor(R.color.colorPrimary));
        rbCommit.setTextColor(Color.WHITE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so no event reaches an activity that has been
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
