/*
 * Lets the user view and edit partner-preference conditions, stored as 1-based codes in
 * personalInfo.condition: whether long distance is accepted, age, height, education and income.
 * initData builds the option lists and shows any cached self-profile from shared preferences. It
 * then requests a fresh profile from UserService, and both paths go through setPersonalInfo, which
 * maps each code to its list label. Tapping a row opens an OptionPicker whose pick writes index +
 * 1 back into condition and marks the screen as changed. The right title button checks every
 * condition and uploads personalInfo, and leaving with unsaved picks asks whether to save first.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.picker.WheelPicker;
import cn.qqtheme.framework.widget.WheelView;

import com.google.gson.Gson;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.base.utils.DimenUtil;
import com.mm.michat.base.utils.NetworkUtil;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.base.BaseHttpService;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.base.ResponseResult;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.personal.entity.PersonalInfo;
import com.mm.michat.personal.service.UserService;

import java.util.ArrayList;

/**
 * 资料编辑：择偶条件
 */

public class SetUserInfoActivity3 extends MichatBaseActivity implements View.OnClickListener {

    @BindView(R.id.stv_blood)
    TextView stv_blood;
    @BindView(R.id.stv_income)
    TextView stv_income;
    @BindView(R.id.stv_marriage)
    TextView stv_marriage;
    @BindView(R.id.stv_house)
    TextView stv_house;
    @BindView(R.id.stv_area)
    TextView stvArea;

    @BindView(R.id.layout_blood)
    RelativeLayout layout_blood;
    @BindView(R.id.layout_marriage)
    RelativeLayout layout_marriage;
    @BindView(R.id.layout_income)
    RelativeLayout layout_income;
    @BindView(R.id.layout_area)
    RelativeLayout layoutArea;
    @BindView(R.id.layout_house)
    RelativeLayout layout_house;

    /**
     * Set to true by any picker selection and read only by exitActivity, which uses it to decide
     * whether to ask before closing.
     */
    private boolean  isUpdateUserInfo=false;


    UserService userService = new UserService();
    /**
     * Holds the edited conditions. It is replaced by the cached and the fetched profiles, changed
     * by each picker callback, and sent as it stands by right_1_click.
     */
    PersonalInfo personalInfo = new PersonalInfo();

