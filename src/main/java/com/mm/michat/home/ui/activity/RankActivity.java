/*
 * Shows a ranking screen whose pages come from the rank menu in the cached system parameters.
 * initView reads the wanted main and sub tab from the intent and parses the menu. It builds one
 * page fragment per menu entry, using the love-specific fragment for entries of type "love", and
 * hands them to the ViewPager through BaseFragmentPagerAdapter. A MagicIndicator tab strip is
 * bound to the pager only when there are several entries. The first entry also decides whether an
 * ad WebView is shown above the pages; the WebViewClient callbacks use adIsError, isViewPrepare
 * and the application-wide rankAdIsHide flag to show or hide its container.
 */
package com.mm.michat.home.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.ui.widget.BaseFragmentPagerAdapter;
import com.mm.michat.base.ui.widget.MyWebView;
import com.mm.michat.base.ui.widget.ScaleTransitionPagerTitleView;
import com.mm.michat.base.utils.DimenUtil;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.home.ui.fragment.LoveRankContentFragment;
import com.mm.michat.home.ui.fragment.RankContentFragment;
import com.mm.michat.personal.entity.SysParamBean;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * FileName: RankActivity
 * Description: 选择排行榜
 */
public class RankActivity extends MichatBaseActivity {

    private java.lang.String TAG = getClass().getSimpleName();
    public static final String BUNDLE_TITLE = "title";
    private String mTitle = "DefaultValue";

    boolean adIsError = false;
    boolean isViewPrepare = false;

    private List<View> viewList = new ArrayList<>();
    private int mCurrentItem = 0;
    boolean haveAdWeb = false;

    boolean isReload = false;

    private List<String> tiltelist = new ArrayList<>();
    private List<String> typelist = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();

    List<SysParamBean.MenuBean> rankMenuBean = new ArrayList<>();
    SysParamBean sysParamBean = new SysParamBean();

    MagicIndicator rankMagicIndicator;
    ViewPager viewPager;

    RelativeLayout rlAd;
    TextView tvCloseadweb;
    MyWebView wvAd;
    ImageView ivRankexplain;
    Unbinder unbinder1;

    private String adurl;

    int mainTabIndex = 0;
    String mainTabName = "";
    String subTabName = "";

