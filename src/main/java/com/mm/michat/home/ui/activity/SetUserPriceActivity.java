/*
 * Shows two price-setting pages, one for sound and one for video, in a ViewPager with a
 * CommonTabLayout above it. initView adds tab entries and fragments in the same order, so position
 * 0 is sound and position 1 is video for both. Selecting a tab moves the pager, and a page change
 * moves the tab, which keeps the two in step in both directions. The back icon's click, wired in
 * the binding class, calls onViewClicked to finish the screen.
 */
package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.tablayout.listener.CustomTabEntity;
import com.mm.framework.tablayout.listener.OnTabSelectListener;
import com.mm.michat.R;
import com.mm.michat.base.ui.widget.BaseFragmentPagerAdapter;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.entity.TabEntity;
import com.mm.michat.home.ui.fragment.SetUserPriceFragment;

import java.util.ArrayList;
import java.util.List;

public class SetUserPriceActivity extends MichatBaseActivity {
    TextView tvCentertitle;
    ImageView ivTopback;
    TextView tvRight;
    RelativeLayout rlTitlebar;
    CommonTabLayout commonTabLayout;
    ViewPager vpPricecontent;
    private ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private BaseFragmentPagerAdapter fragmentPagerAdapter;

    int type;

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        // Reads the type extra, using 0 when the intent does not carry it.
        type = intent.getIntExtra("type", 0);
    }

    @Override
    protected void initView() {
        super.initView();

        // The second tab title comes from summary_voice1 and pairs with the video fragment added
        // below.
        String summaryvoice = getResources().getString(R.string.summary_voice);
        String summaryvideo= getResources().getString(R.string.summary_voice1);

        setImmersive(getResources().getColor(R.color.colorPrimary),true);

        tabEntitys.add(new TabEntity(summaryvoice,0,0));
        tabEntitys.add(new TabEntity(summaryvideo,0,0));

        fragments.add(SetUserPriceFragment.newInstance("sound"));
        fragments.add(SetUserPriceFragment.newInstance("video"));

        commonTabLayout.setTabData(tabEntitys);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                System.out.println("---onTabSelect---position=" + position);
                // Moves to the tapped tab's page with animation; onPageSelected then sets the same
                // tab again, which leaves the selection as it is.
                vpPricecontent.setCurrentItem(position,true);
            }

            @Override
            public void onTabReselect(int position) {
                System.out.println("---onTabReselect---position=" + position);
            }
        });

        fragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(),fragments);
        vpPricecontent.setAdapter(fragmentPagerAdapter);

        vpPricecontent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the page is changed by swiping.
                commonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Both the tab strip and the pager start on the sound position.
        commonTabLayout.setCurrentTab(0);
        vpPricecontent.setCurrentItem(0);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setuserpriceactivity;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }
}