    @Override
    protected void getIntentData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setuserinfo3;
    }

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        layout_blood.setOnClickListener(this);
        layoutArea.setOnClickListener(this);
        layout_income.setOnClickListener(this);
        layout_house.setOnClickListener(this);
        layout_marriage.setOnClickListener(this);
        // The back arrow is shown only after the first-run flag has been cleared. On a first run
        // onBackPressed is also ignored, so the screen can close only through a successful commit.
        if (!SPUtil.readIsFristSP("isfrist")){
            titleBar.setLeftImage(R.drawable.app_arrow_left_white);
        }
        String commitText = getResources().getString(R.string.commit);
        String editText = getResources().getString(R.string.edit_data);
        titleBar.setRightText(commitText, R.color.colorPrimaryBgTextColor);
        titleBar.setCenterText("择偶条件", R.color.colorPrimaryBgTextColor);
        titleBar.setTitleBarBackColor(R.color.colorPrimary);
        // Registers this activity for the title bar callbacks, which route the right text to
        // right_1_click and the left image to left_1_click.
        titleBar.setTitleBarCall(this);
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
        // Reads the last self-profile response cached under the GET_USERINFO_BYSELF key, so the
        // form can be filled before the network reply arrives.
        String reponString = new SPUtil("michat_systemsetting").getString(HttpApi.User.GET_USERINFO_BYSELF, "");
        // The lists must be built before setPersonalInfo runs, because it turns each stored code
        // into a position in them. Their order therefore fixes what each code sent to the server
        // means.
        listDeff = new ArrayList<>();
        listDeff.add("是");
        listDeff.add("否");
        listAge = new ArrayList<>();
        listAge.add("18-21岁");
        listAge.add("22-25岁");
        listAge.add("26-30岁");
        listAge.add("31-35岁");
        listAge.add("36-40岁");
        listAge.add("41岁以上");
        listEdu = new ArrayList<>();
        listEdu.add("高中");
        listEdu.add("大专");
        listEdu.add("本科");
        listEdu.add("硕士");
        listEdu.add("博士");
        listEdu.add("博士后");
        listEdu.add("其他");
        listIncome = new ArrayList<>();
        listIncome.add("3000以下");
        listIncome.add("3000-5000元");
        listIncome.add("5000-8000元");
        listIncome.add("8000-12000元");
        listIncome.add("12000-15000元");
        listIncome.add("15000-20000元");
        listIncome.add("20000-50000元");
        listIncome.add("50000元上");
        listHeight = new ArrayList<>();
        listHeight.add("150cm-160cm");
        listHeight.add("160cm-170cm");
        listHeight.add("170cm-180cm");
        listHeight.add("180cm-190cm");
        listHeight.add("190cm-200cm");
        listHeight.add("200cm以上");
        if (!StringUtil.isEmpty(reponString)) {
            // The cached string is a full response envelope, so its JSON payload is unwrapped and
            // parsed into a PersonalInfo that replaces the default instance.
            ResponseResult responseResult = BaseHttpService.parseResponseResult(reponString);
            Gson gson = new Gson();
            personalInfo = gson.fromJson(responseResult.getJsonData(), PersonalInfo.class);
            setPersonalInfo(personalInfo);
        }
        // The fetched profile overwrites whatever the cache showed. That includes any picks
        // already made if the reply arrives after the user has started editing.
        userService.getUserinfoByself(new ReqCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo result) {
                personalInfo = result;
                setPersonalInfo(personalInfo);
            }

            @Override
            public void onFail(int code, String msg) {
                // A code of -1 is shown as the shared network-failure text, and any other code
                // shows the server's message.
                if (code==-1){
                    ToastUtil.showShortToastCenter(getResources().getString(R.string.net_fail));
                }else {
                    ToastUtil.showShortToastCenter(msg);
                }
            }
        });

    }


    /**
     * Fills the five rows from the condition codes. Each code is 1-based, and an empty value or
     * "0" means unset, which leaves the row on its hint. The code minus one indexes the matching
     * list, so a value must lie between 1 and that list's size. Row names differ from their
     * content: stv_income shows age, stv_blood income, stvArea height, stv_house education and
     * stv_marriage long-distance acceptance.
     */
    public void setPersonalInfo(PersonalInfo personalInfo) {
        KLog.d("tlol>>>is_yd="+personalInfo.condition.is_yd);
        KLog.d("tlol>>>height="+personalInfo.condition.height);
        KLog.d("tlol>>>age="+personalInfo.condition.age);
        KLog.d("tlol>>>edu="+personalInfo.condition.edu);
        KLog.d("tlol>>>income="+personalInfo.condition.income);

        if (!StringUtil.isEmpty(personalInfo.condition.is_yd)&& !personalInfo.condition.is_yd.equals("0")){
            // Example: is_yd "2" gives index 1, which is "否".
            int index=Integer.parseInt(personalInfo.condition.is_yd)-1;
            stv_marriage.setText(listDeff.get(index));
        }else{
            stv_marriage.setHint("是否接受异地");
        }
        if (!StringUtil.isEmpty(personalInfo.condition.age)&& !personalInfo.condition.age.equals("0")){
            int index=Integer.parseInt(personalInfo.condition.age)-1;
            stv_income.setText(listAge.get(index));
        }else{
            stv_income.setHint("请填写年龄要求");
        }
        if (!StringUtil.isEmpty(personalInfo.condition.height)&& !personalInfo.condition.height.equals("0")){
            int index=Integer.parseInt(personalInfo.condition.height)-1;
            stvArea.setText(listHeight.get(index));
        }else{
            stvArea.setHint("请填写身高要求");
        }
        if (!StringUtil.isEmpty(personalInfo.condition.edu)&& !personalInfo.condition.edu.equals("0")){
            int index=Integer.parseInt(personalInfo.condition.edu)-1;
            stv_house.setText(listEdu.get(index));
        }else{
            stv_house.setHint("请填写学历要求");
        }
        if (!StringUtil.isEmpty(personalInfo.condition.income)&& !personalInfo.condition.income.equals("0")){
            // Example: income "3" gives index 2, which is "5000-8000元".
            int index=Integer.parseInt(personalInfo.condition.income)-1;
            stv_blood.setText(listIncome.get(index));
        }else{
            stv_blood.setHint("请填写收入");
        }
    }

    /**
     * Checks, then uploads. The network check comes first, then the conditions in the order
     * long-distance, income, age, height, education. The first unset one shows its prompt and
     * stops the commit.
     */
    @Override
    public void right_1_click() {//编辑个人信息 提交按钮
        if (!NetworkUtil.isConnected()) {
            showShortToast(getResources().getString(R.string.net_fail));
            return;
        }
        // As in setPersonalInfo, "0" counts as unset just like null or an empty string.
        if (TextUtils.isEmpty(personalInfo.condition.is_yd) || "0".equals(personalInfo.condition.is_yd)) {
            showShortToast("请填写是否接受异地");
            return;
        }
        if (TextUtils.isEmpty(personalInfo.condition.income) || "0".equals(personalInfo.condition.income)) {
            showShortToast("请填写收入要求");
            return;
        }
        if (TextUtils.isEmpty(personalInfo.condition.age) || "0".equals(personalInfo.condition.age)) {
            showShortToast("请填写年龄要求");
            return;
        }
        if (StringUtil.isEmpty(personalInfo.condition.height) || "0".equals(personalInfo.condition.height)) {
            showShortToast("请填写身高要求");
            return;
        }
        if (TextUtils.isEmpty(personalInfo.condition.edu) || "0".equals(personalInfo.condition.edu)) {
            showShortToast("请填写学历要求");
            return;
        }

        // The loading indicator stays up until one of the two callbacks dismisses it.
        showActionLoading(getResources().getString(R.string.commit_ing));
        userService.setUserinfo1(personalInfo, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                KLog.w(result);
                dismissLoading();
                showShortToast(getResources().getString(R.string.commit_finish));
                // Clearing "isfrist" enables the back arrow and the back key on later visits, and
                // "SettingParam" is set to true once the conditions are saved.
                SPUtil.writeIsFristSP("isfrist", false);
                SPUtil.writeIsFristSP("SettingParam",true);
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                KLog.w(msg);
                dismissLoading();
                if (code==-1){
                    ToastUtil.showShortToastCenter(getResources().getString(R.string.net_fail));
                }else {
                    ToastUtil.showShortToastCenter(msg);
                }
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to the inflated layout, and they stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * Each row opens a wheel picker over its list, always starting at the first item rather than
     * the current value. The picked 0-based index is stored plus one: choosing "22-25岁" (index 1)
     * in the age picker stores age "2". Picking also switches the row text to the normal color,
     * since an unset row shows only its hint.
     */
    @Override
    public void onClick(View v) {
        Intent it = new Intent();
        switch (v.getId()) {

            case R.id.layout_area: { // 身高
                OptionPicker picker = new OptionPicker(this, listHeight);
                setPickerConfig(picker);
                picker.setCycleDisable(true);
                picker.setOffset(2);//偏移量
                picker.setSelectedIndex(0);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        stvArea.setTextColor(ContextCompat.getColor(SetUserInfoActivity3.this, R.color.TextColorPrimary3));
                        // The six height ranges give codes 1 to 6.
                        personalInfo.condition.height = String.valueOf(index + 1);
                        isUpdateUserInfo = true;
                        stvArea.setText(item);
                    }
                });
                picker.show();
                break;
            }
            case R.id.layout_marriage: { // 是否接受异地
                OptionPicker picker = new OptionPicker(this, listDeff);
                setPickerConfig(picker);
                picker.setCycleDisable(true);//是否开启循环
                picker.setSelectedIndex(0);
                picker.setOffset(2);//偏移量
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        stv_marriage.setTextColor(ContextCompat.getColor(SetUserInfoActivity3.this, R.color.TextColorPrimary3));
                        personalInfo.condition.is_yd = String.valueOf(index + 1);
                        isUpdateUserInfo = true;
                        stv_marriage.setText(item);
                    }
                });
                picker.show();
                break;
            }

            case R.id.layout_house: { // 学历
                OptionPicker picker = new OptionPicker(this, listEdu);
                setPickerConfig(picker);
                picker.setCycleDisable(true);//是否开启循环
                picker.setOffset(2);//偏移量
                picker.setSelectedIndex(0);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        stv_house.setTextColor(ContextCompat.getColor(SetUserInfoActivity3.this, R.color.TextColorPrimary3));
                        personalInfo.condition.edu = String.valueOf(index + 1);
                        isUpdateUserInfo = true;
                        stv_house.setText(item);
                    }
                });
                picker.show();
                break;
            }

            case R.id.layout_income: { // 年龄
                OptionPicker picker = new OptionPicker(this, listAge);
                setPickerConfig(picker);
                picker.setCycleDisable(true);//是否开启循环
                picker.setOffset(2);//偏移量
                picker.setSelectedIndex(0);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        stv_income.setTextColor(ContextCompat.getColor(SetUserInfoActivity3.this, R.color.TextColorPrimary3));
                        personalInfo.condition.age = String.valueOf(index + 1);
                        isUpdateUserInfo = true;
                        stv_income.setText(item);
                    }
                });
                picker.show();
                break;
            }
            case R.id.layout_blood: { // 收入
                OptionPicker picker = new OptionPicker(this, listIncome);
                setPickerConfig(picker);
                picker.setCycleDisable(true);//是否开启循环
                picker.setOffset(2);//偏移量
                picker.setSelectedIndex(0);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        stv_blood.setTextColor(ContextCompat.getColor(SetUserInfoActivity3.this, R.color.TextColorPrimary3));
                        // Example: picking "50000元上" (index 7) stores income "8".
                        personalInfo.condition.income = String.valueOf(index + 1);
                        isUpdateUserInfo = true;
                        stv_blood.setText(item);
                    }
                });
                picker.show();

                break;
            }
            default:
                break;
        }
    }

    private ArrayList<String> listIncome;
    private ArrayList<String> listDeff;
    private ArrayList<String> listEdu;
    private ArrayList<String> listAge;
    private ArrayList<String> listHeight;

    /**
     * Gives any wheel picker the shared colors, centered placement, 8dp padding, a 300x225dp size
     * and dismissal on an outside tap. It returns the same picker so callers can keep configuring
     * it.
     */
    public WheelPicker setPickerConfig(WheelPicker picker) {
        WheelView.DividerConfig config = new WheelView.DividerConfig();
        config.setColor(getResources().getColor(R.color.colorPrimary));//'分隔线'颜色
        picker.setDividerConfig(config);
        picker.setTopLineColor(getResources().getColor(R.color.colorPrimary));
        picker.setTextColor(getResources().getColor(R.color.TextColorPrimary));
        picker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setPressedTextColor(getResources().getColor(R.color.colorPrimary_s));
        picker.setCancelTextColor(getResources().getColor(R.color.divider_color));

        picker.setGravity(Gravity.CENTER);
        picker.setPadding(DimenUtil.dp2px(this, 8));
        picker.setSize(DimenUtil.dp2px(this, 300), DimenUtil.dp2px(this, 225));//设置整个显示控件的宽高

        picker.setCanceledOnTouchOutside(true);//点击外部是否取消对话框
        return picker;
    }









    /**
     * The left title image leaves only through the unsaved-changes check in exitActivity.
     */
    @Override
    public void left_1_click(boolean isOption) {
        exitActivity();
    }

    /**
     * During the first run the back key does nothing, keeping the user here until the conditions
     * are committed.
     */
    @Override
    public void onBackPressed() {
        if (!SPUtil.readIsFristSP("isfrist")) {
            exitActivity();
        }
    }
    /**
     * With unsaved picks, shows a dialog that the back key cannot close. Save runs the full
     * commit, which may stop on a missing condition and keep the screen open, while cancel drops
     * the picks and finishes. Without picks it finishes at once.
     */
    public void exitActivity(){
        if (isUpdateUserInfo){
            AlertDialog initEnvAD = new AlertDialog(SetUserInfoActivity3.this).builder();
            initEnvAD.setMsg(getResources().getString(R.string.esc_edit));
            initEnvAD.setPositiveButton(getResources().getString(R.string.chat_save), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    right_1_click();//保存修改
                }
            });
            initEnvAD.setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            initEnvAD.setCancelable(false);
            initEnvAD.show();
        }else{
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


}
