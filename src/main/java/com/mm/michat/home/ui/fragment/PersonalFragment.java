/*
 * Shows the signed-in user's own profile page: the header, balance and earnings, a verification
 * badge, vehicle icons, and two server-driven menus (a 3-column grid and a vertical list). Data
 * comes first from a cached JSON string and then from SettingService.getMyPam, and both paths end
 * in setdata, which fills the views and hands the menu lists to the adapters. initView must run
 * before setdata, because setdata calls the adapters that initView creates. EventBus events,
 * registered from onCreate to onDestroy, re-run initData or replace the avatar. isViewPrepare and
 * the tvUsernum null check keep these refreshes from touching views after onDestroyView.
 */
package com.mm.michat.home.ui.fragment;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mm.framework.base.BaseFragment;
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.app.event.FaceAuthOkEvent;
import com.mm.michat.base.utils.CheckValidUtil;
import com.mm.michat.base.utils.DimenUtil;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.event.RefreshMySelfInfoEvent;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.home.ui.activity.LockSelfAccountDialog;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.adapter.BoxmenuAdapter;
import com.mm.michat.personal.adapter.LinemenuAdapter;
import com.mm.michat.personal.entity.PersonalHintTime;
import com.mm.michat.personal.entity.PersonalListBean;
import com.mm.michat.personal.service.SettingService;
import com.mm.michat.personal.utils.manager.UserIntentManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles taps on its header views itself through onClick; initView registers it on five views.
 */
