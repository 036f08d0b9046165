package com.mm.michat.home.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.mm.framework.tablayout.SlidingTabLayout;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.fragment.ExclusiveGiftFragment;

/**
 * 收到专属礼物的用户的礼物墙：两个分页，全部礼物与专属（定制）礼物。Extra: userid。
 */
public class OtherUserGiftsActivity2 extends MichatBaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_otherusergifts2;
    }

    @Override
    protected String getBarTitle() {
        return getString(OtherUserGiftsActivity.isSelf(getIntent().getStringExtra("userid"))
                ? R.string.gifts_title_self : R.string.gifts_title_other);
    }

    @Override
    protected void initView() {
        super.initView();
        final String userid = getIntent().getStringExtra("userid");
        final String[] titles = {getString(R.string.gifts_tab_all), getString(R.string.gifts_tab_exclusive)};
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? OtherUserGiftsActivity.ReceivedGiftsFragment.newInstance(userid)
                        : ExclusiveGiftFragment.newInstance(userid);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((SlidingTabLayout) findViewById(R.id.slidingTabLayout)).setViewPager(viewPager);
    }
}
