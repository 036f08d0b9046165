/*
 * Full-screen, dialog-style activity that shows a permission hint and, on confirm, opens a help
 * page. onCreate fills hintTitle and hintContent from string resources before calling
 * super.onCreate, while getIntentData assigns the same fields from the intent extras. Whichever of
 * the two runs last therefore decides the text that initView puts on screen.
 */
package com.mm.michat.common.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.base.PaseJsonData;

public class CommonPermissionDialog extends MichatBaseActivity {
    ImageView ivPmtype;
    TextView tvHintcontent;

    RoundButton rbCancle;
    LinearLayout llPermissiondialog;
    TextView tvHinttilte;

    RoundButton rbCommit;

    /**
     * This starting value lasts only until getIntentData assigns the "permissionType" extra.
     */
    String permissionType = "in://power?type=start";
    String hintTitle;
    String hintContent;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_common_permission;
    }

    @Override
    protected void getIntentData() {
        hintTitle = getIntent().getStringExtra("hintTitle");
        hintContent = getIntent().getStringExtra("hintContent");
        permissionType = getIntent().getStringExtra("permissionType");
    }

    @Override
    protected void beforeCreate(Bundle saveInstanceState) {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void initView() {
        tvHintcontent.setText(hintContent);
        tvHinttilte.setText(hintTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        hintTitle = getResources().getString(R.string.auto_start);
        // The content repeats the title and appends the second string.
        hintContent = hintTitle + getResources().getString(R.string.auto_start_2);
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks views up in the activity window, so it must follow the point
        // where the layout is set.
        ButterKnife.bind(this);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_commit:
                SPUtil sp = new SPUtil("sys_setting");
                String helpsUrl = sp.getString("helps_url", "");
                // A non-empty "helps_url" in the "sys_setting" preferences wins, and
                // permissionType is used only when that is empty; when both are empty the tap does
                // nothing and the dialog stays open.
                if (!StringUtil.isEmpty(helpsUrl)) {
                    PaseJsonData.parseWebViewTag(helpsUrl, this);
                } else if (!StringUtil.isEmpty(permissionType)) {
                    PaseJsonData.parseWebViewTag(permissionType, this);
                }
                break;
            case R.id.rb_cancle:
                finish();
                break;
        }
    }
}
