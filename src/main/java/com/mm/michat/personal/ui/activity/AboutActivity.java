/*
 * Shows the about screen: a title bar, the app version, and click handling for the user agreement,
 * the update check and a customer-service chat. initView reads two values from the "sys_setting"
 * preferences and attaches listeners. initData asks SettingService for upgrade info in the
 * background. onClick handles three view ids and reads the fields those steps fill. If the
 * check-version row is clicked before a successful reply, upgrade is still null and the screen
 * shows the up-to-date toast. The agreement and chat targets fall back to built-in values when
 * their preference is empty.
 */
package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mm.framework.klog.KLog;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.base.utils.AppUtil;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.base.utils.manager.UpdateManager;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.personal.entity.Upgrade;
import com.mm.michat.personal.service.SettingService;
import com.mm.michat.personal.utils.manager.UserIntentManager;

public class AboutActivity extends MichatBaseActivity implements View.OnClickListener {


    /**
     * Chat target for the customer-service button. It defaults to an empty string, which makes
     * onClick use its built-in id instead.
     */
    String systemUser;
    /**
     * Agreement page address. When it is empty, onClick opens a built-in address instead.
     */
    String protocol_url;
    ImageView  ivLogo;
    TextView  tvVersionname;

    RoundButton rbLianxikefu;

    SuperTextView  stvUserhelp;
    SuperTextView  stvCheckversion;


    /**
     * Set only when upGradeInfo succeeds with a non-null bean. It stays null on failure, on a null
     * bean, or before the reply arrives.
     */
    Upgrade upgrade;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {

        setImmersive(getResources().getColor(R.color.colorPrimary), true);


        // Both reads default to an empty string, which onClick treats as unset through
        // StringUtil.isEmpty.
        systemUser = new SPUtil("sys_setting").getString("systemuser", "");
        protocol_url = new SPUtil("sys_setting").getString("protocol_url", "");


        titleBar.setLeftImage(R.drawable.app_arrow_left_white);
        titleBar.setTitleBarBackColor(R.color.colorPrimary);
        titleBar.setCenterText(getResources().getString(R.string.ours), R.color.colorPrimaryBgTextColor);
        titleBar.setTitleBarCall(this);


        // The localized version prefix is joined directly to the version name; no separator is
        // added here.
        tvVersionname.setText(getResources().getString(R.string.version)+ AppUtil.getAppVersionName(this));

        stvUserhelp.setOnClickListener(this);
        stvCheckversion.setOnClickListener(this);


    }



    @Override
    protected void initTopTitleBar() {
    }

    @Override
    protected void initData() {

        SettingService settingService = new SettingService();
        // Runs asynchronously. Only a non-null success stores the bean; failure just logs errDesc,
        // so a later check-version click reports the app as current.
        settingService.upGradeInfo(new ReqCallback<Upgrade>() {
            @Override
            public void onSuccess(Upgrade bean) {
                if(bean!=null) {
                    upgrade = bean;
                }

            }

            @Override
            public void onFail(int errCode, String errDesc) {
                KLog.d(errDesc);
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void onClick(View v) {
        // Dispatches on view id. Ids without a case fall to default and do nothing.
        switch (v.getId()) {
            case R.id.stv_useragreement: {
                if(!StringUtil.isEmpty(protocol_url)) {
                    UserIntentManager.navToWebViewActivity(null, getResources().getString(R.string.protocol), protocol_url, AboutActivity.this, "");
                }else {
                    UserIntentManager.navToWebViewActivity(null, getResources().getString(R.string.protocol), "http://host.example:8009/views/clientpage/regiter_protocol.php", AboutActivity.this, "");
                }
                break;
            }
            case R.id.stv_checkversion:{
                // A null upgrade covers both no newer version and a request that failed or has not
                // returned, and every such case shows the same is_new toast.
                if(upgrade!=null) {

                    UpdateManager.getInstance().update(upgrade, getSupportFragmentManager(),true);

                }else {
                    ToastUtil.showShortToastCenter(AboutActivity.this, getResources().getString(R.string.is_new));
                }
                break;
            }
            case R.id.rb_lianxikefu:{
                if(!StringUtil.isEmpty(systemUser)) {
                    PaseJsonData.parseWebViewTag("in://sendmsg?userid=" + systemUser, AboutActivity.this);
                }else {
                    PaseJsonData.parseWebViewTag("in://sendmsg?userid=" + 3515265, AboutActivity.this);
                }

                break;
            }
            default:
                break;
        }

    }
}
