/*
 * Lets a new user pick a sex once and routes to the matching profile screen: "1" opens the male
 * form and any other choice opens the female form. Creating the view stamps the current time as
 * the new-user time in the sys_setting preferences. Taps on the two options only record and mark
 * the choice. Confirm requires a choice and then replaces this screen with the next.
 */
package com.mm.michat.login.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.base.MichatBaseActivity;

public class SetSexActivity extends MichatBaseActivity implements View.OnClickListener {


    private View view_boy, view_boy_select;
    private View view_girl, view_girl_select;
    private TextView tv_confirm;
    /**
     * Null until a tab is tapped, and "1" or "2" afterwards.
     */
    public String selectSex;

    @Override
    protected void initTopTitleBar() {
        titleBar.setLeftImage(R.drawable.top_back_icon_s);
        titleBar.setTitleBarBackColor(R.color.colorPrimary);
        titleBar.setCenterText("设置性别", R.color.colorPrimaryBgTextColor);
        titleBar.setTitleBarCall(this);
    }

    @Override
    public void left_1_click(boolean isLeft1) {
        // Moves the task behind instead of finishing, so this screen is not left without choosing.
        moveTaskToBack(false);
    }

    @Override
    protected void initView() {
        super.initView();
        // Written each time this view is built, so it holds the latest time this screen was
        // created.
        new SPUtil("sys_setting").put(SPUtil.KEY_NEW_USER_TIME, System.currentTimeMillis());
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        view_boy = findViewById(R.id.view_boy);
        view_boy_select =  findViewById(R.id.view_boy_select);
        view_girl =  findViewById(R.id.view_girl);
        view_girl_select =  findViewById(R.id.view_girl_select);
        tv_confirm =  findViewById(R.id.tv_confirm);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initListener() {
        super.initListener();
        view_boy.setOnClickListener(this);
        view_girl.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_boy:
                changeTab("1");
                break;
            case R.id.view_girl:
                changeTab("2");
                break;
            case R.id.tv_confirm:
                // Confirm without a choice only shows a prompt.
                if (TextUtils.isEmpty(selectSex)) {
                    ToastUtil.showShortToastCenter("请选择性别");
                    return;
                }
                if (StringUtil.equals(selectSex, "1")){
                    startActivity(new Intent(this, SetInformationManActivity.class));
                }else{
                    startActivity(new Intent(this, SetInformationWomanActivity.class));
                }
                // finish() keeps the sex screen out of the back stack once the form opens.
                finish();
                break;
        }
    }


    /**
     * 切换性别 tab
     */
    private void changeTab(String sex) {
        // The notice that sex cannot change later shows only on the first pick, while selectSex is
        // still empty.
        if (TextUtils.isEmpty(selectSex)) {
            ToastUtil.showShortToastCenter("性别提交后不可更改");
        }
        selectSex = sex;
        // Any value other than "1" shows the girl marker, so exactly one marker is visible.
        view_boy_select.setVisibility(StringUtil.equals(sex, "1") ? View.VISIBLE : View.GONE);
        view_girl_select.setVisibility(StringUtil.equals(sex, "1") ? View.GONE : View.VISIBLE);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed and only moves the task behind, as the title-bar back does.
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_sex;
    }

}
