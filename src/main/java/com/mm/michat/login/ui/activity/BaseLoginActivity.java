/*
 * Shared base for the login and registration screens. It sets a transparent status bar in
 * beforeCreate and can drive a scrolling background list. It also records which user last logged
 * in, so that a different account starts with empty chat storage.
 */
package com.mm.michat.login.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mm.framework.klog.KLog;
import com.mm.michat.base.utils.CommonUtils;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.adapter.SplashAdapter;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.login.ui.widget.ScollLinearLayoutManager;
import com.mm.michat.new_message_db.ConversionDB;
import com.mm.michat.new_message_db.MessageDBUtils;

/**
 * 登录注册的基类
 */
public class BaseLoginActivity extends MichatBaseActivity {

    @Override
    protected void initData() {
        super.initData();
    }

    //子类可重写此方法,用来改变状态栏颜色等
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // Subclasses that override this without calling super lose the transparent status bar.
        CommonUtils.setTransparentStatus(this);
    }

    public void loadBg(View iv_click, RecyclerView backbng_rv) {
        backbng_rv.setAdapter(new SplashAdapter(this));//设置适配器
        backbng_rv.setLayoutManager(new ScollLinearLayoutManager(this));
        // Requests a smooth scroll toward position 1073741823 (Integer.MAX_VALUE / 2); how far the
        // list actually travels depends on how many items SplashAdapter reports.
        backbng_rv.smoothScrollToPosition(Integer.MAX_VALUE / 2);
        iv_click.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

    }

    /**
     * 登录成功之前调用,保存账号类型,切换用户时清空聊天数据库
     */
    public void loginSuccessBefore(int accountType, String loginUserId) {
        //对比已登录用户和即将登录用户是否为同一个，不是就清空数据库
        UserSession.saveAccountType(accountType);
        String lastLoginUserId = new SPUtil("sys_setting").getString(SPUtil.KEY_LAST_LOGIN_USER_ID);
        KLog.d("ylol>>>loginSuccessBefore loginUserId = " + loginUserId);
        KLog.d("ylol>>>loginSuccessBefore lastLoginUserId = " + lastLoginUserId);
        // A missing stored id, or one that differs from loginUserId, counts as a new account: both
        // the message database and the conversation records are cleared. Example: last "a1" and
        // new "b2" clears them, while "a1" again keeps the history.
        if (lastLoginUserId == null || !StringUtil.equals(loginUserId, lastLoginUserId)) {
            MessageDBUtils.clearAppChatAllData();
            ConversionDB.clearAllRecord();
        }
        // The id is saved only after the comparison, so the check above sees the previous user and
        // the next login compares against this one.
        new SPUtil("sys_setting").put(SPUtil.KEY_LAST_LOGIN_USER_ID, loginUserId);
    }
}
