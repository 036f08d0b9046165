/*
 * Shows one rank menu's sub-tabs (day, week or month rankings, per the class comment) as a tab
 * strip above a ViewPager of LoveRankListFragment pages. newInstance stores the MenuBean in the
 * arguments; the two-argument form also stores a sub-tab type in a static field. initView reads
 * both, builds one tab and one page per summenu entry, links tab and pager selection in both
 * directions, and opens the page whose type matches. Views are bound by ButterKnife in
 * onCreateView and released in onDestroyView.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.klog.KLog;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.tablayout.listener.CustomTabEntity;
import com.mm.framework.tablayout.listener.OnTabSelectListener;
import com.mm.michat.R;
import com.mm.michat.base.ui.widget.BaseFragmentPagerAdapter;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.entity.TabEntity;
import com.mm.michat.personal.entity.SysParamBean;

import java.util.ArrayList;
import java.util.List;

/*
 * 描述：日榜/周榜/月榜 内容
 */
public class LoveRankContentFragment extends MichatBaseFragment {

    public static final String BUNDLE_TITLE = "title";
    private static final String BUNDLE_SUB_TAB = "subTabName";
    CommonTabLayout commonTabLayout;
    ViewPager viewPager;
    /**
     * Replaced in initView by the parcelled argument, which may be null.
     */
    private SysParamBean.MenuBean menuBean = new SysParamBean.MenuBean();
    private ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();
    private BaseFragmentPagerAdapter fragmentPagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    Unbinder unbinder;
    /**
     * Index of the page opened first. It stays 0 unless a summenu type matches the sub-tab name.
     */
    private int selectIndex=0;

    public static LoveRankContentFragment newInstance(SysParamBean.MenuBean summenu) {
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_TITLE, summenu);
        LoveRankContentFragment fragment = new LoveRankContentFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Puts the sub-tab name in the Bundle, so it belongs to this instance and is restored with
     * the arguments.
     */
    public static LoveRankContentFragment newInstance(SysParamBean.MenuBean summenu,String summenuTabName) {
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_TITLE, summenu);
        args.putString(BUNDLE_SUB_TAB, summenuTabName);
        LoveRankContentFragment fragment = new LoveRankContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_rankcontent;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        menuBean = getArguments().getParcelable(BUNDLE_TITLE);
        // Runs before the null checks below. A null menuBean or summenu throws inside
        // mainTabNameFindId, where the exception is caught and 0 is returned.
        selectIndex=mainTabNameFindId(menuBean,getArguments().getString(BUNDLE_SUB_TAB));
        if (menuBean == null) {
            return;
        }
        if (menuBean.summenu == null || menuBean.summenu.size() == 0) {
            return;
        }
        // Tabs and pages are added in the same order, so tab i and page i belong to the same
        // summenu entry. Each page gets the menu type as datatype and the entry type as timetype.
        for (SysParamBean.MenuBean.SumMenu sumMenu : menuBean.summenu) {
            tabEntitys.add(new TabEntity(sumMenu.name, 0, 0));
            fragments.add(LoveRankListFragment.newInstance(menuBean.type, sumMenu.type));
        }
        commonTabLayout.setTabData(tabEntitys);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap scrolls the pager smoothly, and onPageSelected below moves the tab
                // back, so the two stay in step whichever is used.
                viewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        fragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                commonTabLayout.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Example: for entries of types a, b and c with sub-tab name b, selectIndex is 1 and the
        // second page opens first.
        viewPager.setCurrentItem(selectIndex);
    }

    @Override
    protected void lazyFetchData() {

    }

    /**
     * Linear search comparing each entry's type with the given name; it returns the first matching
     * index, or 0 when nothing matches. A null name never matches, because equals is called on the
     * entry's type. Any exception, such as a null menu, list or entry type, is printed and also
     * gives 0.
     */
    int mainTabNameFindId(SysParamBean.MenuBean thirdMainTab, String thirdSubTabName) {
        try {
            for (int i = 0; i < thirdMainTab.summenu.size(); i++) {
                if (thirdMainTab.summenu.get(i).type.equals(thirdSubTabName))
                    return i;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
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
        // Releases the view fields bound in onCreateView.
        unbinder.unbind();
        KLog.d("onDestroyView" + getClass().getName() + "====" + this.toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
