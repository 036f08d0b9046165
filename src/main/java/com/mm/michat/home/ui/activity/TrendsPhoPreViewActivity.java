/*
 * Full-screen preview that pages through a list of pictures passed in its launching Intent,
 * starting at a given index. initView reads the list and index and feeds the list to an
 * ImageViewPagerAdapter on the HackyViewPager. setViewPagerLister then keeps the page counter and
 * currPicturesBean in step with the pager. The back arrow finishes the screen, and onStop asks
 * GlideUtils to clear memory.
 */
package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.base.ui.widget.HackyViewPager;
import com.mm.michat.base.ui.widget.ImageViewPagerAdapter;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.personal.entity.TrendsModel;

import java.util.List;

public class TrendsPhoPreViewActivity extends MichatBaseActivity implements View.OnClickListener {
    /**
     * Extra key for the serializable picture list that initView reads; the list must be present.
     */
    public static final String TRENDSPHTOT_INFO = "TRENDSPHOTO_INFO";
    /**
     * Extra key for the starting page index; it defaults to 0 when the extra is absent.
     */
    public static final String CURRENT_ITEM = "CURRENT_ITEM";
    public static final String ISSELF = "IS_SELF";  //是否自己来源
    ImageViewPagerAdapter adapter;
    @BindView(R.id.iv_topback)
    ImageView ivTopback;
    @BindView(R.id.pager)
    HackyViewPager viewPager;

    @BindView(R.id.root)
    RelativeLayout rootView;
    @BindView(R.id.tv_pager)
    RoundButton tvPager;

    private List<TrendsModel.PicturesBean> TrendsPhoInfo;
    /**
     * Index of the page the counter shows, updated by every page callback.
     */
    private int currentItem;
    private TrendsPhoAdapter trendsPhoAdapter;

    TrendsModel.PicturesBean currPicturesBean = new TrendsModel.PicturesBean();
    public boolean isSelf = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_trendsphopreview;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        ivTopback.setOnClickListener(this);
        viewPager = (HackyViewPager) findViewById(R.id.pager);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        viewPager = (HackyViewPager) findViewById(R.id.pager);
        Intent intent = getIntent();

        // Unchecked cast: the extra must hold a List of PicturesBean, or later get calls fail with
        // a ClassCastException.
        TrendsPhoInfo = (List<TrendsModel.PicturesBean>) intent.getSerializableExtra(TRENDSPHTOT_INFO);
        currentItem = intent.getIntExtra(CURRENT_ITEM, 0);

        // Throws if the list extra is missing or the start index is outside it, so callers must
        // pass a list and index that agree.
        currPicturesBean = TrendsPhoInfo.get(currentItem);
        // Pages come as fragments from ImageViewPagerAdapter, managed by the support fragment
        // manager.
        adapter = new ImageViewPagerAdapter(getSupportFragmentManager(), TrendsPhoInfo);
        viewPager.setAdapter(adapter);
        // The start page is selected before the listener is attached, so no callback fires for it
        // here.
        viewPager.setCurrentItem(currentItem);
        setViewPagerLister();
    }

    void setViewPagerLister() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // During a drag the pager reports the leftmost visible page, so the counter can switch
            // before a page settles. Example: dragging from index 3 toward index 2 reports 2, and
            // the label shows 3.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentItem = position;
                // R.string.select is formatted with the 1-based page number and the total; index 2
                // of a 5-picture list gives 3 and 5.
                tvPager.setText(String.format(getString(R.string.select), currentItem + 1, TrendsPhoInfo.size()));
                currPicturesBean = TrendsPhoInfo.get(position);
            }

            @Override
            public void onPageSelected(int position) {
                // Repeats the scroll update, so a page chosen without a drag still refreshes the
                // counter and current bean.
                currentItem = position;
                //第几页
                tvPager.setText(String.format(getString(R.string.select), currentItem + 1, TrendsPhoInfo.size()));
                currPicturesBean = TrendsPhoInfo.get(position);

            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        // Writes the label for the start page, since the earlier setCurrentItem ran without a
        // listener.
        tvPager.setText(String.format(getString(R.string.select), currentItem + 1, TrendsPhoInfo.size()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to views in this activity's content.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Frees Glide's in-memory images each time the screen stops being visible.
        GlideUtils.GuideClearMemory(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is registered with this listener, in initView.
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
        }
    }
}
