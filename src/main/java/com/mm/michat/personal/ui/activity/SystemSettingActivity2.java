/*
 * Builds the settings screen: a fixed set of rows (account, message alerts, block list, about,
 * help, storage cleanup, greeting text, logout) and a server-driven list of toggle and sub-page
 * entries. initData first fills the list from a config JSON cached in SharedPreferences, then asks
 * UserService for a fresh config and replaces the list when it arrives. Switch rows write changes
 * back through UserService.setUserConfig and update their item only after the server accepts. A
 * RefreshSystemSettingEvent on the EventBus re-runs initData. Logout calls SettingService, then
 * clears the local session, opens the login screen and closes the home screen via CloseHomeEvent.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.DimenUtil;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.base.BaseHttpService;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.control.UserLoginService;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.event.CloseHomeEvent;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.personal.entity.UserConfigInfo;
import com.mm.michat.personal.event.RefreshSystemSettingEvent;
import com.mm.michat.personal.service.SettingService;
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.utils.manager.UserIntentManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新的设置界面
 */
public class SystemSettingActivity2 extends MichatBaseActivity {
    /**
     * These row views are assigned by the view binding when ButterKnife.bind runs in onCreate, and
     * each clickable row forwards its clicks to onViewClicked.
     */
    SuperTextView stv_account;
    SuperTextView stvNewmsg;
    EasyRecyclerView easyrectclerview;
    SuperTextView stvDenial;
    SuperTextView stvAbout;
    SuperTextView stvExit;
    SuperTextView stvUserhelp;
    SuperTextView stvCleanappspace;
    SuperTextView stv_say_hi; //招呼语设置


