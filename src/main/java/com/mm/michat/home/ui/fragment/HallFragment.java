/*
 * Builds the hall tab from a list of menu entries passed in its arguments, turning each entry into
 * a child page of a ViewPager. With more than one entry it shows a scrollable tab strip bound to
 * the pager; with exactly one it shows a plain title instead. It also drives a floating card
 * badge: getCardBagInfo fetches the user's own profile, stores the card count in
 * CallConfig.cardNum and shows or hides the suspension icon, and it runs again whenever a
 * VideoCardNumberChangeEvent is delivered. View fields are set by ButterKnife.bind in onCreateView
 * and nulled by unbind in onDestroyView, so callbacks that can arrive after that check them for
 * null.
 */
package com.mm.michat.home.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.base.BaseFragment;
import com.mm.michat.R;
import com.mm.michat.base.ui.widget.BaseFragmentPagerAdapter;
import com.mm.michat.base.ui.widget.ScaleTransitionPagerTitleView;
import com.mm.michat.base.utils.HiddenAnimUtils;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.UmengUtil;
import com.mm.michat.call.entity.CallConfig;
import com.mm.michat.chat.event.VideoCardNumberChangeEvent;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.home.ui.widget.ReleaseView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.PersonalInfo;
import com.mm.michat.personal.entity.SysParamBean;
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.utils.manager.UserIntentManager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The public view fields are read by other code; the others are filled only through the binding
 * class in this package.
 */
public class HallFragment extends BaseFragment {

    MagicIndicator hallMagicIndicator;
    ViewPager viewPager;
    TextView singletitle;
    public ImageView ivSuspension;
    public View viewCard;
    public TextView tvCardNumber;
    public ImageView ivCloseCard;
    /**
     * Arguments key under which newInstance stores the menu list and initView reads it back.
     */
    public static final String BUNDLE_TITLE = "title";
    /**
     * Closed with its animation whenever this fragment stops being visible to the user.
     */
    ReleaseView releaseView;

    private Unbinder unbinder1;

    /**
     * Tab titles in menu order; the navigator adapter reads its count and texts from this list.
     */
    private List<String> tiltelist = new ArrayList<>();
    private List<String> typelist = new ArrayList<>();

    /**
     * Pages handed to the pager adapter, one per entry whose type is recognised in initView.
     */
    List<Fragment> fragments = new ArrayList<>();

    List<SysParamBean.MenuBean> hallMenuBean = new ArrayList<>();