public class PersonalFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_usernum)
    TextView tvUsernum;

    @BindView(R.id.civ_userhead)
    CircleImageView civUserhead;//头像

    @BindView(R.id.tv_nickname)
    TextView tvNickname;//昵称

    @BindView(R.id.tv_rechargemoney)
    TextView tvRechargemoney;//充值金额

    @BindView(R.id.tv_rechargemoneydesc)
    TextView tvRechargemoneydesc;//充值金额对应的描述

    @BindView(R.id.tv_earnedmoney)
    TextView tvEarnedmoney;//收益

    @BindView(R.id.tv_earnedmoneydesc)
    TextView tvEarnedmoneydesc;//收益对应的描述

    @BindView(R.id.ll_yuebiyue)
    LinearLayout llYuebiyue;//余额布局

    @BindView(R.id.layout_earnedmoney)
    LinearLayout layoutEarnedmoney;

    @BindView(R.id.layout_hint)
    LinearLayout layoutHint;

    @BindView(R.id.btn_editdata)
    RoundButton btnEditdata;//编辑资料btn

    @BindView(R.id.lluserinfo)
    LinearLayout lUserinfo;//点击跳转个人资料页

    @BindView(R.id.rlv_linemenu)
    RecyclerView rlvLinemenu;

    @BindView(R.id.rlv_boxmenu)
    RecyclerView rlvBoxmenu;

    @BindView(R.id.rb_ladyverify)
    TextView rbLadyverify;//女士认证

    @BindView(R.id.ll_carmen)
    LinearLayout llCarmen;//座驾布局

    @BindView(R.id.iv_red_carmen)
    ImageView ivRedCarmen;//红色座驾

    @BindView(R.id.iv_purple_carmen)
    ImageView ivPurplecarmen;//紫色座驾

    @BindView(R.id.iv_blue_carmen)
    ImageView ivBluecarmen;//蓝色座驾

    @BindView(R.id.iv_gold_carmen)
    ImageView ivGoldcarmen;//金色座驾

    @BindView(R.id.divider_money)
    View dividerMoney;
    /**
     * Set in onCreateView and released in onDestroyView; unbind clears the bound view fields,
     * which is what the tvUsernum null check in setdata detects.
     */
    Unbinder unbinder;

    /**
     * Last data passed to setdata, from the cache or the network; onClick reads gopay and
     * goexchange from it, so those taps do nothing until some data has arrived.
     */
    PersonalListBean personalList;

    /**
     * Avatar URL from the last setdata call, cleared when it had no headpho; tapping the avatar opens
     * a preview only when this is set.
     */
    String userheadpho;
    /**
     * True between onViewCreated and onDestroyView; the RefreshPersonalFragment handler refreshes
     * only while it holds.
     */
    boolean isViewPrepare = false;//标志位 标志已经初始化完成

    /**
     * Lists given to the adapters when they are created; setdata replaces these references with
     * the server lists, and the click handlers read url, name and the right_ fields from them by
     * position.
     */
    List<PersonalListBean.BoxmenuBean> boxmenuBeanList = new ArrayList<PersonalListBean.BoxmenuBean>();
    List<PersonalListBean.LinemenuBean> linemenuBeanList = new ArrayList<PersonalListBean.LinemenuBean>();
    BoxmenuAdapter boxmenuAdapter;
    LinemenuAdapter linemenuAdapter;

    SettingService settingService;

    public static PersonalFragment newInstance() {
        return new PersonalFragment();
    }

    public PersonalFragment() {
        // Each fragment instance owns its own SettingService, which initData uses for the network
        // fetch.
        settingService = new SettingService();
    }

    @Override
    protected void initView() {

        btnEditdata.setOnClickListener(this);
        llYuebiyue.setOnClickListener(this);
        lUserinfo.setOnClickListener(this);
        layoutEarnedmoney.setOnClickListener(this);
        civUserhead.setOnClickListener(this);

        // Reports that it cannot scroll vertically, so the list never scrolls on its own.
        LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // Three columns, with scrolling disabled in both directions.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // The adapters start with the empty field lists; setdata later passes them the server
        // lists through addList.
        boxmenuAdapter = new BoxmenuAdapter(boxmenuBeanList, getContext());
        linemenuAdapter = new LinemenuAdapter(linemenuBeanList, getContext());
        rlvBoxmenu.setAdapter(boxmenuAdapter);
        rlvLinemenu.setAdapter(linemenuAdapter);
        rlvLinemenu.setLayoutManager(linearLayoutManagerWrapper);
        rlvBoxmenu.setLayoutManager(gridLayoutManager);
        //设置分割线
        DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DimenUtil.dp2px(getActivity(), 0.5f),
                DimenUtil.dp2px(getActivity(), 54), 0);
        // List divider in #e5e5e5, 0.5dp thick, with 54dp and 0 as its remaining arguments,
        // converted to pixels by DimenUtil.
        rlvLinemenu.addItemDecoration(dividerDecoration);
        rlvLinemenu.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }
        });
        boxmenuAdapter.setClickListener(new BoxmenuAdapter.OnItemClickListener() {

            @Override
            public void onClick(View view, int position) {
                PersonalHintTime personalHintTime = new PersonalHintTime();
                PersonalListBean.BoxmenuBean boxmenuBean = boxmenuAdapter.getItem(position);
                // On a grid tap, any non-empty hint counts as read: its time is saved with isClick
                // set, and the dot is hidden.
                if (!StringUtil.isEmpty(boxmenuBean.hint)) {
                    personalHintTime.type = boxmenuBean.id;
                    // Takes the text after the first comma as an int, e.g. hint "dot,30" gives
                    // time 30; with no comma, indexOf returns -1, so the whole hint is parsed, and
                    // non-numeric text leaves the time unset.
                    try {
                        personalHintTime.time = Integer.valueOf(boxmenuBean.hint.substring(boxmenuBean.hint.indexOf(",") + 1, boxmenuBean.hint.length()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    personalHintTime.isClick = true;
                    personalHintTime.update();
                    boxmenuAdapter.hideHint(position);
                }

                String url = boxmenuBeanList.get(position).url;
                String title = boxmenuBeanList.get(position).name;
                String right_name = boxmenuBeanList.get(position).right_name;
                String right_url = boxmenuBeanList.get(position).right_url;

                // Posts HideReadDot for PERSONALP before navigating, on every tap, whether or not
                // a hint was shown.
                EventBus.getDefault().post(new RefreshUnReadEvent.HideReadDot(true, MiChatApplication.PERSONALP));
                // CheckValidUtil.isIntermal(url) picks the navigation mode; right_name and
                // right_url are passed through unchanged.
                UserIntentManager.navToIntermalActivity(getContext(), CheckValidUtil.isIntermal(url), url, title, right_name, right_url);
            }
        });

        linemenuAdapter.setClickListener(new LinemenuAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                PersonalHintTime personalHintTime = new PersonalHintTime();

                PersonalListBean.LinemenuBean linemenuBean = linemenuAdapter.getItem(position);
                // Unlike the grid, a list item's hint is cleared only when it contains "red";
                // other hints stay visible after the tap.
                if (!StringUtil.isEmpty(linemenuBean.hint) && linemenuBean.hint.contains("red")) {
                    personalHintTime.type = linemenuBean.id;
                    personalHintTime.time = Integer.valueOf(linemenuBean.hint.substring(linemenuBean.hint.indexOf(",") + 1, linemenuBean.hint.length()));
                    personalHintTime.isClick = true;
                    personalHintTime.update();
                    linemenuAdapter.hideHint(position);
                }

                String url = linemenuBeanList.get(position).url;
                String title = linemenuBeanList.get(position).name;
                String right_name = linemenuBeanList.get(position).right_name;
                String right_url = linemenuBeanList.get(position).right_url;

                // This one url opens LockSelfAccountDialog instead of navigating; every other url
                // goes through UserIntentManager.
                if ("in://lockaccount".equals(url)) {
                    new LockSelfAccountDialog().show(getChildFragmentManager());
                } else {
                    UserIntentManager.navToIntermalActivity(getContext(), CheckValidUtil.isIntermal(url), url, title, right_name, right_url);
                }
                // Here HideReadDot is posted after navigation starts or the dialog opens, the
                // reverse of the grid's order.
                EventBus.getDefault().post(new RefreshUnReadEvent.HideReadDot(true, MiChatApplication.PERSONALP));
            }
        });
    }


    @Override
    protected void initData() {
        // Cached response stored under the GET_MYPAM key in michat_systemsetting; it is rendered
        // first, so the page shows data before the network reply.
        String personaldata = new SPUtil("michat_systemsetting").getString(HttpApi.Setting.GET_MYPAM, "");
        if (!StringUtil.isEmpty(personaldata)) {
            personalList = PersonalListBean.parseJsonData(personaldata);
            // When parseJsonData returns null, the cached render is skipped and only the network
            // result can fill the page.
            if (personalList != null)
                setdata(personalList);
        }

        // Fresh data overwrites personalList and is rendered again; a failure is ignored, which
        // leaves the cached view in place.
        settingService.getMyPam(new ReqCallback<PersonalListBean>() {
            @Override
            public void onSuccess(PersonalListBean personalListBean) {
                KLog.d("personalFragment", android.R.attr.data);
                personalList = personalListBean;
                if (personalList != null) {
                    setdata(personalList);
                }
            }

            @Override
            public void onFail(int code, String error) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with onPageEnd in onPause, so Umeng counts this page's visible time under the
        // class name.
        MobclickAgent.onPageStart(getClass().getSimpleName());  //当前页面为PersonalFragment
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());//当前页面为PersonalFragment
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //页面界面初始化完毕
        isViewPrepare = true;
    }

    /**
     * 刷新页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshUnReadEvent.RefreshPersonalFragment message) {
        // Refreshes only while the view exists.
        if (message != null && isViewPrepare) {
            initData();
        }
    }

    /**
     * 修改资料刷新页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshMySelfInfoEvent event) {
        // isDetached is checked only on API 18 and above; on older versions the refresh runs
        // regardless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached()) return;
        }

        if (event != null) {
            initData();
        }
    }

    /**
     * Applies one PersonalListBean to the page. The menus are updated first; the header, badge,
     * avatar, money rows and vehicle icons follow only while the views are bound.
     */
    public void setdata(PersonalListBean personalListBean) {
        if (personalListBean == null) return;
        // A null boxmenu or linemenu leaves that menu as it was.
        if (personalListBean.boxmenu != null) {
            boxmenuBeanList = personalListBean.boxmenu;
            boxmenuAdapter.addList(boxmenuBeanList);
        }

        if (personalListBean.linemenu != null) {
            linemenuBeanList = personalListBean.linemenu;
            linemenuAdapter.addList(linemenuBeanList);
        }

        // Views are null after onDestroyView unbinds them, so a late network reply still updates
        // the menu lists but stops here.
        if (this.tvUsernum == null) return;

        if (personalListBean != null && !StringUtil.isEmpty(personalListBean.usernum))
            this.tvUsernum.setText("XJD号:" + personalListBean.usernum);

        // An empty nickname falls back to usernum, e.g. nickname "" with usernum "1001" shows
        // "1001".
        if (!StringUtil.isEmpty(personalListBean.nickname)) { //nickname为空时显示usernum
            this.tvNickname.setText(personalListBean.nickname);
        } else {
            this.tvNickname.setText(personalListBean.usernum);
        }

        // The badge appears only when the session sex value is "2"; verify values "0", "1" and "4"
        // choose its text and colour, and any other value hides it.
        if (UserSession.getUserSex().equals("2")) {
            this.rbLadyverify.setVisibility(View.VISIBLE);
            // The badge's background is cast to GradientDrawable so it can be recoloured, so that
            // drawable must be a GradientDrawable.
            GradientDrawable background = (GradientDrawable) this.rbLadyverify.getBackground();
            int color = getResources().getColor(R.color.TextColorbf);
            if (personalListBean.verify != null && personalListBean.verify.equals("0")) {
                this.rbLadyverify.setText("未认证");
                color = getResources().getColor(R.color.TextColorbf);
                background.setColor(color);
            } else if (personalListBean.verify != null && personalListBean.verify.equals("1")) {
                this.rbLadyverify.setText("已认证");
                color = getResources().getColor(R.color.bgverify1);
            } else if (personalListBean.verify != null && personalListBean.verify.equals("4")) {
                this.rbLadyverify.setText("官方");
                color = getResources().getColor(R.color.bgverify4);

            } else {
                this.rbLadyverify.setVisibility(View.GONE);
            }
            background.setColor(color);
            this.rbLadyverify.setBackgroundResource(R.drawable.bg_verify);
        } else {
            this.rbLadyverify.setVisibility(View.GONE);
        }

        // helps_url is copied to the sys_setting store; an empty value keeps whatever was stored
        // before.
        if (!StringUtil.isEmpty(personalListBean.helps_url))
            new SPUtil("sys_setting").put("helps_url", personalListBean.helps_url);

        KLog.d("tlol>>>>headpho=personalListBean.headpho");
        if (!StringUtil.isEmpty(personalListBean.headpho)) {

            // Stores the URL through both UserSession setters before loading it.
            userheadpho = personalListBean.headpho;
            UserSession.saveSelfHeadpho(userheadpho);
            UserSession.setSelfHeadpho(userheadpho);

            // Loads at high priority with full disk caching and no animation; a load error shows
            // head_default.
            RequestOptions requestOptions = new RequestOptions()
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .error(R.drawable.head_default);
            GlideUtils.loadImageViewOptions(getContext(), personalListBean.headpho, requestOptions, civUserhead, 1);
        } else {
            // Without a headpho, the default image is shown and the session avatar is cleared to
            // "", along with userheadpho.
            userheadpho = "";
            civUserhead.setImageResource(R.drawable.head_default);
            UserSession.saveSelfHeadpho("");
            UserSession.setSelfHeadpho("");
        }

        // Recharge text is set exactly as received, even when empty.
        this.tvRechargemoney.setText(personalListBean.rechargemoney);
        this.tvRechargemoneydesc.setText(personalListBean.rechargemoneydesc);


        // An empty earnedmoney hides the earnings block and its divider; a later non-empty value
        // shows them again.
        if (!StringUtil.isEmpty(personalListBean.earnedmoney)) {
            layoutEarnedmoney.setVisibility(View.VISIBLE);
            dividerMoney.setVisibility(View.VISIBLE);
            this.tvEarnedmoney.setText(personalListBean.earnedmoney);
            this.tvEarnedmoneydesc.setText(personalListBean.earnedmoneydesc);
        } else {
            layoutEarnedmoney.setVisibility(View.GONE);
            dividerMoney.setVisibility(View.GONE);
        }
        // Each vehicle colour whose flag is exactly "Y" shows its icon and the row. Icons are only
        // ever made visible here, so a flag that turns off does not hide an icon already shown.
        if (personalListBean.vipInfo != null) {
            if (!StringUtil.isEmpty(personalListBean.vipInfo.yellow) && personalListBean.vipInfo.yellow.equals("Y")) {
                ivGoldcarmen.setVisibility(View.VISIBLE);
                llCarmen.setVisibility(View.VISIBLE);
            }
            if (!StringUtil.isEmpty(personalListBean.vipInfo.blue) && personalListBean.vipInfo.blue.equals("Y")) {
                ivBluecarmen.setVisibility(View.VISIBLE);
                llCarmen.setVisibility(View.VISIBLE);
            }
            if (!StringUtil.isEmpty(personalListBean.vipInfo.purple) && personalListBean.vipInfo.purple.equals("Y")) {
                ivPurplecarmen.setVisibility(View.VISIBLE);
                llCarmen.setVisibility(View.VISIBLE);
            }
            if (!StringUtil.isEmpty(personalListBean.vipInfo.red) && personalListBean.vipInfo.red.equals("Y")) {
                ivRedCarmen.setVisibility(View.VISIBLE);
                llCarmen.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the handlers can fire while the view
        // is destroyed; they rely on isViewPrepare and the null check in setdata.
        EventBus.getDefault().register(this);
    }

    /**
     * 刷脸验证成功后刷新头像
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FaceAuthOkEvent faceAuthOkEvent) {

        try {
            RequestOptions requestOptions = new RequestOptions()
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .error(R.drawable.head_default);
            // Shows temp_midleheadpho in the avatar without changing userheadpho or UserSession,
            // so a tap still previews the earlier URL; any exception is printed and swallowed.
            GlideUtils.loadImageViewOptions(getContext(), faceAuthOkEvent.temp_midleheadpho, requestOptions, civUserhead, 1);

            Log.i("PersonalFragment", "faceAuthOkEvent.temp_midleheadpho = " + faceAuthOkEvent.temp_midleheadpho);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife fills the @BindView fields from the view returned by super, so they exist
        // before initView uses them.
        unbinder = ButterKnife.bind(this, view);
        KLog.d("BASEFRAGMENT-----------personfragment--------onCreateView");

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound fields are cleared; isViewPrepare drops so that later refresh events skip
        // initData.
        unbinder.unbind();
        isViewPrepare = false;
        KLog.d("BASEFRAGMENT-----------personfragment--------onDestroyView");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_yuebiyue:
                // Balance and earnings taps need a loaded personalList with a non-empty gopay or
                // goexchange tag, which PaseJsonData.parseWebViewTag then handles.
                if (personalList != null && !StringUtil.isEmpty(personalList.gopay))
                    PaseJsonData.parseWebViewTag(personalList.gopay, getContext());
                break;
            case R.id.layout_earnedmoney:
                if (personalList != null && !StringUtil.isEmpty(personalList.goexchange))
                    PaseJsonData.parseWebViewTag(personalList.goexchange, getContext());
                break;
            // The profile row and the edit button both open the user's own info page, using the
            // session user id.
            case R.id.lluserinfo:
            case R.id.btn_editdata:
                HomeIntentManager.navToOtherUserInfoActivity(getContext(), UserSession.getUserid());
                break;
            case R.id.civ_userhead:
                if (!StringUtil.isEmpty(userheadpho))
                    UserIntentManager.navToSingleHeadphoPreviewActivity(getContext(), userheadpho);
                break;
        }
    }

    @Override
    protected int getContentView() {
        // Layout fragment_personal2 must contain every @BindView id declared above.
        return R.layout.fragment_personal2;
    }

}
