/*
 * Love-story home screen: it looks up its views, builds a two-tab MagicIndicator navigator whose
 * titles switch the ViewPager page, and wires the release button. Tapping release asks HomeService
 * for story label data. On success it opens FateStoryDateActivity with that bean as the "data"
 * extra; on failure it toasts the returned message. iv_release and magic are only set in initView,
 * so initData and initListener must run after it or they hit null.
 */
package com.mm.michat.home.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.mm.michat.R;
import com.mm.michat.base.ui.widget.ScaleTransitionPagerTitleView;
import com.mm.michat.base.utils.CommonUtils;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.home.entity.StoryLabelBean;
import com.mm.michat.home.service.HomeService;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 爱情故事页
 */
public class FateStoryActivity extends MichatBaseActivity implements View.OnClickListener {
    private ImageView iv_release; //跳转发布页面
    private MagicIndicator magic; //标签指示栏
    private ViewPager viewpager; //显示内容
    /**
     * The array length sets how many tabs the indicator draws, and each title's array index is
     * also the ViewPager page it selects.
     */
    private String[] titles = {"推荐", "最新"};

    @Override
    protected void initView() {
        super.initView();
        // The screen draws under a transparent status bar, which fits hasTitleBar returning false
        // below.
        CommonUtils.setTransparentStatus(this);
        magic = findViewById(R.id.magic);
        viewpager = findViewById(R.id.viewpager);
        iv_release = findViewById(R.id.iv_release);
    }

    @Override
    protected void initData() {
        super.initData();
        // Uses the magic field, so it depends on initView having run first.
        initIndicator();
    }

    @Override
    protected void initListener() {
        super.initListener();
        iv_release.setOnClickListener(this);
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Two titles give two tabs, with indexes 0 and 1.
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Declared as the SimplePagerTitleView supertype so the shared setters below can
                // be used; size 22 is the text size passed to setTextSize.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(22);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.TextColorPrimary360));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.TitleBarTextColorPrimary1));
                // index is final and captured per tab, so tapping the tab at index 1 calls
                // setCurrentItem(1).
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below rather than at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Sizes are given in dp and converted for screen density, e.g. 4dp becomes 12px at
                // a density of 3.0.
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(getResources().getColor(R.color.base_color_3a3f44));
                return indicator;
            }
        });
        // The navigator only draws once it is attached to the indicator view.
        magic.setNavigator(commonNavigator);
    }

    @Override
    public void onClick(View v) {
        // Only the release button is handled; clicks from any other id fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.iv_release: //爱情故事投稿
                getStoryLable();
                break;
        }
    }

    /**
     * 跳转爱情故事是否能投稿
     */
    public void getStoryLable() {
        // The request is asynchronous, so the submission screen opens only when the callback
        // reports success.
        new HomeService().getStoryArticle(new ReqCallback<StoryLabelBean>() {
            @Override
            public void onSuccess(StoryLabelBean storyLabelBean) {
                Intent intent = new Intent(FateStoryActivity.this, FateStoryDateActivity.class);
                // The bean is passed whole under the key "data" for the next screen.
                intent.putExtra("data", storyLabelBean);
                startActivity(intent);
            }

            @Override
            public void onFail(int code, String msg) {
                // Only the message is shown; the error code is ignored.
                ToastUtil.showLongToastCenter(msg);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fate_story;
    }

    @Override
    protected boolean hasTitleBar() {
        // No base title bar is created, since this screen's layout supplies its own header.
        return false;
    }
}
