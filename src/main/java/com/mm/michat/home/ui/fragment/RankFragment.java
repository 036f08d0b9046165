/*
 * Builds a ranking screen from a SysParamBean's rank menu. initView creates one child page per
 * menu entry, using LoveRankContentFragment for type "love" and RankContentFragment for any other
 * type. It shows a tab indicator for two or more entries, or a plain title for one, and loads an
 * optional ad WebView sized from the first entry. The bean comes from the arguments bundle, or
 * from stored system settings when an IsVisibleToUserEvent for position 2 finds no rank menu. The
 * fragment is registered with EventBus from onCreate to onDestroy, and isViewPrepare, adIsError
 * and the application-wide rankAdIsHide flag together decide whether the ad container may be
 * shown.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.base.BaseFragment;
import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.ui.widget.BaseFragmentPagerAdapter;
import com.mm.michat.base.ui.widget.MyWebView;
import com.mm.michat.base.ui.widget.ScaleTransitionPagerTitleView;
import com.mm.michat.base.utils.DimenUtil;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.home.event.IsVisibleToUserEvent;
import com.mm.michat.personal.entity.SysParamBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankFragment extends BaseFragment {
    /**
     * Argument key under which newInstance stores the Parcelable SysParamBean; initView reads the
     * bean back with the same key.
     */
    public static final String BUNDLE_TITLE = "title";

    private String mTitle = "DefaultValue";

    protected int getContentView() {
        return R.layout.fragment_rank;
    }

    protected void initData() {

    }


    /**
     * View fields filled by RankFragment_ViewBinding when onCreateView binds, and set back to null
     * by unbind in onDestroyView.
     */
    MagicIndicator rankMagicIndicator;
    ViewPager viewPager;
    TextView singletitle;
    MyWebView wvAd;
    RelativeLayout rlAd;
    TextView tvCloseadweb;
    ImageView ivRankexplain;
    /**
     * Reset to false by each setWebViewInfo call, set true on a main-frame load error, and read by
     * onPageFinished.
     */
    boolean adIsError = false;
    /**
     * True only between onCreateView and onDestroyView; the ad WebView callbacks check it before
     * touching rlAd.
     */
    boolean isViewPrepare = false;

    Unbinder unbinder1;

    private List<View> viewList = new ArrayList<>();

    /**
     * Updated by the page-change listener added in initView.
     */
    private int mCurrentItem = 0;//记录viewpager的当前位置

    /**
     * True when the first menu entry has a nonzero adheight; the visibility event reloads the ad
     * only in that case.
     */
    boolean haveAdWeb = false;
    /**
     * Once set by the event handler, initView keeps the bean loaded from settings instead of
     * rereading the arguments.
     */
    boolean isReload = false;

    /**
     * tiltelist, typelist and fragments are parallel by index to the rank menu entries and are
     * rebuilt on each initView call.
     */
    private List<String> tiltelist = new ArrayList<>();
    private List<String> typelist = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    List<SysParamBean.MenuBean> rankMenuBean = new ArrayList<>();
    SysParamBean sysParamBean = new SysParamBean();

    /**
     * Ad URL of the first menu entry, kept so the visibility event can reload the same ad.
     */
    private String adurl;

    /**
     * Wraps the bean in the arguments bundle, so it survives fragment re-creation and is read in
     * initView.
     */
    public static RankFragment newInstance(SysParamBean sysParamBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_TITLE, sysParamBean);
        RankFragment fragment = new RankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计页面打点
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计页面打点
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    /**
     * Runs on the main thread; position 2 either rebuilds the screen or resumes the ad, and any
     * other position limits the ad WebView to cached content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NewApi")
    public void onEventBus(IsVisibleToUserEvent event) {
        // The detached or hidden check is applied only on API 18 and newer; on older devices every
        // event is handled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        if (event != null) {
            if (event.getPosition() == 2) {
                // No rank menu yet: try the stored settings, then rebuild the whole view and skip
                // the ad handling below.
                if(sysParamBean.rankmenu==null){
                    String setting = new SPUtil("michat_systemsetting").getString(HttpApi.Setting.GET_SYS_PARAM, "");
                    if (!StringUtil.isEmpty(setting)) {
                        // Set only when stored settings exist, so with nothing stored initView
                        // falls back to the arguments bean again.
                        isReload = true;
                        sysParamBean = SysParamBean.paseSysPamData(setting);
                    }
                    initView();
                    return;
                }
                // Restores normal network loading that a previous event for another position had
                // switched to cache-only.
                wvAd.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                if (haveAdWeb) {
                    setWebViewInfo(adurl);
                }
            } else {
                wvAd.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {
        // The help icon appears only when a ranking_help value is stored; tapping it passes that
        // string to parseWebViewTag.
        String ranking_help = new SPUtil("sys_setting").getString("ranking_help");
        if(!StringUtil.isEmpty(ranking_help)){
            ivRankexplain.setVisibility(View.VISIBLE);
            ivRankexplain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PaseJsonData.parseWebViewTag(ranking_help,getContext());
                }
            });
        }else{
            ivRankexplain.setVisibility(View.GONE);
        }
        if (!isReload) {
            sysParamBean = getArguments().getParcelable(BUNDLE_TITLE);
        }
        if (sysParamBean != null) {
            // Clearing first keeps a second initView call, from the event handler, from
            // duplicating titles and pages.
            tiltelist.clear();
            typelist.clear();
            fragments.clear();
            // Returns before any adapter or listener is set, so the pager stays as it was.
            if (sysParamBean.rankmenu == null) {
                return;
            }
            rankMenuBean = sysParamBean.rankmenu;
            // Two or more entries get tabs. For example, three entries, one of type "love", give
            // three titles, one LoveRankContentFragment and two RankContentFragment pages.
            if (rankMenuBean.size() != 0 && rankMenuBean.size() > 1) {
                for (SysParamBean.MenuBean menuBean : rankMenuBean) {
                    tiltelist.add(menuBean.titlename);
                    typelist.add(menuBean.type);
                    if (menuBean.type.equals("love")){
                        fragments.add(LoveRankContentFragment.newInstance(menuBean));
                    }else{
                        fragments.add(RankContentFragment.newInstance(menuBean));
                    }
                }
                singletitle.setVisibility(View.GONE);
                rankMagicIndicator.setVisibility(View.VISIBLE);
                initMagicIndicator();
            } else if (rankMenuBean.size() == 1) {
                singletitle.setVisibility(View.VISIBLE);
                rankMagicIndicator.setVisibility(View.GONE);
                singletitle.setText(rankMenuBean.get(0).titlename);
                if (rankMenuBean.get(0).type.equals("love")){
                    fragments.add(LoveRankContentFragment.newInstance(rankMenuBean.get(0)));
                }else{
                    fragments.add(RankContentFragment.newInstance(rankMenuBean.get(0)));
                }
            }

            // The ad settings come from the first menu entry only; an empty menu shows no ad.
            // adheight must be a numeric string or Integer.valueOf throws. Zero means no ad.
            if (!rankMenuBean.isEmpty() && Integer.valueOf(rankMenuBean.get(0).adheight) != 0) {
                haveAdWeb = true;
                // The ad view matches the parent width, and its height comes from adheight passed
                // through DimenUtil.dp2px.
                RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.dp2px(getActivity(), Integer.valueOf(rankMenuBean.get(0).adheight)));
                wvAd.setLayoutParams(linearParams);
                adurl = rankMenuBean.get(0).adurl;
                setWebViewInfo(adurl);
                // Closing sets the application-wide rankAdIsHide flag, so onPageFinished keeps the
                // ad hidden on later loads as well.
                tvCloseadweb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MiChatApplication.rankAdIsHide = true;
                        rlAd.setVisibility(View.GONE);
                    }
                });
            } else {
                haveAdWeb = false;
                rlAd.setVisibility(View.GONE);
            }

        }

        // The limit equals the page count, so every rank page is kept alive instead of being
        // rebuilt on swipe.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments));

        // Each initView call adds another listener to the pager; all of them only record the
        // selected position.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //选中,记录当前项
                mCurrentItem = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Builds the tab strip from tiltelist as it stands when called, then binds it to viewPager so
     * tab selection and paging stay in step.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(false); // 非自适应模式
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tiltelist == null ? 0 : tiltelist.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no underline indicator, so only the title colour and scale
                // mark the selected tab.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tiltelist.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.TextColorPrimary360));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.TitleBarTextColorPrimary1));
                // Tapping a title moves the pager to the page with the same index.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Index 0 gets weight 2.0, index 1 gets 1.2, and every later index gets 1.0.
                if (index == 0) {
                    return 2.0f;
                } else if (index == 1) {
                    return 1.2f;
                }
                return 1.0f;
            }
        });
        rankMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(rankMagicIndicator, viewPager);
    }

    /**
     * Resets the error flag, configures the WebView, loads url through MyWebView.loadApi and
     * installs the client whose callbacks decide rlAd visibility.
     */
    public void setWebViewInfo(String url) {
        adIsError = false;
        // A failure while applying settings is printed and ignored, so the page still loads with
        // whatever settings were applied.
        try {
            wvAd.getSettings().setJavaScriptEnabled(true);
            wvAd.getSettings().setDomStorageEnabled(true);
            // 支持viewport
            wvAd.getSettings().setUseWideViewPort(true);
            // 缩放至屏幕的大小
            wvAd.getSettings().setLoadWithOverviewMode(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //5.0以上开启兼容混合模式，https页面可加载http图片等资源，不加载http脚本
                wvAd.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        wvAd.loadApi(url);
        wvAd.setVisibility(View.VISIBLE);
        wvAd.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links without http or https are passed to parseWebViewTag and consumed; web
                // links load again through loadApi in the same view.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    PaseJsonData.parseWebViewTag(url, getContext());
                    return true;
                } else {
                    if (wvAd != null) {
                        wvAd.loadApi(url);
                        return true;
                    }
                }
                // Reached only when wvAd is already null after unbinding, which leaves the WebView
                // to load the link itself.
                return false;
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                // This flag is read by onPageFinished, so a page that failed keeps the ad area
                // hidden; a failed sub-resource does not count.
                if (webResourceRequest.isForMainFrame()) {
                    adIsError = true;
                    if (rlAd != null && isViewPrepare) {
                        rlAd.setVisibility(View.GONE);
                        wvAd.setVisibility(View.GONE);
                    }
                }
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling stops the load of a page with a certificate error.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String title) {
                // The container becomes visible only when the user has not closed the ad and the
                // main frame loaded without error.
                if (rlAd != null && isViewPrepare) {
                    if (!MiChatApplication.rankAdIsHide && !adIsError) {
                        rlAd.setVisibility(View.VISIBLE);
                    } else {
                        rlAd.setVisibility(View.GONE);
                    }
                }
                super.onPageFinished(view, title);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events can still arrive after onDestroyView
        // while the view fields are null.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills the view fields before isViewPrepare turns true, so WebView callbacks
        // never see unbound fields while the flag is set.
        unbinder1 = ButterKnife.bind(this, view);
        isViewPrepare = true;
        KLog.d("onCreateView" + getClass().getName() + "====" + this.toString());
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and clearing isViewPrepare stops the WebView callbacks
        // from using rlAd.
        unbinder1.unbind();
        isViewPrepare = false;
        KLog.d("onDestroyView" + getClass().getName() + "====" + this.toString());
    }
}
