/*
 * Shows a trends page with a tab strip, a ViewPager of child feed fragments and an optional web ad
 * above them, plus a search bar that opens another user's profile by id. The menu entry passed to
 * newInstance drives initView: its adheight decides whether the ad web view is sized and loaded,
 * and each non-null summenu entry yields one tab title and one child fragment. setWebViewInfo
 * loads the ad and installs a WebViewClient whose callbacks show or hide rlAd from adIsError,
 * isViewPrepare and the app-wide trendsAdIsHide flag. HideControl hides the ad's close button
 * three seconds after a pager tap, and an EventBus subscription switches the web cache mode and
 * reloads the ad.
 */
package com.mm.michat.home.ui.fragment;

import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.mm.michat.base.utils.CommonUtils;
import com.mm.michat.base.utils.DimenUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.home.event.IsVisibleToUserEvent;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.SysParamBean;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HallTrendsFragment extends BaseFragment {
    public static final String BUNDLE_TITLE = "title";
    /**
     * Set by an SSL error or a main-frame load error, reset at the start of each setWebViewInfo
     * call, and read by onPageFinished.
     */
    private boolean adIsError;
    private String adurl;

    EditText etSearch;
    ImageView ivClean;
    ImageView ivSearch;
    LinearLayout llSearch;
    MagicIndicator magic;
    private BaseFragmentPagerAdapter pagerAdapter;

    RelativeLayout rlAd;

    TextView tvSearch;
    Unbinder unbinder;

    ViewPager viewPager;

    MyWebView webview;
    public String TAG = getClass().getSimpleName();
    TextView tvCloseadweb = null;
    /**
     * True between onViewCreated and onDestroyView. The web callbacks check it before touching
     * rlAd, because a load can finish after the views are unbound.
     */
    boolean isViewPrepare = false;
    private SysParamBean.MenuBean menuBean = null;
    /**
     * Parallel to fragments: entry i is the tab title for pager page i, and both lists are filled
     * in initView from the same non-null summenu entries.
     */
    private ArrayList<String> tabEntitys = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList();
    /**
     * True only when the menu entry gives an adheight other than 0; page changes and visibility
     * events reload the ad only while it is set.
     */
    private boolean haveAdWeb = false;
    HideControl hideControl = new HideControl();

    /** Hides the ad close button a few seconds after the user last touched the pager. */
    public class HideControl {
        public static final int MSG_HIDE = 1;
        private HideHandler mHideHandler;

        public HideControl() {
            this.mHideHandler = new HideHandler();
        }

        public class HideHandler extends Handler {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                // A null check is needed because the delayed message can arrive after unbind has
                // cleared tvCloseadweb.
                if (message.what == MSG_HIDE && HallTrendsFragment.this.tvCloseadweb != null) {
                    HallTrendsFragment.this.tvCloseadweb.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Posts MSG_HIDE instead of hiding the button directly, so the work runs in handleMessage
         * behind its null check.
         */
        private Runnable hideRunable = new Runnable() {
            @Override
            public void run() {
                HideControl.this.mHideHandler.obtainMessage(MSG_HIDE).sendToTarget();
            }
        };

        /**
         * Runs on each finger lift over the pager. It cancels any pending hide, shows the close
         * button again and schedules the hide 3000 ms later, so the button disappears three
         * seconds after the last lift.
         */
        public void startHideTimer() {
            this.mHideHandler.removeCallbacks(this.hideRunable);
            if (HallTrendsFragment.this.tvCloseadweb.getVisibility() == View.GONE) {
                HallTrendsFragment.this.tvCloseadweb.setVisibility(View.VISIBLE);
            }
            this.mHideHandler.postDelayed(this.hideRunable, 3000L);
        }

        /**
         * Cancels a pending hide without changing visibility; closing the ad calls it so no hide
         * message arrives afterwards.
         */
        public void endHideTimer() {
            if (this.hideRunable != null) {
                this.mHideHandler.removeCallbacks(this.hideRunable);
            }
        }

        public void resetHideTimer() {
            this.mHideHandler.removeCallbacks(this.hideRunable);
            this.mHideHandler.postDelayed(this.hideRunable, 3000L);
        }
    }

    /**
     * Stores the menu entry under the key "title"; initView reads it back with the same literal,
     * so the two must change together.
     */
    public static HallTrendsFragment newInstance(SysParamBean.MenuBean menuBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("title", menuBean);
        HallTrendsFragment hallTrendsFragment = new HallTrendsFragment();
        hallTrendsFragment.setArguments(bundle);
        return hallTrendsFragment;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_hall_trends;
    }

    @Override
    protected void initView() {
        String manHint = getResources().getString(R.string.input_man_id);
        String ladyHint = getResources().getString(R.string.input_lady_id);
        if (UserSession.getUserSex().equals("2")) {
            this.etSearch.setHint(manHint);
        } else {
            this.etSearch.setHint(ladyHint);
        }
        // If no menu entry was stored, everything below is skipped, and the pager never gets an
        // adapter.
        this.menuBean = (SysParamBean.MenuBean) getArguments().getParcelable("title");
        if (this.menuBean != null) {
            // adheight must parse as an integer, otherwise this throws. 0 means no ad. Any other
            // value is a height in dp, e.g. "60" gives a full-width (MATCH_PARENT) web view 60 dp
            // tall.
            if (Integer.valueOf(this.menuBean.adheight).intValue() != 0) {
                this.haveAdWeb = true;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DimenUtil.dp2px(getActivity(), Integer.valueOf(this.menuBean.adheight).intValue()));
                this.webview.setLayoutParams(layoutParams);
                this.adurl = this.menuBean.adurl;
                setWebViewInfo(this.adurl);
                // Closing the ad sets the application-wide trendsAdIsHide flag. From then on, page
                // changes no longer reload the ad, pager taps no longer show the close button, and
                // onPageFinished keeps rlAd hidden.
                this.tvCloseadweb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MiChatApplication.trendsAdIsHide = true;
                        HallTrendsFragment.this.rlAd.setVisibility(View.GONE);
                        HallTrendsFragment.this.hideControl.endHideTimer();
                    }
                });
            } else {
                this.haveAdWeb = false;
                this.rlAd.setVisibility(View.GONE);
            }
            KLog.d("ylol>>>menuBean.summenu = " + (this.menuBean.summenu == null ? 0 : this.menuBean.summenu.size()));
            if (this.menuBean.summenu != null && this.menuBean.summenu.size() != 0) {
                this.tabEntitys.clear();
                this.fragments.clear();
                // Null entries are skipped, so the tab count equals the number of non-null
                // entries. Each page gets its summenu index and type, and a type containing "grid"
                // picks the waterfall fragment: a type such as "newgrid" gives
                // TrendWaterfallFragment, while "list" gives TrendListFragment.
                for (int index = 0; index < this.menuBean.summenu.size(); index++) {
                    SysParamBean.MenuBean.SumMenu sumMenu = this.menuBean.summenu.get(index);
                    if (sumMenu != null) {
                        this.tabEntitys.add(StringUtil.show(sumMenu.name));
                        String type = sumMenu.type;
                        this.fragments.add(type.contains("grid") ? TrendWaterfallFragment.newInstance(type, index) : TrendListFragment.newInstance(type, index));
                    }
                }
                // With exactly one summenu entry the tab strip is hidden, but the indicator is
                // still built and bound.
                this.magic.setVisibility(this.menuBean.summenu.size() != 1 ? View.VISIBLE : View.GONE);
                initMagicIndicator();
            }
            // The adapter is built even when summenu is null or empty; it then pages over the
            // fragments list as it already stands.
            this.pagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), this.fragments);
            // Keeps up to four pages on each side of the current one, so with five tabs or fewer
            // no child fragment is destroyed by swiping.
            this.viewPager.setOffscreenPageLimit(4);
            this.viewPager.setAdapter(this.pagerAdapter);
            this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    if (!MiChatApplication.trendsAdIsHide && HallTrendsFragment.this.haveAdWeb) {
                        HallTrendsFragment.this.setWebViewInfo(HallTrendsFragment.this.adurl);
                    }
                }
            });
            this.viewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    int action = motionEvent.getAction();
                    // Only ACTION_UP shows the close button and restarts the hide countdown.
                    // Returning false lets the pager still handle the touch for swiping.
                    if (action != MotionEvent.ACTION_DOWN && action == MotionEvent.ACTION_UP && !MiChatApplication.trendsAdIsHide) {
                        HallTrendsFragment.this.hideControl.startHideTimer();
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Builds the tab strip from tabEntitys and links it to viewPager, so it needs both to be
     * ready; initView fills tabEntitys first.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return HallTrendsFragment.this.tabEntitys == null ? 0 : HallTrendsFragment.this.tabEntitys.size();
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                if (index == 0) {
                    return 2.0f;
                }
                return index == 1 ? 1.2f : 1.0f;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setText(HallTrendsFragment.this.tabEntitys.get(index));
                scaleTransitionPagerTitleView.setTextSize(22.0f);
                scaleTransitionPagerTitleView.setNormalColor(HallTrendsFragment.this.getResources().getColor(R.color.TextColorPrimary360));
                scaleTransitionPagerTitleView.setSelectedColor(HallTrendsFragment.this.getResources().getColor(R.color.TitleBarTextColorPrimary1));
                // Tapping a title moves the pager to that page, and the strip follows through the
                // binding made at the end of this method.
                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HallTrendsFragment.this.viewPager.setCurrentItem(index);
                    }
                });
                return scaleTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a line of fixed width: here 10 dp wide and 4 dp tall, with 3
                // dp rounded corners, in colorPrimary.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 4.0d));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 10.0d));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3.0d));
                linePagerIndicator.setColors(HallTrendsFragment.this.getActivity().getResources().getColor(R.color.colorPrimary));
                return linePagerIndicator;
            }
        });
        this.magic.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the highlighted
        // title follows swipes.
        ViewPagerHelper.bind(this.magic, this.viewPager);
    }

    /**
     * Click target for the three views wired in the binding class. The search icon toggles the
     * search bar and hides the keyboard only when it closes. The search text opens the profile for
     * the trimmed input, so "  123 " becomes "123". When StringUtil.isEmpty rejects the trimmed
     * text, a toast is shown instead.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_clean) {
            this.etSearch.setText("");
        } else if (id == R.id.iv_search) {
            if (this.llSearch.getVisibility() == View.GONE) {
                this.llSearch.setVisibility(View.VISIBLE);
                return;
            }
            CommonUtils.hideSoftInput(this.etSearch);
            this.llSearch.setVisibility(View.GONE);
        } else if (id == R.id.tv_search) {
            String trim = this.etSearch.getText().toString().trim();
            if (!StringUtil.isEmpty(trim)) {
                HomeIntentManager.navToOtherUserInfoActivity(trim, getContext(), null);
            } else {
                ToastUtil.showLongToastCenter(getActivity(), getResources().getString(R.string.input_e));
            }
        }
    }

    /**
     * Each call resets adIsError, applies the web settings, starts loading adurl and installs a
     * new WebViewClient in place of the previous one. initView, page changes and position-0
     * visibility events all call it.
     */
    public void setWebViewInfo(String adurl) {
        // Cleared first, so an error from an earlier load cannot keep a later successful load
        // hidden.
        this.adIsError = false;
        // A failure while applying settings is only logged, so the load below still goes ahead.
        try {
            this.webview.getSettings().setJavaScriptEnabled(true);
            this.webview.getSettings().setDomStorageEnabled(true);
            this.webview.getSettings().setUseWideViewPort(true);
            this.webview.getSettings().setLoadWithOverviewMode(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The setter exists only from API 21, hence the version check.
                this.webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Needed because a main-frame error during an earlier load sets the web view to GONE.
        this.webview.setVisibility(View.VISIBLE);
        this.webview.loadApi(adurl);
        this.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling refuses the page with the certificate error. The flag makes
                // onPageFinished keep rlAd hidden if it runs for this load.
                HallTrendsFragment.this.adIsError = true;
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // http and https links load in the same web view through loadApi. Both branches
                // return true, so the WebView never navigates on its own.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    if (HallTrendsFragment.this.webview != null) {
                        HallTrendsFragment.this.webview.loadApi(url);
                    }
                    return true;
                }
                // Non-http links are app-internal tags handled natively
                PaseJsonData.parseWebViewTag(url, HallTrendsFragment.this.getContext());
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // rlAd is null after unbind and isViewPrepare is false after onDestroyView, so a
                // load that finishes after the view is gone changes nothing. Otherwise the ad
                // shows only if the user has not closed it and this load flagged no error.
                if (HallTrendsFragment.this.rlAd != null && HallTrendsFragment.this.isViewPrepare) {
                    if (!MiChatApplication.trendsAdIsHide && !HallTrendsFragment.this.adIsError) {
                        HallTrendsFragment.this.rlAd.setVisibility(View.VISIBLE);
                    } else {
                        HallTrendsFragment.this.rlAd.setVisibility(View.GONE);
                    }
                }
                super.onPageFinished(webView, url);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                // This overload is called only on API 23 and later, and also for failed
                // sub-resources; only a failed page hides the ad.
                Log.i(HallTrendsFragment.this.TAG, "onReceivedError error =  desrc = " + webResourceError.toString());
                if (webResourceRequest.isForMainFrame()) {
                    HallTrendsFragment.this.adIsError = true;
                    if (HallTrendsFragment.this.rlAd != null && HallTrendsFragment.this.isViewPrepare) {
                        HallTrendsFragment.this.rlAd.setVisibility(View.GONE);
                        // Both the container and the web view are hidden; the next setWebViewInfo
                        // call makes the web view visible again.
                        HallTrendsFragment.this.webview.setVisibility(View.GONE);
                    }
                }
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.isViewPrepare = true;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        // Fills the view fields right after the base class inflates the view, and keeps the
        // Unbinder for onDestroyView.
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields and removes the click listeners. Clearing isViewPrepare
        // also makes web callbacks that are still pending leave rlAd alone.
        this.unbinder.unbind();
        this.isViewPrepare = false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The registration lasts from onCreate to onDestroy, longer than the view, so onEventBus
        // can run while the views are unbound; that is why it checks webview for null.
        EventBus.getDefault().register(this);
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(IsVisibleToUserEvent isVisibleToUserEvent) {
        // From API 18 on, the event is ignored while the fragment is detached or hidden; below
        // that level it is handled in any state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) {
            return;
        }
        if (isVisibleToUserEvent != null) {
            // Position 0 uses cache mode LOAD_DEFAULT and reloads the ad. Any other position
            // switches to LOAD_CACHE_ONLY.
            if (isVisibleToUserEvent.getPosition() == 0 && this.webview != null) {
                this.webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                if (this.haveAdWeb) {
                    setWebViewInfo(this.adurl);
                }
                return;
            }
            if (this.webview != null) {
                this.webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
            }
        }
    }
}
