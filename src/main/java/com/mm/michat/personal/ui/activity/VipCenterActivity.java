/*
 * Shows the privilege center as a tab strip over a ViewPager of fragments, kept in step both ways:
 * picking a tab scrolls the pager, and swiping the pager moves the tab. A VIP tab is always
 * present, and a video card tab follows only when CallConfig.enableCard is set. The intent's type
 * extra picks the starting tab, but only when the card tab exists.
 */
package com.mm.michat.personal.ui.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.tablayout.listener.CustomTabEntity;
import com.mm.framework.tablayout.listener.OnTabSelectListener;
import com.mm.michat.R;
import com.mm.michat.base.ui.widget.BaseFragmentPagerAdapter;
import com.mm.michat.call.entity.CallConfig;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.entity.TabEntity;
import com.mm.michat.personal.ui.fragment.VideoCardFragment;
import com.mm.michat.personal.ui.fragment.VipFragment;

import java.util.ArrayList;
import java.util.List;

public class VipCenterActivity extends MichatBaseActivity {
    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.vp_pricecontent)
    ViewPager vpPricecontent;
    /**
     * tabEntitys and fragments are filled together, so tab i and page i always match.
     */
    private ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();
    private BaseFragmentPagerAdapter fragmentPagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Starting tab index from the intent, 0 when the extra is absent.
     */
    private int type;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vip_center;
    }

    @Override
    protected void getIntentData() {
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initTopTitleBar() {
        titleBar.setLeftImage(R.drawable.app_arrow_left_white);
        titleBar.setTitleBarBackColor(R.color.colorPrimary);
        titleBar.setCenterText("特权中心", R.color.colorPrimaryBgTextColor);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        commonTabLayout.setIndicatorColor(Color.RED);
        commonTabLayout.setTextSelectColor(Color.RED);
        commonTabLayout.setTextsize(18);
        commonTabLayout.setTextBold(2);
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
    }

    @Override
    protected void initData() {
        super.initData();
        String tlVip = getResources().getString(R.string.summary_vip);
        String tlCard = getResources().getString(R.string.summary_video_card);
        tabEntitys.add(new TabEntity(tlVip, 0, 0));
        fragments.add(VipFragment.newInstance("vip"));
        // The card tab is added together with its fragment, and only this branch makes the tab
        // strip visible, so with the VIP tab alone the strip keeps the layout's visibility.
        if (CallConfig.enableCard) {
            tabEntitys.add(new TabEntity(tlCard, 0, 0));
            fragments.add(VideoCardFragment.newInstance("video"));
            commonTabLayout.setVisibility(View.VISIBLE);
        }
        // Tab data is set after both lists are complete, so the strip and the pager get the same
        // count.
        commonTabLayout.setTabData(tabEntitys);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //显示当前的页面
                System.out.println("---onTabSelect---position=" + position);
                // The second argument makes the pager animate to the chosen page.
                vpPricecontent.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {
                //再次点击current时候的回调
                System.out.println("---onTabReselect---position=" + position);
            }
        });
        fragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        vpPricecontent.setAdapter(fragmentPagerAdapter);
        vpPricecontent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes between pages.
                commonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // With cards disabled only page 0 exists, so type is ignored; for example, type 1 opens
        // the card tab when enableCard is true and the VIP tab otherwise.
        commonTabLayout.setCurrentTab(CallConfig.enableCard ? type : 0);
        vpPricecontent.setCurrentItem(CallConfig.enableCard ? type : 0);
    }

}
