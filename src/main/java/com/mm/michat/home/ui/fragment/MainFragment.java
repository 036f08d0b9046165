/*
 * Hosts a row of swipeable tabs, each a child fragment built from the NearlistBean list passed to
 * newInstance, along with a banner image, a search bar that opens a user's profile by number, and
 * an optional HTML ad strip above the pager. Tab titles, keys and fragments are collected in one
 * loop so that index i matches across all three lists and the MagicIndicator bound to the
 * ViewPager. The ad strip is shown or hidden by several flags that must agree: haveAdWeb,
 * NoticePerssionIsOk, adIsError, and the app-wide MiChatApplication.recommenAdIsHide and
 * isappcheck. EventBus messages drive slide animations of the banner and pager and switch the ad
 * web view's cache mode. isViewPrepare is true only between onViewCreated and onDestroyView, and
 * the event and web callbacks check it before touching views.
 */
package com.mm.michat.home.ui.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mm.framework.base.BaseFragment;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.ui.widget.BaseFragmentPagerAdapter;
import com.mm.michat.base.ui.widget.MyWebView;
import com.mm.michat.base.ui.widget.ScaleTransitionPagerTitleView;
import com.mm.michat.base.utils.DimenUtil;
import com.mm.michat.base.utils.IntentUtil;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.home.event.HideSearchBoxEvent;
import com.mm.michat.home.event.IsVisibleToUserEvent;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.SysParamBean;
import com.umeng.analytics.MobclickAgent;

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

/**
 * 推荐广告
 * 派对相亲组合界面
 */
