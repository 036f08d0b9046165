package com.mm.michat.home.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.base.BaseFragment;
import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.base.ui.widget.BaseFragmentPagerAdapter;
import com.mm.michat.base.ui.widget.ScaleTransitionPagerTitleView;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.home.event.SessionListVisibleEvent;
import com.mm.michat.personal.entity.SysParamBean;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationFragment extends BaseFragment {
    public static final String BUNDLE_TITLE = "title";
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.singletitle)
    TextView singletitle;
    @BindView(R.id.converMagicIndicator)
    MagicIndicator converMagicIndicator;
    @BindView(R.id.tv_unreader)
    TextView tvUnreader;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tiltelist = new ArrayList<>();
    private List<String> typelist = new ArrayList<>();
    List<SysParamBean.MenuBean> messagemenu = new ArrayList<>();
    Unbinder unbinder;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            EventBus.getDefault().post(new SessionListVisibleEvent());
        }
    }

    public static ConversationFragment newInstance(ArrayList<SysParamBean.MenuBean> menubean) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(BUNDLE_TITLE, menubean);
        ConversationFragment fragment = new ConversationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_conversation;
    }

    @Override
    protected void initView() {
        messagemenu = getArguments().getParcelableArrayList(BUNDLE_TITLE);
        if (messagemenu.size() != 0 && messagemenu.size() > 1) {
            for (SysParamBean.MenuBean bean : messagemenu) {
                tiltelist.add(bean.titlename);
                typelist.add(bean.type);
                if (bean.type.equals("message")) {
                    fragments.add(SessionListsFragment.newInstance(bean));
                }
            }
            singletitle.setVisibility(View.GONE);
            converMagicIndicator.setVisibility(View.VISIBLE);
            initMagicIndicator();
        } else if (messagemenu.size() == 1) {
            singletitle.setVisibility(View.VISIBLE);
            converMagicIndicator.setVisibility(View.GONE);
            singletitle.setText(messagemenu.get(0).titlename);
            if (messagemenu.get(0).type.equals("message")) {
                fragments.add(SessionListsFragment.newInstance(messagemenu.get(0)));
            }
        }
        BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(baseFragmentPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tiltelist == null ? 0 : tiltelist.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tiltelist.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.TextColorPrimary360));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.TitleBarTextColorPrimary1));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return index == 0 ? 2.0f : (index == 1 ? 1.2f : 1f);
            }
        });
        converMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(converMagicIndicator, viewPager);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshUnReadEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (this.isDetached() || this.isHidden()) {
                return;
            }
        }
        if (event == null) return;
        RefreshUnReadEvent.UnReadType unReadType = event.getUnReadType();
        if (unReadType == RefreshUnReadEvent.UnReadType.CHAT_MSG) {
            int unReadMsgSize = event.getUnReadCount();
            if (unReadMsgSize != 0) {
                tvUnreader.setVisibility(View.VISIBLE);
                tvUnreader.setText(unReadMsgSize + "");
            } else {
                tvUnreader.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(ConversationFragment.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(ConversationFragment.this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        KLog.d("onCreateView" + getClass().getName() + "====" + this.toString());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        KLog.d("onDestroyView" + getClass().getName() + "====" + this.toString());
    }
}
