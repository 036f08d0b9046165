/*
 * Shows a result screen whose texts come from the launching intent: the "title", "name" and "data"
 * extras fill the title and two text views. A default title is used when the "title" extra is
 * missing. The confirm button closes the screen and first sets RESULT_OK when the "judge" extra is
 * true. A caller that started this screen for a result can thus tell a confirmed close apart from
 * other exits.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * 提交成功
 */

public class ComfirmSuccessActivity extends MichatBaseActivity {

    TextView tv_name;
    TextView tv_hint;
    RoundButton tv_confirm;
    private String title;
    private String name;
    private String hint;
    /**
     * False unless the caller passes "judge" as true.
     */
    private boolean isResult;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        name = intent.getStringExtra("name");
        hint = intent.getStringExtra("data");
        isResult = intent.getBooleanExtra("judge", false);
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_comfirm_success;
    }

    @Override
    protected void initTopTitleBar() {
        titleBar.setLeftImage(R.drawable.app_arrow_left_white);
        titleBar.setTitleBarBackColor(R.color.colorPrimary);
        titleBar.setCenterText(!TextUtils.isEmpty(title) ? title : getResources().getString(R.string.success_title), R.color.colorPrimaryBgTextColor);
        titleBar.setTitleBarCall(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
    }

    @Override
    protected void initData() {
        super.initData();
        // An empty or missing extra leaves the layout's own text in place.
        if (!TextUtils.isEmpty(name)) {
            tv_name.setText(StringUtil.show(name));
        }
        if (!TextUtils.isEmpty(hint)) {
            tv_hint.setText(StringUtil.show(hint));
        }
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_confirm) {
            if (isResult){
                // Without "judge", the screen closes with no result set.
                setResult(RESULT_OK);
            }
            finish();
        }
    }
}
