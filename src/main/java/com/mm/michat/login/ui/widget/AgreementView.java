/*
 * Shows the agreement checkbox row from app_layout_agreement and makes two of its text views open
 * agreement pages in an in-app web view. The constructors chain into the three-argument one, which
 * inflates the layout, builds both page URLs from the API base and host, and registers this view
 * as click listener. Callers use checked() before going on.
 */
package com.mm.michat.login.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.personal.utils.manager.UserIntentManager;

public class AgreementView extends LinearLayout implements View.OnClickListener {
private Context context;
    private TextView tv_user_agreement,tv_secret_agreement;
    private CheckBox cb_agreement;
    private String secretAgreement;
    private String userAgreement;

    public AgreementView(Context context) {
        this(context, null);
    }

    public AgreementView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AgreementView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        this.context = context;

        // initView must run first, because initData sets listeners on the text views that initView
        // looks up; in the other order those fields would still be null.
        initView();

        initData();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.app_layout_agreement, this);
        cb_agreement = (CheckBox) findViewById(R.id.cb_agreement);
        tv_user_agreement = (TextView) findViewById(R.id.tv_user_agreement);
        tv_secret_agreement = (TextView) findViewById(R.id.tv_secret_agreement);

    }

    private void initData() {
        // Both URLs are built once here, so a later change to HOST does not reach a view that
        // already exists.
        secretAgreement= HttpApi.BASE_URL_HEAD+ MiChatApplication.HOST+"/web_page/h5.php?type=intimate";
        userAgreement= HttpApi.BASE_URL_HEAD+MiChatApplication.HOST+"/web_page/h5.php?type=register";

        tv_user_agreement.setOnClickListener(this);
        tv_secret_agreement.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_user_agreement:
                // A non-empty protocol_url stored in the sys_setting preferences takes priority;
                // an empty or missing value falls back to secretAgreement.
                String  tv_protocol_url = new SPUtil("sys_setting").getString("protocol_url","");
                if (!StringUtil.isEmpty(tv_protocol_url)) {
                    UserIntentManager.navToWebViewActivity(null, "隐私声明", tv_protocol_url, context, "");
                }else {
                    UserIntentManager.navToWebViewActivity(null, "隐私声明", secretAgreement, context, "");
                }
                break;
            case R.id.tv_secret_agreement:
                UserIntentManager.navToWebViewActivity(null, "用户协议", userAgreement, context, "");

                break;
        }
    }

    /**
     * Returns the checkbox state and, when it is unchecked, also shows a short centered toast
     * asking the user to tick it.
     */
    public boolean checked() {
        boolean checked = cb_agreement.isChecked();
        if (!checked) {
            ToastUtil.showShortToastCenter("未同意用户协议！请勾选！");
        }
        return checked;
    }
}