    /**
     * Returns the index of the first menu entry whose type equals the given name, or 0 when
     * nothing matches, the list is empty or the loop throws. A null name matches nothing, so it
     * also gives 0. Example: types [love, charm, rich] with "charm" give 1.
     */
    int mainTabNameFindId(String mainTabName) {
        int position = 0;
        try {
            for (int i = 0; i < rankMenuBean.size(); i++) {
                if (rankMenuBean.get(i).type.equals(mainTabName)) {
                    position = i;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return position;
    }

    @Override
    protected void initData() {

    }

    RelativeLayout layout_back;

    /**
     * Wires the back area of this layout's own top bar to close the activity, since hasTitleBar
     * returns false and the base title bar is not used.
     */
    void initTopTitel() {

        layout_back = (RelativeLayout) findViewById(R.id.layout_back);

        layout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        // Either extra may be absent. A null mainTabName makes the tab lookup fall back to index
        // 0, and subTabName is passed unchanged to every page fragment.
        Intent intent = getIntent();
        mainTabName = intent.getStringExtra("mainTabName");
        subTabName = intent.getStringExtra("subTabName");

        initTopTitel();

        // The explanation icon is shown only when a ranking_help value is stored under
        // sys_setting; tapping it hands that value to parseWebViewTag.
        final String ranking_help = new SPUtil("sys_setting").getString("ranking_help");
        if (!StringUtil.isEmpty(ranking_help)) {
            ivRankexplain.setVisibility(View.VISIBLE);
            ivRankexplain.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    PaseJsonData.parseWebViewTag(ranking_help, RankActivity.this);
                }
            });
        } else {
            ivRankexplain.setVisibility(View.GONE);
        }

        // The menu is parsed again from the cached system parameter JSON only when not reloading;
        // with isReload set, the sysParamBean already held is reused.
        if (!isReload) {
            String sysParamData = new SPUtil("michat_systemsetting").getString(HttpApi.Setting.GET_SYS_PARAM, "");
            sysParamBean = SysParamBean.paseSysPamData(sysParamData);
        }


        if (sysParamBean != null) {
            // Clearing before refilling keeps a second run of initView from duplicating titles,
            // types or fragments.
            tiltelist.clear();
            typelist.clear();
            fragments.clear();

            // With no rank menu the method returns before the pager gets an adapter, before the ad
            // view is set up and before any page is selected.
            if (sysParamBean.rankmenu == null) {
                return;
            }

            rankMenuBean = sysParamBean.rankmenu;

            // The index is worked out here but applied to the pager only at the end, after the
            // adapter is set.
            mainTabIndex = mainTabNameFindId(mainTabName);

            // Three cases. An empty menu adds no pages. Several entries get titles, types and a
            // tab strip. A single entry gets one page and no strip, so tiltelist stays empty.
            if (rankMenuBean.size() == 0) {
            } else if (rankMenuBean.size() > 1) {
                for (SysParamBean.MenuBean data : rankMenuBean) {
                    tiltelist.add(data.titlename);
                    typelist.add(data.type);
                    if (data.type.equals("love")) {
                        fragments.add(LoveRankContentFragment.newInstance(data,subTabName));
                    } else {
                        fragments.add(RankContentFragment.newInstance(data,subTabName));
                    }

                }

                rankMagicIndicator.setVisibility(View.VISIBLE);
                initMagicIndicator();

            } else if (rankMenuBean.size() == 1) {
                rankMagicIndicator.setVisibility(View.GONE);

                if (rankMenuBean.get(0).type.equals("love")) {
                    fragments.add(LoveRankContentFragment.newInstance(rankMenuBean.get(0),subTabName));
                }else {
                    fragments.add(RankContentFragment.newInstance(rankMenuBean.get(0),subTabName));
                }
            }

            // Only the first menu entry decides the ad. Its adheight is parsed as an integer, and
            // 0 means no ad. Example: adheight "60" gives a WebView 60 dp tall, converted to
            // pixels by DimenUtil.dp2px.
            if (rankMenuBean.size() > 0 && Integer.valueOf(rankMenuBean.get(0).adheight) != 0) {
                haveAdWeb = true;
                RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.dp2px(RankActivity.this, Integer.valueOf(rankMenuBean.get(0).adheight)));
                wvAd.setLayoutParams(linearParams);

                adurl = rankMenuBean.get(0).adurl;

                setWebViewInfo(adurl);
                tvCloseadweb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag lives on the application, so onPageFinished keeps the ad hidden
                        // on later loads, also for new instances of this screen within the same
                        // process.
                        MiChatApplication.rankAdIsHide = true;
                        rlAd.setVisibility(View.GONE);
                    }
                });

            } else {
                haveAdWeb = false;
                rlAd.setVisibility(View.GONE);
            }

        }

        // The offscreen limit equals the page count, so every page fragment stays alive instead of
        // being torn down when scrolled away. An empty page list gives 0, which ViewPager raises
        // to its minimum of 1.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Records the selected page index.
                mCurrentItem = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Selects the page matched from mainTabName; with an unmatched name or a single page this
        // is 0.
        viewPager.setCurrentItem(mainTabIndex);
    }

    /**
     * Builds the tab strip from tiltelist and binds it to the ViewPager, so swipes move the
     * highlighted title and title taps move the pager. It is called only from the several-entries
     * branch, after tiltelist is filled.
     */
    private void initMagicIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off the titles keep their own widths and the strip scrolls instead of
        // stretching them to fill the width.
        commonNavigator.setAdjustMode(false);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tiltelist == null ? 0 : tiltelist.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // Each title uses the scaling transition view with separate normal and selected
                // colors, and tapping it moves the pager to the same index.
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
                // Returning null means no indicator is drawn under the selected title.
                return null;
            }


            @Override
            public float getTitleWeight(Context context, int index) {
                // Title weights: the first gets 2, the second 1.2 and every later one 1.
                if (index == 0) {
                    return 2f;
                } else if (index == 1) {
                    return 1.2f;
                } else {
                    return 1f;
                }
            }

        });
        rankMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(rankMagicIndicator, viewPager);
    }

    /**
     * Sets up and loads the ad WebView. adIsError is reset first so an error from an earlier load
     * does not hide the new page. The settings sit inside a try so a failure there still lets the
     * URL load. On Lollipop and later, compatibility mixed-content mode lets an https page load
     * some http resources.
     */
    public void setWebViewInfo(final String adurl) {
        adIsError = false;
        try {

            wvAd.getSettings().setJavaScriptEnabled(true);
            wvAd.getSettings().setDomStorageEnabled(true);// 开启 DOM storage 缓存
            wvAd.getSettings().setUseWideViewPort(true); // 将图片调整到适合webview的大小
            wvAd.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                wvAd.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        wvAd.loadApi(adurl);//要加载的url
        // The WebView itself is made visible here, while the visibility of its container rlAd is
        // left to the callbacks below.
        wvAd.setVisibility(View.VISIBLE);
        wvAd.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http(s) links are loaded into the ad view through loadApi. Any other scheme goes
                // to parseWebViewTag; returning true keeps the WebView from loading it itself.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    if (null != wvAd) {
                        wvAd.loadApi(url);
                    }
                    return true;
                } else {
                    PaseJsonData.parseWebViewTag(url, RankActivity.this);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // For a failed page the flag makes the following onPageFinished keep the ad
                // hidden. The views are hidden here only once isViewPrepare is true.
                Log.i(TAG, "onReceivedError error =  desrc = " + error.toString());
                // Only main-frame failures count; a failed image or script inside the ad page
                // leaves adIsError false.
                if (request.isForMainFrame()) {
                    adIsError = true;
                    if (rlAd != null && isViewPrepare) {
                        rlAd.setVisibility(View.GONE);
                        wvAd.setVisibility(View.GONE);
                    }
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The container becomes visible only when a load finishes with no main-frame error
                // and the ad has not been closed. Both outcomes also need isViewPrepare to be
                // true.
                if (rlAd != null && isViewPrepare) {
                    if (!MiChatApplication.rankAdIsHide && !adIsError) {
                        rlAd.setVisibility(View.VISIBLE);
                    } else {
                        rlAd.setVisibility(View.GONE);
                    }
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.i(TAG, "onReceivedSslError error =  desrc = " + error.toString());
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.rank_activity;
    }


    @Override
    protected boolean hasTitleBar() {
        return false;
    }
}
