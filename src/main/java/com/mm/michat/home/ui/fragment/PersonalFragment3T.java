/*
 * Shows the signed-in user's own profile page: avatar, ID, nickname, gender badge, star, VIP and
 * level icons, follow count, three server-driven menu lists and a carousel banner. initData fills
 * it from a JSON string cached in shared preferences. It runs on lazy fetch and on two refresh
 * events. setUserVisibleHint fetches a fresh bean from the network each time the page becomes
 * visible. Both paths end in setdata. Menu taps clear a stored hint, post a HideReadDot event and
 * route the item url onward. A fetched bean with an upgrade image triggers showLevel's full-screen
 * GIF popup.
 */
package com.mm.michat.home.ui.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.Animatable2Compat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.app.event.FaceAuthOkEvent;
import com.mm.michat.base.utils.CheckValidUtil;
import com.mm.michat.base.utils.ClipboardManagerUtils;
import com.mm.michat.base.utils.CommonUtils;
import com.mm.michat.base.utils.Config;
import com.mm.michat.base.utils.DimenUtil;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.common.widget.CircleImageView;
import com.mm.michat.common.widget.CustomPopWindow;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.common.widget.MZbanner.holder.MZHolderCreator;
import com.mm.michat.common.widget.MZbanner.holder.MZViewHolder;
import com.mm.michat.home.event.RefreshMySelfInfoEvent;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.home.ui.activity.LockSelfAccountDialog;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.adapter.BoxmenuAdapter;
import com.mm.michat.personal.adapter.LinemenuAdapter;
import com.mm.michat.personal.entity.PersonalHintTime;
import com.mm.michat.personal.entity.PersonalListBean;
import com.mm.michat.personal.entity.UpgradeInfo;
import com.mm.michat.personal.service.SettingService;
import com.mm.michat.personal.utils.manager.UserIntentManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Both lifecycle pairs matter: EventBus registration runs from onCreate to onDestroy, while the
 * ButterKnife views exist only from onCreateView to onDestroyView, so event handlers can arrive
 * while no view is bound.
 */
public class PersonalFragment3T extends MichatBaseFragment {
    /**
     * Star image; setdata fills it only when the user's sex is "2" and hides it for any other
     * value.
     */
    @BindView(R.id.startimg_s)
    ImageView startimg;
    @BindView(R.id.civ_userhead_s)
    CircleImageView civUserhead_s;
    @BindView(R.id.tv_usernum_s)
    TextView tvUsernum_s;
    @BindView(R.id.tv_nickname_s)
    TextView tvNickname_s;

    @BindView(R.id.tv_head_state)
    TextView tv_head_state;

    /**
     * This ImageView receives the gender icon in setdata, while the RelativeLayout below receives
     * the matching coloured circle background.
     */
    @BindView(R.id.xingbie_s)
    ImageView xingbietu;
    @BindView(R.id.xingbietu_s)
    RelativeLayout xingbie;

    @BindView(R.id.guanzhunum_s)
    TextView guanzhunum;

    @BindView(R.id.rlv_boxmenu)
    RecyclerView rlvBoxmenu;
    @BindView(R.id.rl_boxmenu)
    RelativeLayout rlBoxmenu;

    @BindView(R.id.rlv_linemenu)
    RecyclerView rlvLinemenu;

    @BindView(R.id.rlv_linemenu2)
    RecyclerView rlvLinemenu2;
    @BindView(R.id.rl_linemenu2)
    RelativeLayout rlLinemenu2;

    @BindView(R.id.adbanner)
    MZBannerView adbanner;


    @BindView(R.id.iv_level)
    ImageView iv_level;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;


    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are usable only
     * between those two calls.
     */
    Unbinder unbinder;

    BoxmenuAdapter boxmenuAdapter;
    LinemenuAdapter linemenuAdapter;
    LinemenuAdapter linemenuAdapter2;
    /**
     * Last bean loaded, from the cache or the network; the copy button reads usernum from it and
     * does nothing while it is null.
     */
    PersonalListBean personalList;