    /**
     * The fragment must be created through here (or given the same arguments), because initView
     * calls getArguments() without a null check.
     */
    public static HallFragment newInstance(ArrayList<SysParamBean.MenuBean> hallMenuBeans) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(BUNDLE_TITLE, hallMenuBeans);
        HallFragment fragment = new HallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the hidden transition acts; becoming visible changes nothing here. releaseView is
        // null before binding and after unbind, hence the check.
        if (!isVisibleToUser) {
            if (releaseView != null) {
                releaseView.showCloseAnim();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so onDestroyView can release exactly these bindings.
        unbinder1 = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this every bound field is null, which is why getCardBagInfo's reply checks its
        // views again.
        unbinder1.unbind();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_hall;
    }

    @Override
    protected void initView() {
        // Posts an analytics event key each time the view is initialised.
        UmengUtil.postUmeng("dynamic_behavior_home");
        // The list may be null if the key is missing; both branches below check for that.
        hallMenuBean = getArguments().getParcelableArrayList(BUNDLE_TITLE);

        // Every entry adds a title, but only types "trends" and "random" add a page. For example,
        // entries [trends, random] give two titles, two pages and a visible tab strip.
        if (hallMenuBean != null && hallMenuBean.size() > 1) {
            for (SysParamBean.MenuBean menuBean : hallMenuBean) {
                tiltelist.add(menuBean.titlename);
                typelist.add(menuBean.type);
                if (menuBean.type.equals("trends")) {
                    fragments.add(HallTrendsFragment.newInstance(menuBean));
                } else if (menuBean.type.equals("random")) {
                    fragments.add(HallMatchFragment.newInstance(menuBean));
                }
            }
            singletitle.setVisibility(View.GONE);
            hallMagicIndicator.setVisibility(View.VISIBLE);
            initMagicIndicator();
        } else {
            // With one entry the plain title shows its name and a page is built for type "trends"
            // or "match". A null or empty list takes neither branch, so the pager gets an empty
            // page list.
            if (hallMenuBean != null && hallMenuBean.size() == 1) {
                singletitle.setVisibility(View.VISIBLE);
                singletitle.setText(hallMenuBean.get(0).titlename);
                if (hallMenuBean.get(0).type.equals("trends")) {
                    fragments.add(HallTrendsFragment.newInstance(hallMenuBean.get(0)));
                }
                if (hallMenuBean.get(0).type.equals("match")) {
                    fragments.add(HallMatchFragment.newInstance(hallMenuBean.get(0)));
                }

            }
        }
        // The child fragment manager keeps the pages nested inside this fragment's lifecycle.
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments));
        // The badge state is fetched once on setup; later refreshes come from onEventBus.
        getCardBagInfo();
    }

    @Override
    protected void initData() {

    }

    /**
     * Used only in the multi-entry branch, after tiltelist is filled, so getCount sees the final
     * titles.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode off lets the titles keep their own widths and the strip scroll, rather than
        // being squeezed to fit the screen.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tiltelist == null ? 0 : tiltelist.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // Each title uses 18 sp text and resource colours for the unselected and selected
                // states.
                simplePagerTitleView.setText(tiltelist.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.TextColorPrimary360));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.TitleBarTextColorPrimary1));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager to its index; the indicator follows
                        // through the binding below.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                // The underline has a fixed colour, is 2 dp high, and MODE_WRAP_CONTENT matches
                // its width to the title text.
                indicator.setColors(Color.parseColor("#333333"));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // The first title gets weight 2.0, the second 1.2 and any later one 1.0.
                if (index == 0) {
                    return 2.0f;
                } else if (index == 1) {
                    return 1.2f;
                }
                return 1.0f;
            }
        });
        hallMagicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so the tabs track
        // swipes.
        ViewPagerHelper.bind(hallMagicIndicator, viewPager);
    }

    /**
     * Delivered on the main thread, so the reply handling can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(VideoCardNumberChangeEvent event) {
        getCardBagInfo();
    }


    /**
     * 获取卡包信息
     */
    public void getCardBagInfo() {
        // When cards are disabled, or the session's sex value is "2", the badge is hidden and no
        // request is made.
        if (!CallConfig.enableCard || StringUtil.equals("2", UserSession.getUserSex())) {
            viewCard.setVisibility(View.GONE);
            return;
        }
        // Asynchronous; the reply may come after the view has been unbound.
        new UserService().getUserinfoByself(new ReqCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo userInfo) {
                if (userInfo == null) return;
                // The count is stored globally before the view check, so it is kept even if this
                // fragment's views are gone.
                CallConfig.cardNum = userInfo.card_num;
                // unbind nulls these fields, so a late reply must not touch them.
                if (viewCard == null || ivSuspension == null || tvCardNumber == null) return;
                // A count of 0 or less hides both card and icon. A count of 3 sets the text to
                // "3张" and shows the icon, leaving the card view's visibility as it is.
                if (CallConfig.cardNum <= 0) {
                    viewCard.setVisibility(View.GONE);
                    ivSuspension.setVisibility(View.GONE);
                } else {
                    tvCardNumber.setText(CallConfig.cardNum + "张");
                    ivSuspension.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(int errCode, String message) {

            }
        });
    }

    /**
     * Receives clicks from the three views wired in HallFragment_ViewBinding. The icon hides
     * itself and toggles the card open, the card opens the VIP centre, and the close button
     * toggles the card back and shows the icon again.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_suspension://隐藏悬浮球、显示悬浮卡
                ivSuspension.setVisibility(View.GONE);
                HiddenAnimUtils.newInstance(getActivity(), viewCard, 110).toggle();
                break;
            case R.id.view_card://跳转会员页面
                UserIntentManager.navToVipCenter(getActivity(), 1);
                break;
            case R.id.iv_close_card://关闭悬浮卡、显示悬浮球
                HiddenAnimUtils.newInstance(getActivity(), viewCard, 0).toggle();
                ivSuspension.setVisibility(View.VISIBLE);

                break;
        }
    }
}