public class MainFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Argument key under which newInstance stores the tab list and initView reads it back.
     */
    public final static String BUNDLE_TITLE = "title";
    @BindView(R.id.main_magicIndicator)
    MagicIndicator mainMagicIndicator;
    @BindView(R.id.notice_layout)
    RelativeLayout notice_layout;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.singletitle)
    TextView singletitle;
    @BindView(R.id.vp_nearby_content)
    public ViewPager viewPager;
    @BindView(R.id.tv_persionhint)
    TextView tvPersionhint;

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_clean)
    ImageView ivClean;

    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;

    @BindView(R.id.wv_ad)
    MyWebView wvAd;
    @BindView(R.id.goto_setting)
    RoundButton gotoSetting;
    @BindView(R.id.tv_closeadweb)
    TextView tvCloseadweb;

    /**
     * Last text read from the search box, by either the IME search action or tv_search, and passed
     * as the user number to navToOtherUserInfoActivity.
     */
    private String searchUsernum;
    BaseFragmentPagerAdapter adapter;
    /**
     * Reset to false by each setWebViewInfo call and set by a main-frame load error, so
     * onPageFinished knows to keep the ad strip hidden.
     */
    boolean adIsError = false;
    //是否有权限
    boolean NoticePerssionIsOk = true;
    // 是否有广告
    boolean haveAdWeb = false;
    /**
     * mainadurl of the first tab entry, reloaded by setWebViewInfo when the first tab becomes
     * visible again or after the notice buttons are tapped.
     */
    private String adurl;
    /**
     * Set in onViewCreated and cleared in onDestroyView after ButterKnife unbinds, so late
     * callbacks can tell whether the bound views are still usable.
     */
    boolean isViewPrepare = false;
    /**
     * fragments, tiltelist and keylist are filled together in initView, so entry i of each
     * describes the same page.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tiltelist = new ArrayList<>();
    private List<String> keylist = new ArrayList<>();
    /**
     * Replaced in initView by the argument list, which may be null; initView checks for that
     * before building tabs.
     */
    List<SysParamBean.NearlistBean> nearlistBeanList = new ArrayList<>();
    /**
     * initView reads only banner from this; a null banner hides iv and clears the static banner
     * flag.
     */
    public SysParamBean sysParamBean = new SysParamBean();
    Unbinder unbinder;
    /**
     * Static, so it is shared by every instance; iv is only made visible again while this is true,
     * and nothing here sets it back to true.
     */
    public static boolean banner = true;

    /**
     * Stores the list in the fragment arguments so that it is restored along with the fragment
     * when the framework recreates it.
     */
    public static MainFragment newInstance(ArrayList<SysParamBean.NearlistBean> nearlistBeanList) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(BUNDLE_TITLE, nearlistBeanList);
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView() {
        nearlistBeanList = getArguments().getParcelableArrayList(BUNDLE_TITLE);
        // 设置搜索框的提示语
        String manid = getResources().getString(R.string.input_man_id);
        String ladyid = getResources().getString(R.string.input_lady_id);
        // A user sex of "2" gets the input_man_id hint; any other value gets input_lady_id.
        if (UserSession.getUserSex().equals("2")) {
            etSearch.setHint(manid);
        } else {
            etSearch.setHint(ladyid);
        }
        if (nearlistBeanList != null) {
            if (nearlistBeanList.size() != 0) {
                for (int i = 0; i < nearlistBeanList.size(); i++) {
                    SysParamBean.NearlistBean bean = nearlistBeanList.get(i);
                    if (bean != null) {
                        tiltelist.add(bean.title);
                        keylist.add(bean.key);
                        // A key of "web" makes a PartyFragment page; any other key makes a
                        // RecommendsFragment with the bean's list position. For example, keys [a,
                        // web, b] give Recommends(0), Party, Recommends(2).
                        if (bean.key.equals("web")) {
                            fragments.add(PartyFragment.newInstance(bean));
                        } else {
                            fragments.add(RecommendsFragment.newInstance(bean, i));
                        }
                    }
                }
                // The tab indicator replaces the single title only when the list has entries; an
                // empty list leaves singletitle in its layout state.
                singletitle.setVisibility(View.GONE);
                mainMagicIndicator.setVisibility(View.VISIBLE);
                initMagicIndicator();
            }
            // h5广告页面
            if (nearlistBeanList.size() != 0 && StringUtil.parseInteger(nearlistBeanList.get(0).adheight, -1) != 0) {
                haveAdWeb = true;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        DimenUtil.dp2px(getActivity(), StringUtil.parseInteger(nearlistBeanList.get(0).adheight, 0)));
                wvAd.setLayoutParams(layoutParams);
                adurl = nearlistBeanList.get(0).mainadurl;
                if (NoticePerssionIsOk) {
                    setWebViewInfo(adurl);
                }
                tvCloseadweb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing sets the app-wide hide flag, so touches on the pager no longer
                        // bring back the close label and onPageFinished keeps the strip hidden,
                        // then cancels any pending hide message.
                        MiChatApplication.recommenAdIsHide = true;
                        rlAd.setVisibility(View.GONE);
                        hideControl.endHideTimer();
                    }
                });
                if (haveAdWeb) {
                    setWebViewInfo(adurl);
                }
                // An isappcheck value of "1" turns the ad off even though setWebViewInfo has
                // already started loading it.
                if (MiChatApplication.isappcheck.equals("1")) {
                    haveAdWeb = false;
                    rlAd.setVisibility(View.GONE);
                }
            } else {
                // 高度为0，说明没有广告
                haveAdWeb = false;
                // Reached for an empty list as well as for an adheight of 0.
                rlAd.setVisibility(View.GONE);
            }
        }

        if (sysParamBean.banner != null) {
            if (!StringUtil.isEmpty(sysParamBean.banner.img)) {
                KLog.d("tlol>>>sysParamBean.banner.img=" + sysParamBean.banner.img);
                // Low priority, no animation, memory cache skipped, every variant cached on disk,
                // and head_default shown if the load fails. A banner whose img is empty keeps iv
                // visible with no image loaded.
                RequestOptions mLoadHeadOptions = new RequestOptions().priority(Priority.LOW).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.head_default);
                GlideUtils.loadImageViewOptions(getActivity(), sysParamBean.banner.img, mLoadHeadOptions, iv);
            }
        } else {
            iv.setVisibility(View.GONE);
            banner = false;
        }

        // The title and the banner both open the same list screen with the same arguments, unless
        // isappcheck is "1".
        singletitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MiChatApplication.isappcheck.equals("1")) {
                    HomeIntentManager.navToXqListActivity(getContext(), 159357456, 0);
                }
            }
        });
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MiChatApplication.isappcheck.equals("1")) {
                    HomeIntentManager.navToXqListActivity(getContext(), 159357456, 0);
                }
            }
        });
        etSearch.clearFocus();
        ivSearch.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        ivClean.setOnClickListener(this);
        gotoSetting.setOnClickListener(this);
        tvPersionhint.setOnClickListener(this);
        // The phone input class gives a numeric phone keypad, matching the numeric user ids
        // searched for.
        etSearch.setInputType(InputType.TYPE_CLASS_PHONE);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed (returning true); it hides the keyboard
                // and opens the profile for non-empty text. Other actions return false so the
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive())
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    searchUsernum = etSearch.getText().toString();
                    if (!TextUtils.isEmpty(searchUsernum)) {
                        HomeIntentManager.navToOtherUserInfoActivity(searchUsernum,getContext(),null);
                    }
                    return true;
                }

                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the box holds text.
                if (TextUtils.isEmpty(etSearch.getText())) {
                    ivClean.setVisibility(View.GONE);
                } else {
                    ivClean.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);
        // Keeps four pages on each side of the current one alive rather than destroying them as
        // the user swipes.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each finger lift on the pager shows the ad's close label and restarts its 3-second hide
        // timer unless the ad was closed. Returning false leaves the swipe to the ViewPager.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (!MiChatApplication.recommenAdIsHide) {
                            hideControl.startHideTimer();
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * The Handler inside is created without a Looper argument, so it uses the looper of the thread
     * that constructs this fragment.
     */
    HideControl hideControl = new HideControl();

    /**
     * Shows the ad close label and hides it again after 3000 ms. Each start first removes the
     * pending runnable, so only the most recent touch counts.
     */
    public class HideControl {
        public static final int MSG_HIDE = 1;
        private HideHandler mHideHandler = new HideHandler();

        private Runnable hideRunable = new Runnable() {
            public void run() {
                // The runnable does not hide the label itself; it sends MSG_HIDE, which
                // handleMessage acts on.
                mHideHandler.obtainMessage(MSG_HIDE).sendToTarget();
            }
        };

        public class HideHandler extends Handler {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == MSG_HIDE) {
                    // The views may have been unbound by the time a delayed message arrives, hence
                    // the null check.
                    if (tvCloseadweb != null)
                        tvCloseadweb.setVisibility(View.GONE);
                }
            }

        }

        /**
         * Example: a touch at 0 s shows the label, and another at 2 s cancels the first timer and
         * reposts, so the label hides at 5 s.
         */
        public void startHideTimer() {
            mHideHandler.removeCallbacks(hideRunable);
            if (tvCloseadweb.getVisibility() == View.GONE) {
                tvCloseadweb.setVisibility(View.VISIBLE);
            }
            mHideHandler.postDelayed(hideRunable, 3000);
        }

        /**
         * Cancels the pending hide without changing the label's visibility.
         */
        public void endHideTimer() {
            if (hideRunable != null)
                mHideHandler.removeCallbacks(hideRunable);
        }

        /**
         * Restarts the 3000 ms delay without making the label visible first.
         */
        public void resetHideTimer() {
            mHideHandler.removeCallbacks(hideRunable);
            mHideHandler.postDelayed(hideRunable, 3000);

        }

    }

    /**
     * Captured once, on the first hide, as minus the banner height. The pager then moves by that
     * value plus 10 px; a 300 px banner gives -300, so the pager slides from 0 to -290.
     */
    private float curTranslation;
    /**
     * Stops later hides from recapturing the banner height after iv has changed size or been set
     * to GONE.
     */
    boolean isFirstHide = true;
    /**
     * Direction of the last slide: true after showViews, false after a hide animation. The "0"
     * event uses it to toggle.
     */
    boolean isShow = true;

    /**
     * When xiuzheng is set, this call only clears it and does not animate. Otherwise the banner
     * slides a fixed 500 px up whatever its height, and the pager slides by curTranslation + 10,
     * both over 1000 ms.
     */
    private void hideViews() {
        if (xiuzheng) {
            xiuzheng = false;
        } else {
            if (isFirstHide) {
                curTranslation = -iv.getHeight();
                isFirstHide = false;
            }
            isShow = false;
            ObjectAnimator hideBanner = ObjectAnimator.ofFloat(iv, "translationY", 0, -500).setDuration(1000);
            hideBanner.start();
            ObjectAnimator hideVp = ObjectAnimator.ofFloat(viewPager, "translationY", 0, curTranslation + 10).setDuration(1000);
            hideVp.start();
        }
    }

    private void showViews() {
        isShow = true;
        // Reverses hideViews. If no hide has happened yet, curTranslation is 0, so the pager eases
        // from 10 px down to 0.
        ObjectAnimator showBanner = ObjectAnimator.ofFloat(iv, "translationY", -500, 0).setDuration(1000);
        showBanner.start();
        ObjectAnimator showVp = ObjectAnimator.ofFloat(viewPager, "translationY", curTranslation + 10, 0).setDuration(1000);
        showVp.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(HideSearchBoxEvent hideSearchBoxEvent) {
        // On API 18 and later, events are dropped while the fragment is detached or hidden; older
        // versions skip this check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) {
            return;
        }
        if (hideSearchBoxEvent != null && isViewPrepare) {
            // This local shadows the isShow field, which is why the toggle below reads
            // this.isShow.
            String isShow = hideSearchBoxEvent.getIsShow();
            switch (isShow) {
                // "0" acts only while the search bar is open: it closes the bar, restores the
                // banner if one exists, and toggles the slide. "1" always hides, "2" always shows,
                // and any other value does nothing.
                case "0":
                    KLog.d("tlol>>>hideSearchBoxEvent=0");
                    if (llSearch.getVisibility() == View.VISIBLE) {
                        llSearch.setVisibility(View.GONE);
                        if (banner) {
                            iv.setVisibility(View.VISIBLE);
                        }

                        if (this.isShow) {
                            hideViews();
                        } else {
                            showViews();
                        }
                    }
                    break;
                case "1":
                    hideViews();
                    break;
                case "2":
                    showViews();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(IsVisibleToUserEvent isVisibleToUserEvent) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) {
            return;
        }
        if (isVisibleToUserEvent != null) {
            int position = isVisibleToUserEvent.getPosition();
            if (position == 1) {
                if (NoticePerssionIsOk) {
                    if (wvAd != null) {
                        wvAd.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                        if (haveAdWeb)
                            setWebViewInfo(adurl);
                    }
                }
            } else {
                if (wvAd != null)
                    wvAd.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
                return;
            }
        }
    }

    /**
     * Set when the search bar is opened while the views are slid away; the next hideViews call
     * consumes it and skips one hide.
     */
    boolean xiuzheng = false;

    private void initMagicIndicator() {
        // Adjust mode off lets the titles keep their own widths and scroll instead of being
        // stretched to fill the bar. getCount reads tiltelist on each call, so it reflects the
        // list as filled by initView.
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tiltelist == null ? 0 : tiltelist.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tiltelist.get(index));
                simplePagerTitleView.setTextSize(22);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.TextColorPrimary360));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.TitleBarTextColorPrimary1));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the captured title position, which equals the page position
                        // because titles and fragments were added together.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a line of the fixed 10 dp width given here, 4 dp high with a
                // 3 dp corner radius.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(getActivity().getResources().getColor(R.color.colorPrimary));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int i) {
                // Weights are 2.0 for the first title, 1.2 for the second and 1.0 for every other.
                if (i == 0) {
                    return 2.0f;
                } else if (i == 1) {
                    return 1.2f;
                }
                return 1.0f;
            }
        });
        mainMagicIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow the pager's scroll and selection.
        ViewPagerHelper.bind(mainMagicIndicator, viewPager);
    }

    /**
     * 加载webView
     *
     * @param adurl
     */
    public void setWebViewInfo(final String adurl) {
        // Clears adIsError, enables JavaScript, DOM storage and wide-viewport layout, and on
        // Lollipop and later allows mixed content in compatibility mode. A failure in any of these
        // is printed and the load goes ahead anyway. The strip is made visible unless isappcheck
        // is "1", and the client set below reports finish and error for the page. The parameter
        // shadows the adurl field.
        KLog.d("tlol>>>ad>web>111");
        adIsError = false;
        try {
            wvAd.getSettings().setJavaScriptEnabled(true);
            wvAd.getSettings().setDomStorageEnabled(true);
            wvAd.getSettings().setUseWideViewPort(true);
            wvAd.getSettings().setLoadWithOverviewMode(true);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                wvAd.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        wvAd.loadApi(adurl);
        if (!MiChatApplication.isappcheck.equals("1")) {
            wvAd.setVisibility(View.VISIBLE);
            rlAd.setVisibility(View.VISIBLE);
        }
        wvAd.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links are loaded into the ad view through loadApi and consumed
                // by returning true. Any other scheme goes to parseWebViewTag and is consumed by
                // returning true.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // The view may already be unbound when a navigation arrives.
                    if (wvAd != null) {
                        wvAd.loadApi(url);
                    }
                    return true;
                } else {
                    PaseJsonData.parseWebViewTag(url, getContext());
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The strip stays hidden if the user closed the ad or the main page failed;
                // otherwise it is shown, unless isappcheck is "1".
                if (rlAd != null && isViewPrepare) {
                    if (MiChatApplication.recommenAdIsHide || adIsError) {
                        rlAd.setVisibility(View.GONE);
                    } else {
                        if (!MiChatApplication.isappcheck.equals("1"))
                            rlAd.setVisibility(View.VISIBLE);
                    }

                }

                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failed page counts. The flag is set even when the view is gone, so a
                // later onPageFinished for the same load keeps the ad hidden.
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
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the request, so that page does not load over an
                // unverified connection.
                handler.cancel();
            }
        });
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Set before the super call so that anything triggered from there already sees the view as
        // ready.
        isViewPrepare = true;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, from onCreate to onDestroy, so events can
        // arrive while no view exists; the handlers' checks cover that case.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking is keyed by the simple class name and paired with onPageEnd in onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the inflated view; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        KLog.d("onCreateView" + this.getClass().getName() + "====" + toString());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound first, then isViewPrepare is cleared so pending callbacks stop using
        // them.
        unbinder.unbind();
        isViewPrepare = false;
        KLog.d("onDestroyView" + this.getClass().getName() + "====" + toString());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // iv_search toggles the search bar. Opening it hides the banner, and sets xiuzheng if the
        // views are slid away. Closing it hides the keyboard and brings back the banner only when
        // the static banner flag is still true.
        switch (v.getId()) {
            case R.id.iv_search:
                if (llSearch.getVisibility() == View.GONE) {
                    if (!isShow) {
                        xiuzheng = true;
                        llSearch.setVisibility(View.VISIBLE);
                        iv.setVisibility(View.GONE);
                    } else {
                        llSearch.setVisibility(View.VISIBLE);
                        iv.setVisibility(View.GONE);
                    }
                } else {
                    InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                    llSearch.setVisibility(View.GONE);
                    if (banner)
                        iv.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_clean:
                // The first tap clears the text; a tap while the box is already empty closes the
                // search bar the same way iv_search does.
                if (!StringUtil.isEmpty(etSearch.getText())) {
                    etSearch.setText("");
                } else {
                    InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                    llSearch.setVisibility(View.GONE);
                    if (banner)
                        iv.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.goto_setting:
                // Opens the floating-window settings, hides the notice, treats permission as
                // granted without checking it, and reloads the ad if there is one.
                IntentUtil.floatWindowSettingIntent(getContext());
                notice_layout.setVisibility(View.GONE);
                NoticePerssionIsOk = true;
                if (haveAdWeb)
                    setWebViewInfo(adurl);
                break;
            case R.id.tv_persionhint:
                // Opens the helps_url saved in the sys_setting preferences when present, then
                // handles the notice the same way goto_setting does.
                String settingSaveStr = new SPUtil("sys_setting").getString("helps_url", "");
                if (!StringUtil.isEmpty(settingSaveStr)) {
                    PaseJsonData.parseWebViewTag(settingSaveStr, getContext());
                }
                notice_layout.setVisibility(View.GONE);
                NoticePerssionIsOk = true;
                if (haveAdWeb)
                    setWebViewInfo(adurl);
                break;
            case R.id.tv_search:
                // Same lookup as the IME search action, except that empty input shows a toast
                // instead of doing nothing.
                searchUsernum = etSearch.getText().toString();
                if (!StringUtil.isEmpty(searchUsernum)) {
                    HomeIntentManager.navToOtherUserInfoActivity(searchUsernum,getContext(),null);
                } else {
                    ToastUtil.showLongToastCenter(getActivity(), getResources().getString(R.string.input_e));
                }
                break;
        }
    }


}
