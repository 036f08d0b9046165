/*
 * Shows which kind of account the signed-in user has and offers the account-cancellation entry.
 * initView sets up the title bar. initData reads the account type from UserSession, fills the
 * right-hand text of the account row, then makes that row visible. Clicks on the cancellation row
 * reach onViewClicked through the listener attached by the view binding.
 */
package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.UserSession;

import org.greenrobot.eventbus.EventBus;

public class AccountTypeActivity extends MichatBaseActivity {

    SuperTextView stvAccount;
    SuperTextView stvCancellation;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_type;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected void initView() {

        setImmersive(getResources().getColor(R.color.colorPrimary), true);

        titleBar.setLeftImage(R.drawable.app_arrow_left_white);
        titleBar.setTitleBarBackColor(R.color.colorPrimary);
        titleBar.setCenterText("账号类型", R.color.colorPrimaryBgTextColor);
        titleBar.setTitleBarCall(this);




    }



    @Override
    protected void initData() {

        // A value of -1 leaves the account row untouched. 0 shows the mobile number, and 1 and 2
        // show a fixed label. Any other value matches no case but still makes the row visible with
        // whatever text it already has.
        int accountType = UserSession.getAccountType();


        if(accountType!=-1){

            switch (accountType){
                case 0:
                    String mobile = UserSession.getMobile();
                    // Only values longer than 11 characters are trimmed, and only by one trailing
                    // character. A 12-character value becomes 11 characters, and a 13-character
                    // value becomes 12.
                    if(!TextUtils.isEmpty(mobile)&&mobile.length()>11){
                        mobile = mobile.substring(0,mobile.length()-1);
                    }
                    stvAccount.setRightString(StringUtil.show(mobile));
                    break;
                case 1:
                    stvAccount.setRightString(StringUtil.show("微信"));
                    break;
                case 2:
                    stvAccount.setRightString(StringUtil.show("QQ"));
                    break;
            }
            stvAccount.setVisibility(View.VISIBLE);

        }

    }



    /**
     * Only the cancellation row is handled; any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_cancellation:
                HomeIntentManager.navtoZhuxiaoActivity(this);
                break;
        }
    }
}