    /**
     * Created with the fragment, so the visibility fetch and showupLevel can use it without a null
     * check depending on view state.
     */
    SettingService settingService = new SettingService();

    /**
     * The three lists start empty and are handed to the adapters in initView; setdata later points
     * these fields at the bean's lists, and the click handlers read url, name, right_name and
     * right_url from these fields by position.
     */
    List<PersonalListBean.BoxmenuBean> boxmenuBeanList = new ArrayList<>();
    List<PersonalListBean.LinemenuBean> linemenuBeanList = new ArrayList<>();
    List<PersonalListBean.LinemenuBean> linemenuBeanList2 = new ArrayList<>();


    /**
     * Upgrade popup built by showLevel; null until the first upgrade is shown, so every dismiss
     * path checks for null and isShowing first.
     */
    private CustomPopWindow levelWindow;
    /**
     * Pages given to the banner; the page click handler indexes into this list, and setdata
     * replaces it only when the bean carries a non-empty carousel.
     */
    private List<PersonalListBean.CarouselContent> bannerlist = new ArrayList<>();




    public static PersonalFragment3T newInstance() {
        return new PersonalFragment3T();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_personal3a;
    }
    View root;
    /**
     * Wires the three menu RecyclerViews with layout managers that refuse to scroll, so each list
     * lays out all its rows and any scrolling is left to the enclosing layout.
     */
    @Override
    protected void initView() {
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getContext(), LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        LinearLayoutManagerWrapper layoutManager2 = new LinearLayoutManagerWrapper(getContext(), LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }

        };

        // Three spans per row, so for example seven box items lay out as rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),3){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // The adapters start on the empty backing lists; setdata supplies the real items later
        // through addList.
        boxmenuAdapter = new BoxmenuAdapter(boxmenuBeanList,getContext());
        linemenuAdapter = new LinemenuAdapter(linemenuBeanList,getContext());
        linemenuAdapter2 = new LinemenuAdapter(linemenuBeanList2,getContext());

        rlvBoxmenu.setAdapter(boxmenuAdapter);
        rlvLinemenu.setAdapter(linemenuAdapter);
        rlvLinemenu2.setAdapter(linemenuAdapter2);

        rlvBoxmenu.setLayoutManager(gridLayoutManager);
        rlvLinemenu.setLayoutManager(layoutManager);
        rlvLinemenu2.setLayoutManager(layoutManager2);

