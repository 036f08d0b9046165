/*
 * Shows a gift list, passed in as fragment arguments, as pages of grids in a ViewPager, with a row
 * of dots marking the current page. newInstance packs the gifts, the user id and a gift mode into
 * the arguments, and initView reads them back. initView builds one grid per eight gifts and then
 * calls setOvalLayout to create the dots and track page changes. Tapping a gift opens
 * ChooseGiftCountDialog for that gift with the same user id and mode.
 */
package com.mm.michat.chat.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.base.BaseFragment;
import com.mm.michat.R;
import com.mm.michat.chat.adapter.GiftViewPagerAdapter;
import com.mm.michat.chat.adapter.GiftsGridViewAdapter;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.home.ui.fragment.ChooseGiftCountDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class GiftFragment extends BaseFragment {
    public static final String TAG = GiftFragment.class.getSimpleName();

    ViewPager viewPager;
    LinearLayout llDot;
    Unbinder unbinder;
    private int pageCount;
    private LayoutInflater mInflater;
    List<GiftsListsInfo.GiftBean> giftBeanList = new ArrayList<>();
    private List<View> mPagerList;
    /**
     * One adapter per page, filled by initView; it starts empty and is resized to pageCount.
     */
    private GiftsGridViewAdapter[] arr = new GiftsGridViewAdapter[0];
    String userid;
    String giftMode;
    /**
     * Page whose dot is currently highlighted, so the next page change can clear that dot.
     */
    private int curIndex = 0;

    public static GiftFragment newInstance(List<GiftsListsInfo.GiftBean> gift, String userid, String giftMode) {

        Bundle args = new Bundle();
        // The cast needs the caller to pass an ArrayList (of Parcelable items); any other List
        // type throws ClassCastException here.
        args.putParcelableArrayList("GiftList", (ArrayList<? extends Parcelable>) gift);
        args.putString("userid", userid);
        args.putString("giftMode", giftMode);
        GiftFragment fragment = new GiftFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_gift;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {

        mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        giftBeanList = getArguments().getParcelableArrayList("GiftList");
        userid = getArguments().getString("userid");
        giftMode = getArguments().getString("giftMode");

        if (viewPager != null) {
            // Clears pages left from an earlier build before the grids are created again.
            viewPager.removeAllViews();
        }
        // One page per eight gifts, rounded up: 17 gifts give ceil(2.125) = 3 pages, 16 give 2,
        // and an empty list gives 0 pages and no dots.
        pageCount = (int) Math.ceil((float) (giftBeanList.size() * 1 / 8.0));
        mPagerList = new ArrayList<View>();
        mPagerList = new ArrayList<View>();
        arr = new GiftsGridViewAdapter[pageCount];
        for (int i = 0; i < pageCount; i++) {
            GridView gridView = (GridView) mInflater.inflate(R.layout.item_sendgifts_gridview, viewPager, false);
            // Each adapter gets the full gift list together with its page index i.
            GiftsGridViewAdapter adapter = new GiftsGridViewAdapter(getContext(), giftBeanList, i);
            gridView.setAdapter(adapter);
            arr[i] = adapter;
            gridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Looks up the gift by the item id l, not the in-page position i, so the
                    // adapter's item ids must be indexes into the full giftBeanList.
                    GiftsListsInfo.GiftBean giftBean = giftBeanList.get((int) l);
                    ChooseGiftCountDialog chooseGiftCountDialog = new ChooseGiftCountDialog(getContext(), giftBean, userid, giftMode);
                    chooseGiftCountDialog.show(getFragmentManager());
                }
            });
            mPagerList.add(gridView);
        }

        //设置Adapter
        viewPager.setAdapter(new GiftViewPagerAdapter(mPagerList,getContext()));
        // Reset along with the rebuilt pages so that the first page change clears the dot of page
        // 0.
        curIndex = 0;
        setOvalLayout();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 初始化下方分页光标
     */
    public void setOvalLayout() {
        // Rebuilds the dots from scratch, one per page, so their count matches pageCount after
        // each initView.
        llDot.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            llDot.addView(mInflater.inflate(R.layout.gift_dot, null));
        }
        // 默认显示第一页
        if (llDot.getChildCount() != 0) {
            llDot.getChildAt(0).findViewById(R.id.v_dot)
                    .setBackgroundResource(R.drawable.dot_selected);
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // 取消圆点选中
                llDot.getChildAt(curIndex)
                        .findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_normal);
                // 圆点选中
                llDot.getChildAt(position)
                        .findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_selected);
                curIndex = position;
            }
        });

    }


    /**
     * 通过反射修改 ViewPager 的滑动触发距离(mTouchSlop)
     */
    void setViewPageLimitDistance(ViewPager viewPager, int distance) {
        try {
            Field field = ViewPager.class.getDeclaredField("mTouchSlop");
            field.setAccessible(true);
            field.setInt(viewPager, distance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