    /**
     * Chooses a switch row or a sub-page row per item from the item's type string.
     */
    private RecyclerArrayAdapter<UserConfigInfo.NewListparamBean> settingAdapter;
    /**
     * Serves both the config read in initData and the per-switch writes in
     * SettingButtonViewHolder.
     */
    UserService service = new UserService();
    UserConfigInfo userConfigInfo = new UserConfigInfo();
    /**
     * Holds the same list last added to the adapter; the switch listener looks up an item's key
     * here by holder position, so the two must stay in step.
     */
    List<UserConfigInfo.NewListparamBean> newListparamBeen = new ArrayList<>();

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        titleBar.setCenterText(getResources().getString(R.string.home_setting_tab), R.color.colorPrimaryBgTextColor);
        titleBar.setLeftImage(R.drawable.app_arrow_left_white);
        titleBar.setTitleBarBackColor(R.color.colorPrimary);
        titleBar.setTitleBarCall(this);
        // When isappcheck is "1" the help row is hidden; any other value leaves it shown.
        if (MiChatApplication.isappcheck.equals("1")) {
            //是否是审核状态
            stvUserhelp.setVisibility(View.GONE);

        }
        settingAdapter = new RecyclerArrayAdapter<UserConfigInfo.NewListparamBean>(this, newListparamBeen) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // View type 0 is a switch row and anything else is a sub-page row, matching the
                // values returned by getViewType below.
                if (viewType == 0) {
                    return new SettingButtonViewHolder(parent);
                } else {
                    return new SettingPageViewHolder(parent);
                }
            }

            @Override
            public int getViewType(int position) {
                // Example: type "page" gives 1; "button", an empty type or an unknown type such as
                // "link" all give 0, so unknown entries render as switches.
                UserConfigInfo.NewListparamBean data = getItem(position);
                if (!StringUtil.isEmpty(data.type) && data.type.equals("button")) {
                    return 0;
                } else if (!StringUtil.isEmpty(data.type) && data.type.equals("page")) {
                    return 1;
                }
                return 0;
            }
        };
        easyrectclerview.setAdapter(settingAdapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            easyrectclerview.setNestedScrollingEnabled(false);
        }
        LinearLayoutManagerWrapper mLayoutManager = new LinearLayoutManagerWrapper(this);

        easyrectclerview.setLayoutManager(mLayoutManager);
        // Divider is a 0.5dp line in #f1f1f1, inset 12dp on each side, and none is drawn under the
        // last row.
        DividerDecoration itemDecoration1 = new DividerDecoration(Color.parseColor("#f1f1f1"),
                DimenUtil.dp2px(this, 0.5f), DimenUtil.dp2px(this, 12), DimenUtil.dp2px(this, 12));
        itemDecoration1.setDrawLastItem(false);

        easyrectclerview.addItemDecoration(itemDecoration1);
    }

    @Override
    public void left_1_click(boolean isdouble) {
        super.left_1_click(isdouble);
    }

    @Override
    protected void initData() {
        // The cached config is shown first so the list has content while the network request is
        // still running.
        String configstr = new SPUtil("michat_systemsetting").getString(HttpApi.UserConfig.GET_USER_CONFIG, "");

        if (!StringUtil.isEmpty(configstr)) {
            BaseHttpService.parseResponseResult(configstr);
            userConfigInfo = UserConfigInfo.PaseJsonData(configstr);
            if (userConfigInfo != null) {

                // The adapter is cleared only when the cached JSON parses to a non-null object; a
                // parse result of null leaves the current rows alone.
                settingAdapter.clear();
                if (userConfigInfo.newlistparam != null) {
                    newListparamBeen = userConfigInfo.newlistparam;
                    settingAdapter.addAll(newListparamBeen);
                    settingAdapter.setNotifyOnChange(true);
                }

            }
        }

        // A fresh config from the server replaces whatever the cache put on screen.
        service.getUserConfig(new ReqCallback<UserConfigInfo>() {
            @Override
            public void onSuccess(UserConfigInfo userConfigInfo1) {
                // The clear happens before the null check, so a reply whose newlistparam is null
                // leaves the list empty while userConfigInfo keeps its previous value.
                settingAdapter.clear();

                if (userConfigInfo1.newlistparam != null) {

                    userConfigInfo = userConfigInfo1;

                    newListparamBeen = userConfigInfo1.newlistparam;
                    settingAdapter.addAll(newListparamBeen);
                    settingAdapter.setNotifyOnChange(true);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure only a log line is written, so the rows from the cache stay visible.
                KLog.d(msg);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_systemsetting2;
    }

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before subscribing, so an event that arrives later finds the fields
        // filled.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops RefreshSystemSettingEvent from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Single click handler for all fixed rows, dispatched by view id; an id not listed below does
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_account:
                // 我的账号
                startActivity(new Intent(this, AccountTypeActivity.class));
                break;
            case R.id.stv_newmsg:
                // 新消息提醒设置
                startActivity(new Intent(this, SystemSettingMessageActivity.class));
                break;
            case R.id.stv_denial:
                //黑名单
                UserIntentManager.navToDenialList(this);
                break;
            case R.id.stv_about:
                // 关于
                HomeIntentManager.navtoAboutActivity(this);
                break;
            case R.id.stv_exit:
                //退出
                loginOut();
                break;
            case R.id.stv_userhelp:
                //用户帮助
                SPUtil spUtil = new SPUtil("sys_setting");
                String ruleshelpurl = spUtil.getString("helps_url", "");
                if (!StringUtil.isEmpty(ruleshelpurl)) {
                    PaseJsonData.parseWebViewTag(ruleshelpurl, this);
                }


                break;
            case R.id.stv_cleanappspace:
                //清除app空间
                HomeIntentManager.navtoCleanAppSpaceActivity(this);
                break;
            case R.id.stv_say_hi:
                //打招呼设置
                HomeIntentManager.navtoSayHiTipsActivity(this);
                break;

        }
    }

    /**
     * The screen stays open until the server confirms the logout; on failure the server message is
     * shown as a toast.
     */
    private void loginOut() {
        new SettingService().loginOutIn(new ReqCallback<String>() {
            @Override
            public void onSuccess(String message) {
                callBackLogOut();
            }

            @Override
            public void onFail(int i, String msg) {
                Toast.makeText(SystemSettingActivity2.this, msg, Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * 登出回调
     */
    private void callBackLogOut() {
        //友盟退出登录会话
        MobclickAgent.onProfileSignOff();

        // Order matters: the local session is cleared before the login screen opens, then the home
        // screen is told to close and this screen finishes, leaving login on top.
        UserLoginService.getInstance().loginOut();
        HomeIntentManager.navToLoginActivity(this, "", "");
        EventBus.getDefault().post(new CloseHomeEvent(true));
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshSystemSettingEvent refreshSystemSettingEvent) {
        // Events arriving while the activity is finishing or destroyed are ignored so initData
        // does not touch a dead adapter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (refreshSystemSettingEvent != null) {
            // Re-running initData redraws from the cache, then fetches again from the server.
            initData();
        }
    }

    /***
     * 设置
     */
    public class SettingButtonViewHolder extends BaseViewHolder<UserConfigInfo.NewListparamBean> {
        /**
         * Child views are looked up by id from the item layout passed to the super constructor.
         */
        TextView tvButtoname = $(R.id.tv_buttoname);
        TextView tvHint = $(R.id.tv_hint);
        SwitchButton sbSwitchbutton = $(R.id.sb_switchbutton);


        public SettingButtonViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_systembuttonsetting);
        }

        @Override
        public void setData(UserConfigInfo.NewListparamBean data) {
            super.setData(data);
            tvButtoname.setText(data.name);
            // The hint line is shown only when desc is non-empty; otherwise it is removed from
            // layout.
            if (!StringUtil.isEmpty(data.desc)) {
                tvHint.setText(data.desc);
                tvHint.setVisibility(View.VISIBLE);
            } else {
                tvHint.setVisibility(View.GONE);
            }
            // setCheckedNoEvent sets the state without firing the listener, so binding a row never
            // sends a write to the server.
            if (data.value.equals("1")) {
                sbSwitchbutton.setCheckedNoEvent(true);
            } else {
                sbSwitchbutton.setCheckedNoEvent(false);
            }
            // A new listener is set on every bind, replacing the one from the item this recycled
            // view showed before.
            sbSwitchbutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    // Entries with a non-empty, non-zero viplevle cannot be toggled here: for "2"
                    // the switch snaps back and the VIP dialog opens, while "0" or an empty value
                    // goes on to the server write.
                    if (!StringUtil.isEmpty(data.viplevle) && Integer.valueOf(data.viplevle) != 0) {
                        //需要vip,
                        if (data.value.equals("1")) {
                            sbSwitchbutton.setCheckedNoEvent(true);
                        } else {
                            sbSwitchbutton.setCheckedNoEvent(false);
                        }


                        String dialog_message = getResources().getString(R.string.no_vip1);
                        String go_charge = getResources().getString(R.string.open_vip);
                        String cancel = getResources().getString(R.string.cancel);
                        AlertDialog dialog = new AlertDialog(getContext()).builder();
                        dialog.setMsg(dialog_message);

                        dialog.setPositiveButton(go_charge, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UserIntentManager.navToVipActivity(getContext());

                            }
                        });
                        dialog.setNegativeButton(cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        // The dialog can only be left through its two buttons; cancel just closes
                        // it.
                        dialog.setCancelable(false);
                        dialog.show();
                        return;
                    } else {

                        // The new checked state becomes "1" for on and "0" for off, the same
                        // encoding as data.value.
                        String s = b ? "1" : "0";

                        // The key comes from newListparamBeen at this holder's position, not from
                        // data, so it relies on the list and adapter holding the same items in the
                        // same order.
                        service.setUserConfig(newListparamBeen.get(getPosition()).key, s, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String message) {
                                String start_success_str = getResources().getString(R.string.start_success);
                                String close_str = getResources().getString(R.string.close1);


                                // data.value changes only after the server accepts, so a later
                                // rebind shows the confirmed state.
                                data.value = s;
                                if (s.equals("1")) {
                                    sbSwitchbutton.setCheckedNoEvent(true);
                                    ToastUtil.showShortToastCenter(SystemSettingActivity2.this, start_success_str);
                                } else {
                                    sbSwitchbutton.setCheckedNoEvent(false);
                                    ToastUtil.showShortToastCenter(SystemSettingActivity2.this, close_str);
                                }
                                KLog.d(message);
                            }

                            @Override
                            public void onFail(int i, String msg) {
                                KLog.d(msg);
                                String net_faile = getResources().getString(R.string.net_fail);
                                // On failure the switch is set to the opposite of the requested
                                // value, undoing the flip, and data.value keeps its old value.
                                if (s.equals("1")) {
                                    sbSwitchbutton.setCheckedNoEvent(false);
                                    ToastUtil.showShortToastCenter(SystemSettingActivity2.this, net_faile);
                                } else {
                                    sbSwitchbutton.setCheckedNoEvent(true);
                                    ToastUtil.showShortToastCenter(SystemSettingActivity2.this, net_faile);
                                }
                            }
                        });
                    }


                }
            });

        }
    }


    /**
     * Row for entries that open a sub-screen with their own nested list.
     */
    public class SettingPageViewHolder extends BaseViewHolder<UserConfigInfo.NewListparamBean> {
        SuperTextView stvPage = $(R.id.stv_page);

        public SettingPageViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_systempagesetting);
        }

        @Override
        public void setData(UserConfigInfo.NewListparamBean data) {
            super.setData(data);
            stvPage.setLeftString(data.name);

            stvPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks do nothing when the entry has no nested lists.
                    if (data.lists != null && data.lists.size() > 0) {

                        Intent intent = new Intent(SystemSettingActivity2.this, SystemSettingItemActivity.class);
                        Bundle bundle = new Bundle();
                        // The whole entry is passed as a Parcelable under "lists", with its name
                        // as the screen title.
                        bundle.putParcelable("lists", data);
                        bundle.putString("title", data.name);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                }
            });


        }
    }
}