        // Must run after the adapters exist, because initEvent attaches click listeners to them.
        initEvent();
    }

    /**
     * Attaches one click listener per menu list plus the banner page click; the three menu
     * listeners share the same pattern of clearing a hint, then navigating and posting
     * HideReadDot.
     */
    private void initEvent() {
        BoxmenuAdapter.OnItemClickListener boxclick = new BoxmenuAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Negative positions, such as RecyclerView's NO_POSITION of -1, are ignored.
                if (position < 0) {
                    return;
                }

                // Records that this item's hint was clicked; only filled and updated when the item
                // has a hint.
                PersonalHintTime personalBean = new PersonalHintTime();
                PersonalListBean.BoxmenuBean boxmenuBean = boxmenuAdapter.getItem(position);
                KLog.d("ylol>>>boxmenuBean = " + boxmenuBean.toString());

                // Box items clear their hint only when the hint is non-empty and the url has no
                // "web" substring. The tail is everything after the first comma: "red,1500" gives
                // "1500"; with no comma indexOf is -1, so the whole hint is taken.
                if (!StringUtil.isEmpty(boxmenuBean.hint)&&!boxmenuBean.url.contains("web")) {
                    personalBean.type = boxmenuBean.id;
                    String con_str = boxmenuBean.hint.substring(boxmenuBean.hint.indexOf(",") + 1, boxmenuBean.hint.length());
                    // This one known text tail is not a number, so time is left unset for it, as
                    // it is for any other tail that does not parse as an integer.
                    if(!con_str.equals("text:认证成功赚钱更容易")){
                        try {
                            // A tail such as "1500" becomes time 1500; a non-numeric tail is
                            // caught and time keeps its default.
                            personalBean.time =Integer.valueOf(con_str);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    personalBean.isClick = true;
                    personalBean.update();
                    // Hides the dot in the adapter only after the click record has been updated.
                    boxmenuAdapter.hideHint(position);

                }


                // Item fields come from boxmenuBeanList, the list setdata last assigned, rather
                // than from the adapter item read above.
                String url = boxmenuBeanList.get(position).url;
                String title = boxmenuBeanList.get(position).name;
                String righttitle = boxmenuBeanList.get(position).right_name;
                String righturl = boxmenuBeanList.get(position).right_url;
                KLog.d("tlol>>>seeMe>>>temp="+url);
                KLog.d("tlol>>>seeMe>>>title="+title);
                KLog.d("tlol>>>seeMe>>>righttitle="+righttitle);
                KLog.d("tlol>>>seeMe>>>righturl="+righturl);

                // Posted before navigation so the personal tab's unread dot is hidden even if the
                // next screen takes over at once.
                EventBus.getDefault().post(new RefreshUnReadEvent.HideReadDot(true, MiChatApplication.PERSONALP));
                // The isIntermal result of the url is passed as the flag, with the item's title
                // and its right-side title and url.
                UserIntentManager.navToIntermalActivity(getContext(), CheckValidUtil.isIntermal(url), url,
                        title, righttitle, righturl);

            }
        };

        LinemenuAdapter.OnItemClickListener lineclick = new LinemenuAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (position < 0) {
                    return;
                }

                PersonalHintTime personalBean = new PersonalHintTime();

                PersonalListBean.LinemenuBean linemenuBean = linemenuAdapter.getItem(position);
                // Line menu hints are recorded only when the hint contains "red"; the tail after
                // the first comma is parsed the same way as for box items, here without a catch.
                if (!StringUtil.isEmpty(linemenuBean.hint)&&linemenuBean.hint.contains("red")) {
                    personalBean.type = linemenuBean.id;
                    String con_str = linemenuBean.hint.substring(linemenuBean.hint.indexOf(",") + 1, linemenuBean.hint.length());
                    personalBean.time = Integer.valueOf(con_str);
                    personalBean.isClick = true;
                    personalBean.update();
                    linemenuAdapter.hideHint(position);

                }
                String url = linemenuBeanList.get(position).url;
                String title = linemenuBeanList.get(position).name;
                String righttitle = linemenuBeanList.get(position).right_name;
                String righturl = linemenuBeanList.get(position).right_url;
                KLog.d("tlol>>>seeMe>>>temp="+url);
                KLog.d("tlol>>>seeMe>>>title="+title);
                KLog.d("tlol>>>seeMe>>>righttitle="+righttitle);
                KLog.d("tlol>>>seeMe>>>righturl="+righturl);

                if ("in://lockaccount".equals(url)){
                    LockSelfAccountDialog lockSelfAccountDialog = new LockSelfAccountDialog();
                    lockSelfAccountDialog.show(getChildFragmentManager());
                }else {
                    UserIntentManager.navToIntermalActivity(getContext(), CheckValidUtil.isIntermal(url), url,
                            title, righttitle, righturl);
                }

                // Here the dot event is posted after navigation, unlike the box menu.
                EventBus.getDefault().post(new RefreshUnReadEvent.HideReadDot(true, MiChatApplication.PERSONALP));

            }


        };

        // Same flow as the first line list, applied to the second list and its own adapter, with
        // one extra rule for the matchmaker url.
        LinemenuAdapter.OnItemClickListener lineclick2 = new LinemenuAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (position < 0) {
                    return;
                }
                PersonalHintTime personalBean = new PersonalHintTime();

                PersonalListBean.LinemenuBean linemenuBean = linemenuAdapter2.getItem(position);
                if (!StringUtil.isEmpty(linemenuBean.hint)&&linemenuBean.hint.contains("red")) {
                    personalBean.type = linemenuBean.id;
                    String con_str = linemenuBean.hint.substring(linemenuBean.hint.indexOf(",") + 1, linemenuBean.hint.length());
                    personalBean.time = Integer.valueOf(con_str);
                    personalBean.isClick = true;
                    personalBean.update();
                    linemenuAdapter2.hideHint(position);

                }

                String url = linemenuBeanList2.get(position).url;
                String title = linemenuBeanList2.get(position).name;
                String righttitle = linemenuBeanList2.get(position).right_name;
                String righturl = linemenuBeanList2.get(position).right_url;

                if("in://lockaccount".equals(url)){
                    KLog.d("tlol>>>seeMe>>>lockaccount");
                    LockSelfAccountDialog lockSelfAccountDialog = new LockSelfAccountDialog();
                    lockSelfAccountDialog.show(getChildFragmentManager());
                }else {
                    KLog.d("tlol>>>seeMe>>>temp="+url);
                    KLog.d("tlol>>>seeMe>>>title="+title);
                    KLog.d("tlol>>>seeMe>>>righttitle="+righttitle);
                    KLog.d("tlol>>>seeMe>>>righturl="+righturl);
                    if(StringUtil.equals(url,"in://matchmaker_apply")){
                        KLog.d("tlol>>>UserSession.getVerify()="+UserSession.getVerify());
                        if(!StringUtil.equals(UserSession.getVerify(),"1")){
                            ToastUtil.showShortToastCenter("必须先通过真人认证才能进行红娘认证！");
                            url = "in://livingcheck";
                        }
                    }
                    UserIntentManager.navToIntermalActivity(getContext(), CheckValidUtil.isIntermal(url), url,
                            title, righttitle, righturl);
                }
                EventBus.getDefault().post(new RefreshUnReadEvent.HideReadDot(true, MiChatApplication.PERSONALP));
            }
        };



        boxmenuAdapter.setClickListener(boxclick);
        linemenuAdapter.setClickListener(lineclick);
        linemenuAdapter2.setClickListener(lineclick2);


        // Index i points into bannerlist, the same list setdata passed to setPages, and its
        // carouselUrl is handed to parseWebViewTag.
        adbanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                PaseJsonData.parseWebViewTag(bannerlist.get(i).carouselUrl, getContext());
            }

        });
    }

    /**
     * Reads the bean cached under the GET_MYPAM key in "michat_systemsetting"; the empty default
     * means nothing is shown until a fetch succeeds, and a parse result of null is skipped.
     */
    @Override
    protected void initData() {
        String getMyP = new SPUtil("michat_systemsetting").getString(HttpApi.Setting.GET_MYPAM, "");
        if (!StringUtil.isEmpty(getMyP)){
            personalList = PersonalListBean.parseJsonData(getMyP);

            if (personalList != null){
                setdata(personalList);
            }
        }
    }

    /**
     * Each time the page becomes visible a fresh bean is requested; hiding the page triggers
     * nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (settingService != null){
                settingService.getMyPam(new ReqCallback<PersonalListBean>() {
                    @Override
                    public void onSuccess(PersonalListBean personalListBean) {
                        if (personalListBean != null){
                            personalList = personalListBean;
                            // The user number is saved before the views are filled, so it is
                            // stored even if setdata returns early.
                            UserSession.saveUserNumber(personalListBean.usernum);
                            KLog.d("ylol>>>personalListBean.muid = " + personalListBean.muid);

                            // Joins muid with '&' after every element: ["12","34"] becomes
                            // "12&34&", and an empty list saves an empty string.
                            if (personalListBean.muid != null){
                                String list_isadmin = "";
                                for (String str : personalListBean.muid){
                                    list_isadmin = list_isadmin + str + "&";
                                }
                                KLog.d("tlol>>>isAdmin="+list_isadmin);
                                UserSession.saveAdmin(list_isadmin);

                            }

                            // personalList was just set to the non-null bean, so this branch
                            // always runs.
                            if (personalList != null) {
                                setdata(personalList);

                                //显示等级升级
                                UpgradeInfo upgradeInfo = personalListBean.uplevel;
                                // The upgrade popup runs only for a bean whose uplevel is present
                                // with a non-empty image url.
                                if( upgradeInfo != null
                                        && !TextUtils.isEmpty(upgradeInfo.getImage_url()) ){
                                    showLevel(upgradeInfo);
                                }

                            }
                        }
                    }

                    // Failures are ignored; the views keep whatever the cache put there.
                    @Override
                    public void onFail(int stateCode, String errorMsg) {

                    }
                });
            }


        }
    }

    /**
     * Builds and shows the upgrade popup at once, then loads a one-shot GIF into it. The window
     * closes on touch, on the confirm button, on a load failure, or at GIF end when isDismiss is
     * true.
     */
    private void showLevel( UpgradeInfo upgradeInfo ){
        // Called before the window is built, so it runs even if the popup later fails to load its
        // image.
        settingService.showupLevel();

        View levelView = LayoutInflater.from(getContext()).inflate(R.layout.app_layout_window_level, null, false);
        // Touching the content view dismisses the window; returning false leaves the touch
        // unconsumed.
        levelView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (levelWindow != null && levelWindow.isShowing())
                    levelWindow.dissmiss();
                return false;
            }
        });
        ImageView imageView = levelView.findViewById(R.id.iv_source);
        // Only the height is set, to screen width minus 100dp: on a 1080px screen at density 3
        // that is 1080 - 300 = 780px.
        int width = CommonUtils.getScreenWidth() - CommonUtils.dp2px(100);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = width;
        imageView.setLayoutParams(layoutParams);

        TextView tv_confirm = levelView.findViewById(R.id.tv_confirm);

        //背景色
        if( !TextUtils.isEmpty(upgradeInfo.getBtnText())
            && !TextUtils.isEmpty(upgradeInfo.getBtnStartColor())
            && !TextUtils.isEmpty(upgradeInfo.getBtnEndColor())){
            // The button gets a left-to-right gradient with 20dp corners only when the text and
            // both colours are non-empty.
            int raduis = CommonUtils.dp2px(20);
            try{
                // Color.parseColor throws IllegalArgumentException on a string it cannot read; the
                // catch logs it and the button keeps its layout background.
                int [] colors = {Color.parseColor( upgradeInfo.getBtnStartColor()),Color.parseColor( upgradeInfo.getBtnEndColor())};
                GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                bg.setCornerRadius(raduis);//设置四个角的弧形半径
                tv_confirm.setBackground(bg);

            }catch (Exception e){
                KLog.d("ylol>>>color exception  = " + e);
            }
        }
        // Dismisses first, then opens the upgrade url with the activity as context.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (levelWindow != null && levelWindow.isShowing()) {
                    levelWindow.dissmiss();
                }
                PaseJsonData.parseWebViewTag(upgradeInfo.getUrl(), getActivity());
            }
        });

        // MATCH_PARENT on both sides, so the dark 0.5 backdrop covers the whole window.
        levelWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setView(levelView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.5f)
                .create()
                .showAtLocation(root, Gravity.CENTER, 0, 0);

        // The window is already showing while the GIF loads. The memory cache is skipped and only
        // the decoded resource goes to disk; a failed load closes the window.
        Glide.with(mContext).asGif().load(upgradeInfo.getImage_url())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        if (levelWindow != null && levelWindow.isShowing()) {
                            levelWindow.dissmiss();
                        }
                        // Returning false lets Glide go on with its normal failure handling on the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource instanceof GifDrawable) {
                            // Loop count 1 makes the GIF play once; onAnimationEnd then closes the
                            // window only when the upgrade info says isDismiss.
                            resource.setLoopCount(1);
                            resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                @Override
                                public void onAnimationStart(Drawable drawable) {
                                    super.onAnimationStart(drawable);

                                }

                                @Override
                                public void onAnimationEnd(Drawable drawable) {
                                    super.onAnimationEnd(drawable);
                                    if (levelWindow != null
                                        && levelWindow.isShowing()
                                        && upgradeInfo.isDismiss()) {
                                        levelWindow.dissmiss();
                                    }

                                }
                            });

                            // With button text, the button appears and grows from scale 0 to 1
                            // over getBtnAnimalDurtion. Alpha is 1 - |1 - v|, which for v in 0..1
                            // equals v, so at v = 0.25 it is 0.25.
                            if( !TextUtils.isEmpty(upgradeInfo.getBtnText()) ){
                                tv_confirm.setText(StringUtil.show(upgradeInfo.getBtnText()));
                                tv_confirm.setVisibility(View.VISIBLE);
                                ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
                                animator.setDuration(upgradeInfo.getBtnAnimalDurtion());
                                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                        float value = (float) valueAnimator.getAnimatedValue();
                                        tv_confirm.setScaleX(value);
                                        tv_confirm.setScaleY(value);
                                        tv_confirm.setAlpha(1 - Math.abs(1 - value));
                                    }
                                });
                                animator.start();
                            }
                        }
                        // Returning false lets Glide place the GIF into imageView as usual.
                        return false;
                    }
                })
                .into(imageView);


    }


    /**
     * Lazy loading reads only the cache; the network fetch comes from setUserVisibleHint.
     */
    @Override
    protected void lazyFetchData() {
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same simple class name, so each visible span
        // is counted as one page view.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    /**
     * True only between onViewCreated and onDestroyView; gates the RefreshPersonalFragment
     * handler.
     */
    boolean isViewPrepare = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewPrepare = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshUnReadEvent.RefreshPersonalFragment event) {
        // Refresh requests that arrive while no view exists are dropped.
        if( event != null && isViewPrepare ){
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshMySelfInfoEvent event) {
        // On API 18 and up a detached fragment ignores the event; this handler does not check
        // isViewPrepare.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached())
                return;
        }
        if( event != null ){
            initData();
        }
    }

    /**
     * Copies a bean into every view. It returns at once when the bean is null or isViewPrepared is
     * false. Sections whose field is null are hidden or left as they were.
     */
    public void setdata(PersonalListBean personalList) {
        if(personalList == null || !isViewPrepared){
            return;
        }

        //性别男女图片显示
        if (UserSession.getUserSex() != null) {
            // Sex "2" gets the woman icon on a pink circle; any other non-null value gets the man
            // icon on a blue circle; null leaves the badge untouched.
            if (UserSession.getUserSex().equals("2")) {
                xingbietu.setImageDrawable(getResources()
                        .getDrawable(R.drawable.common_icon_woman));
                xingbie.setBackgroundResource(R.drawable.base_circle_ff6799);

            } else {
                xingbietu.setImageDrawable(getResources()
                        .getDrawable(R.drawable.common_icon_man));
                xingbie.setBackgroundResource(R.drawable.base_circle_43baf9);

            }
        }
        //星级
        if ("2".equals(UserSession.getUserSex())) {//女的显示星级
            //星级设置
            if (personalList.star_level != null) {
                // Star levels "1" to "5" map to star1 to star5, any other string falls back to
                // star1, and a null level leaves the image as it was.
                switch (personalList.star_level) {
                    case "1":
                        startimg.setImageDrawable(getResources()
                                .getDrawable(R.drawable.star1));
                        break;
                    case "2":
                        startimg.setImageDrawable(getResources()
                                .getDrawable(R.drawable.star2));
                        break;
                    case "3":
                        startimg.setImageDrawable(getResources()
                                .getDrawable(R.drawable.star3));
                        break;
                    case "4":
                        startimg.setImageDrawable(getResources()
                                .getDrawable(R.drawable.star4));
                        break;
                    case "5":
                        startimg.setImageDrawable(getResources()
                                .getDrawable(R.drawable.star5));
                        break;
                    default:
                        startimg.setImageDrawable(getResources()
                                .getDrawable(R.drawable.star1));
                        break;
                }
            }

        } else {//否则隐藏
            startimg.setVisibility(View.GONE);
        }

        // VIP and level icons are shown only for sex "1": is_vip 0 hides the badge, 1 and 2 pick
        // the two icons, and other values leave it as it was. The level icon loads with the
        // application context.
        if("1".equals(UserSession.getUserSex())){
            KLog.d("tlol>>>is_vip="+personalList.is_vip);
            switch (personalList.is_vip){
                case 0:
                    iv_vip.setVisibility(View.GONE);
                    break;
                case 1:
                    iv_vip.setVisibility(View.VISIBLE);
                    iv_vip.setImageResource(R.drawable.icon_vip);
                    break;
                case 2:
                    iv_vip.setVisibility(View.VISIBLE);
                    iv_vip.setImageResource(R.drawable.icon_vips);
                    break;
            }

            iv_level.setVisibility(View.VISIBLE);
            Glide.with(MiChatApplication.getContext()).load(personalList.level_url).into(iv_level);
        }else {
            iv_level.setVisibility(View.GONE);
            iv_vip.setVisibility(View.GONE);
        }

        //关注数
        if (personalList.follow_num != null) {
            // The count is shown with a fixed suffix appended, for example 12 followed by the
            // suffix.
            guanzhunum.setText(personalList.follow_num + "关注");
        }

        //boxmenu
        if (personalList.boxmenu != null) {
            // A null list hides the section; a present list, even empty, shows it and becomes the
            // new backing list for clicks.
            rlBoxmenu.setVisibility(View.VISIBLE);
            boxmenuBeanList = personalList.boxmenu;
            boxmenuAdapter.addList(boxmenuBeanList);
            for (PersonalListBean.BoxmenuBean boxmenuBean : boxmenuBeanList){
                KLog.d("tlol>>>meLogo> boxmenuBean.img=" + boxmenuBean.img);

            }
        } else {
            rlBoxmenu.setVisibility(View.GONE);
        }
        //linemenu
        if (personalList.linemenu != null) {
            rlvLinemenu.setVisibility(View.VISIBLE);
            linemenuBeanList = personalList.linemenu;
            linemenuAdapter.addList(linemenuBeanList);
        } else {
            rlvLinemenu.setVisibility(View.GONE);
        }
        //linemenu2
        if (personalList.linetwo != null) {
            rlLinemenu2.setVisibility(View.VISIBLE);
            linemenuBeanList2 = personalList.linetwo;
            linemenuAdapter2.addList(linemenuBeanList2);
        } else {
            rlLinemenu2.setVisibility(View.GONE);
        }
        //轮播
        if (personalList.carouselInfo != null && personalList.carouselInfo.carouselContentList != null && personalList.carouselInfo.carouselContentList.size() > 0) {
            // The banner shows only when the list is non-empty and height is positive; height is
            // in dp, so 100 becomes 100 dp converted to pixels. Autoplay every 3000 ms starts only
            // with more than one page.
            bannerlist = personalList.carouselInfo.carouselContentList;

            if (personalList.carouselInfo.height > 0) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DimenUtil.dp2px(MiChatApplication.getContext(), personalList.carouselInfo.height));
                adbanner.setLayoutParams(layoutParams);
                adbanner.setVisibility(View.VISIBLE);
                adbanner.setPages(bannerlist, new MZHolderCreator() {
                    @Override
                    public MZViewHolder createViewHolder() {
                        return new ViewPagerHolder();
                    }
                });
                if (bannerlist.size() > 1) {
                    if (adbanner != null) {
                        adbanner.setDelayedTime(3000);
                        adbanner.start();
                    }
                }
            } else {
                adbanner.setVisibility(View.GONE);
            }
        } else {
            adbanner.setVisibility(View.GONE);
        }
        //用户号
        if (personalList != null){
            // An empty usernum keeps the previous ID text.
            if (!StringUtil.isEmpty(personalList.usernum)) {
                tvUsernum_s.setText("ID:" + personalList.usernum);
            }

        }
        //昵称
        if (!StringUtil.isEmpty(personalList.nickname)) {
            // An empty nickname falls back to the user number, which may itself be empty.
            tvNickname_s.setText(personalList.nickname);
        } else {
            tvNickname_s.setText(personalList.usernum);
        }

        //帮助中心url
        if (!StringUtil.isEmpty(personalList.helps_url)) {
            // Stored in "sys_setting" for other screens; an empty url leaves the stored value
            // unchanged.
            new SPUtil("sys_setting").put("helps_url", personalList.helps_url);
        }

        //是否审核
        if (StringUtil.equals(personalList.headpho_status, "1")) {
            //头像审核中，显示审核状态
            civUserhead_s.loadHead(personalList.new_headpho);
            Config.examineHead = personalList.new_headpho;
            tv_head_state.setVisibility(View.VISIBLE);
        } else {
            //没有头像审核
            civUserhead_s.loadHead(personalList.headpho);
            Config.examineHead = null;
            tv_head_state.setVisibility(View.GONE);
        }
        //保存头像
        UserSession.saveSelfHeadpho(personalList.headpho);
    }

    /**
     * Inner, not static, so onBind can use the fragment's getContext; each page is a bare
     * ImageView created by createView.
     */
    public class ViewPagerHolder implements MZViewHolder<PersonalListBean.CarouselContent> {
        private ImageView adImageView;

        @Override
        public View createView(Context context) {
            //返回页面布局
            adImageView = new ImageView(context);
            return adImageView;
        }

        @Override
        public void onBind(Context context, int position, PersonalListBean.CarouselContent carouselContent) {
            // An empty image url leaves the page blank; otherwise the image is stretched with
            // FIT_XY, loaded at high priority with no animation, skipping the memory cache.
            if (!StringUtil.isEmpty(carouselContent.carouselImg)) {
                adImageView.setScaleType(ImageView.ScaleType.FIT_XY);

                RequestOptions options = new RequestOptions().dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
                GlideUtils.loadImageViewOptions(getContext(), carouselContent.carouselImg, options, adImageView);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment life, so the three Subscribe handlers can fire while
        // no view is bound.
        EventBus.getDefault().register(this);
    }
    /**
     * After face authentication the avatar shows temp_midleheadpho, falling back to head_default
     * on error; any exception thrown while loading is caught and printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FaceAuthOkEvent event) {
        try {
            RequestOptions options = new RequestOptions().priority(Priority.HIGH).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                    .error(R.drawable.head_default);
            GlideUtils.loadImageViewOptions(getContext(), event.temp_midleheadpho, options, civUserhead_s, 1);

        }catch (Exception e){
            e.printStackTrace();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view the base class returns; the unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        KLog.d("onCreateView" + getClass().getName() + "====" + this.toString());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding and clearing isViewPrepare together stop later refresh events from touching
        // released views.
        unbinder.unbind();
        isViewPrepare = false;
        KLog.d("onDestroyView" + getClass().getName() + "====" + this.toString());
    }

    @OnClick({R.id.tv_copy,R.id.view_user_info})
    public void onViewClicked(View view) {
        // The user info area opens the user's own profile by their user id.
        switch (view.getId()) {
            case R.id.view_user_info:
                HomeIntentManager.navToOtherUserInfoActivity(getContext(),UserSession.getUserid());
                break;
            case R.id.tv_copy:
                // Copies usernum from the last bean loaded. Nothing is copied until the cache or
                // the fetch has set personalList.
                if (personalList == null) {
                    break;
                }
                ClipboardManagerUtils.copy(getActivity(), personalList.usernum);
                ToastUtil.showShortToastCenterWithImg("已复制",R.drawable.toast_success);
                break;
        }
    }
}
