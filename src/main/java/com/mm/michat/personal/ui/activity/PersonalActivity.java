/*
 * Shows the signed-in user's personal page: avatar, nickname, ID, gender badge, star level, follow
 * count, an optional banner carousel and three server-defined menus (a three-column grid and two
 * vertical lists). initView wires adapters to the activity's menu lists. initData first renders a
 * cached JSON copy of the page data, then refreshes it from SettingService; both paths feed
 * setdata, which swaps in the new lists and shows or hides each section. Menu clicks clear any
 * red-dot hint on the item, post a HideReadDot event and route the item's url through
 * UserIntentManager, while banner clicks go through PaseJsonData. A FaceAuthOkEvent from EventBus
 * replaces the avatar while the activity is registered, between onCreate and onDestroy.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.app.event.FaceAuthOkEvent;
import com.mm.michat.base.utils.CheckValidUtil;
import com.mm.michat.base.utils.DimenUtil;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.common.widget.MZbanner.holder.MZHolderCreator;
import com.mm.michat.common.widget.MZbanner.holder.MZViewHolder;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.home.ui.activity.LockSelfAccountDialog;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.adapter.BoxmenuAdapter;
import com.mm.michat.personal.adapter.LinemenuAdapter;
import com.mm.michat.personal.entity.PersonalHintTime;
import com.mm.michat.personal.entity.PersonalListBean;
import com.mm.michat.personal.service.SettingService;
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.utils.manager.UserIntentManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalActivity extends MichatBaseActivity {
    /**
     * Header and section views read by initView and setdata; nothing in this class assigns them,
     * so they must be bound before initView runs.
     */
    CircleImageView civUserhead_s;
    TextView tvNickname_s;
    TextView tvUsernum_s;
    ImageView tvSetting_s;
    MZBannerView adbanner;
    RelativeLayout rlAdbanner;
    TextView levelt;
    TextView guanzhunum;
    RelativeLayout xingbie;
    ImageView xingbietu;
    RelativeLayout rlBoxmenu;
    RelativeLayout rlLinemenu;
    RelativeLayout rlLinemenu2;
    RecyclerView rlvBoxmenu;
    RecyclerView rlvLinemenu;
    RecyclerView rlvLinemenu2;

    ImageView startimg;
    /**
     * Latest page data, taken from the cache or the server; replaced on each successful response.
     */
    PersonalListBean personalList;
    BoxmenuAdapter boxmenuAdapter;
    LinemenuAdapter linemenuAdapter;
    LinemenuAdapter linemenuAdapter2;
    SettingService settingService = new SettingService(); // 我的数据相关接口
    /**
     * Backing lists for the three menus. setdata reassigns these fields to the server lists, and
     * the click handlers read url, name and the right-side fields from them by the clicked
     * position.
     */
    List<PersonalListBean.BoxmenuBean> boxmenuBeanList = new ArrayList<>();
    List<PersonalListBean.LinemenuBean> linemenuBeanList = new ArrayList<>();
    List<PersonalListBean.LinemenuBean> linemenuBeanList2 = new ArrayList<>();

    /**
     * Carousel entries indexed by the banner click listener; setdata replaces it only when the
     * response has at least one entry.
     */
    private List<PersonalListBean.CarouselContent> bannerlist = new ArrayList<>();
    UserService userService = new UserService(); // 用户相关接口
    /**
     * Last non-empty head photo value applied by setdata.
     */
    String userheadpho;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration lets onEventBus receive FaceAuthOkEvent. It must stay paired with the
        // unregister in onDestroy, or the bus would keep a reference to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化根布局
     *
     * @return 布局layout的id
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_personal;
    }

    @Override
    protected void initTopTitleBar() {
    }

    /**
     * ui初始化
     */
    @Override
    protected void initView() {
        // The page draws its own header, so the base title bar is emptied and hidden.
        titleBar.clearViews();
        titleBar.setVisibility(View.GONE);

        // Vertical scrolling is turned off on each menu list so the lists don't scroll on their
        // own inside the page.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManagerWrapper(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止recycle滑动
            }
        };

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManagerWrapper(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        KLog.d("tlol>>>boxmenuBeanList>> init>size=" + boxmenuBeanList.size());
        // Three-column grid for the box menu, with both scroll directions disabled.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };

        // The adapters start with the empty lists created at field init; setdata later hands them
        // real data through addList.
        boxmenuAdapter = new BoxmenuAdapter(boxmenuBeanList, this);
        linemenuAdapter = new LinemenuAdapter(linemenuBeanList, this);
        linemenuAdapter2 = new LinemenuAdapter(linemenuBeanList2, this);
        rlvBoxmenu.setAdapter(boxmenuAdapter);
        rlvLinemenu.setAdapter(linemenuAdapter);
        rlvLinemenu2.setAdapter(linemenuAdapter2);
        rlvBoxmenu.setLayoutManager(gridLayoutManager);
        rlvLinemenu.setLayoutManager(linearLayoutManager);
        rlvLinemenu2.setLayoutManager(linearLayoutManager2);
        // Listeners are attached only after all three adapters exist, because initEvent calls
        // setClickListener on each one.
        initEvent();
    }

    private void initEvent() {
        BoxmenuAdapter.OnItemClickListener boxmenuClickListener = new BoxmenuAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // A negative position means no valid adapter position, so the click is ignored.
                if (position < 0) {
                    return;
                }
                PersonalHintTime hintTime = new PersonalHintTime();
                PersonalListBean.BoxmenuBean boxmenuBean = boxmenuAdapter.getItem(position);
                // The hint is cleared only for items that have a hint and whose url does not
                // contain "web". The part after the first comma is the stored time: for hint
                // "red,1700" the text is "1700", which becomes 1700. With no comma, indexOf
                // returns -1, so the whole hint is taken.
                if (!StringUtil.isEmpty(boxmenuBean.hint)&& !boxmenuBean.url.contains("web")) {
                    hintTime.type = boxmenuBean.id;
                    String time = boxmenuBean.hint.substring(boxmenuBean.hint.indexOf(",") + 1, boxmenuBean.hint.length()) ;
                        // One exact text hint is kept out of the number parse, so its time stays
                        // at the default while isClick is still recorded.
                        if (!time.equals("text:认证成功赚钱更容易")){
                            try {
                                hintTime.time = Integer.valueOf(time);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    hintTime.isClick = true;
                    // The record is keyed by the item id in type and marked as clicked before the
                    // adapter hides the hint at this position.
                    hintTime.update();
                    boxmenuAdapter.hideHint(position);
                }
                // Navigation data comes from the activity's list field, not from the adapter item
                // used for the hint above.
                String temp = boxmenuBeanList.get(position).url;
                String title = boxmenuBeanList.get(position).name;
                String righttitle = boxmenuBeanList.get(position).right_name;
                String righturl = boxmenuBeanList.get(position).right_url;
                KLog.d("tlol>>>seeMe>>>temp=" + temp);
                KLog.d("tlol>>>seeMe>>>title=" + title);
                KLog.d("tlol>>>seeMe>>>righttitle=" + righttitle);
                KLog.d("tlol>>>seeMe>>>righturl=" + righturl);
                // Posted on every box click, with or without a hint, so the personal tab's unread
                // dot is hidden.
                EventBus.getDefault().post(new RefreshUnReadEvent.HideReadDot(true, MiChatApplication.PERSONALP));
                // CheckValidUtil.isIntermal(temp) decides the internal/external flag passed along
                // with the url, title and right-side title and url.
                UserIntentManager.navToIntermalActivity(PersonalActivity.this, CheckValidUtil.isIntermal(temp), temp, title, righttitle, righturl);
            }
        };
        //RecyclerView Item 点击监听
        LinemenuAdapter.OnItemClickListener linemenuClickListener = new LinemenuAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (position < 0) return;
                PersonalHintTime hintTime = new PersonalHintTime();
                PersonalListBean.LinemenuBean linemenuBean = linemenuAdapter.getItem(position);

                if (!StringUtil.isEmpty(linemenuBean.hint)) {
                    // Only hints containing "red" are cleared. The number after the first comma is
                    // parsed with Integer.valueOf; for example, "red,5" gives time 5.
                    if (linemenuBean.hint.contains("red")) {
                        hintTime.type = linemenuBean.id;
                        hintTime.time = Integer.valueOf(linemenuBean.hint.substring(linemenuBean.hint.indexOf(",") + 1, linemenuBean.hint.length()));
                        hintTime.isClick = true;
                        hintTime.update();
                        linemenuAdapter.hideHint(position);
                    }
                }

                String temp = linemenuBeanList.get(position).url;
                String title = linemenuBeanList.get(position).name;
                String righttitle = linemenuBeanList.get(position).right_name;
                String righturl = linemenuBeanList.get(position).right_url;
                KLog.d("tlol>>>seeMe>>>temp=" + temp);
                KLog.d("tlol>>>seeMe>>>title=" + title);
                KLog.d("tlol>>>seeMe>>>righttitle=" + righttitle);
                KLog.d("tlol>>>seeMe>>>righturl=" + righturl);
                // The lock-account url opens a LockSelfAccountDialog instead of navigating;
                // every other url goes through UserIntentManager.
                if ("in://lockaccount".equals(temp)) {
                    new LockSelfAccountDialog().show(getSupportFragmentManager());
                } else {
                    UserIntentManager.navToIntermalActivity(PersonalActivity.this, CheckValidUtil.isIntermal(temp), temp, title, righttitle, righturl);
                }

                // The unread-dot event is posted after navigation, for every click that passes the
                // position check.
                EventBus.getDefault().post(new RefreshUnReadEvent.HideReadDot(true, MiChatApplication.PERSONALP));

            }
        };
        //RecyclerView Item 点击监听
        LinemenuAdapter.OnItemClickListener linemenuClickListener2 = new LinemenuAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Follows the same hint and navigation rules as the first line menu, reading
                // linemenuAdapter2 and linemenuBeanList2, and adds one extra route.
                if (position < 0) return;
                PersonalHintTime hintTime = new PersonalHintTime();
                PersonalListBean.LinemenuBean linemenuBean = linemenuAdapter2.getItem(position);

                if (!StringUtil.isEmpty(linemenuBean.hint)) {
                    if (linemenuBean.hint.contains("red")) {
                        hintTime.type = linemenuBean.id;
                        hintTime.time = Integer.valueOf(linemenuBean.hint.substring(linemenuBean.hint.indexOf(",") + 1, linemenuBean.hint.length()));
                        hintTime.isClick = true;
                        hintTime.update();
                        linemenuAdapter2.hideHint(position);
                    }
                }

                String temp = linemenuBeanList2.get(position).url;
                String title = linemenuBeanList2.get(position).name;
                String righttitle = linemenuBeanList2.get(position).right_name;
                String righturl = linemenuBeanList2.get(position).right_url;
                if ("in://lockaccount".equals(temp)) {
                    KLog.d("tlol>>>seeMe>>>lockaccount");
                    new LockSelfAccountDialog().show(getSupportFragmentManager());
                } else {
                    KLog.d("tlol>>>seeMe>>>temp=" + temp);
                    KLog.d("tlol>>>seeMe>>>title=" + title);
                    KLog.d("tlol>>>seeMe>>>righttitle=" + righttitle);
                    KLog.d("tlol>>>seeMe>>>righturl=" + righturl);

                    if (temp.equals("in://set_price")) {
                        UserIntentManager.navToVipCenter(PersonalActivity.this, 0);
                    } else {
                        UserIntentManager.navToIntermalActivity(PersonalActivity.this, CheckValidUtil.isIntermal(temp), temp, title, righttitle, righturl);
                    }
                }

                EventBus.getDefault().post(new RefreshUnReadEvent.HideReadDot(true, MiChatApplication.PERSONALP));

            }
        };
        // Each listener reads its own adapter and list, so it must be attached to the matching
        // adapter.
        boxmenuAdapter.setClickListener(boxmenuClickListener);
        linemenuAdapter.setClickListener(linemenuClickListener);
        linemenuAdapter2.setClickListener(linemenuClickListener2);
        adbanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                // The clicked page index i selects the carousel entry whose carouselUrl is handed
                // to PaseJsonData.parseWebViewTag for routing.
                PaseJsonData.parseWebViewTag(bannerlist.get(i).carouselUrl, PersonalActivity.this);
            }
        });
    }

    /**
     * Handles header clicks: bianji1 opens the current user's profile through HomeIntentManager,
     * using UserSession's user id, and shezhmg closes this page.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.bianji1) {
            HomeIntentManager.navToOtherUserInfoActivity(this, UserSession.getUserid());

        } else if (id == R.id.shezhmg) {
            finish();
        }
    }

    /**
     * 初始化相关数据
     */
    @Override
    protected void initData() {
        // The cached copy is read from the michat_systemsetting preferences under the GET_MYPAM
        // key. The empty default means nothing is cached, so the page stays blank until the
        // network answers.
        SPUtil spUtil = new SPUtil("michat_systemsetting");
        String json = spUtil.getString(HttpApi.Setting.GET_MYPAM, "");
        KLog.d("personalFragment", "json=" + json);
        if (!StringUtil.isEmpty(json)) {
            personalList = PersonalListBean.parseJsonData(json);
            if (personalList != null) {
                setdata(personalList);
            }
        }
        // The server request runs after the cache render, so on success setdata is applied a
        // second time with fresh data. On failure nothing changes and the cached view, if any,
        // stays.
        settingService.getMyPam(new ReqCallback<PersonalListBean>() {

            @Override
            public void onSuccess(PersonalListBean result) {
                // The user number and head photo are stored in UserSession before rendering,
                // through both setSelfHeadpho and saveSelfHeadpho.
                personalList = result;
                // 保存用户编号
                UserSession.saveUserNumber(result.usernum);
                // 保存并设置用户头像
                UserSession.setSelfHeadpho(result.headpho);
                UserSession.saveSelfHeadpho(result.headpho);

                if (personalList != null) {
                    setdata(personalList);
                }
            }


            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });

    }

    /**
     * Applies one PersonalListBean to every section. A null or empty optional field either leaves
     * its view unchanged or hides its section, and null data is ignored entirely.
     */
    public void setdata(PersonalListBean data) {
        if (data == null) return;
        // Gender styling uses the session sex, not the response. "2" gets the woman icon and
        // background, and any other non-null value gets the man ones. With no stored sex, both the
        // badge and the star icon are left as they are.
        if (UserSession.getUserSex() != null) {
            if (UserSession.getUserSex().equals("2")) {
                xingbietu.setImageDrawable(getResources().getDrawable(R.drawable.common_icon_woman));
                xingbie.setBackgroundResource(R.drawable.yuannv);
            } else {
                xingbietu.setImageDrawable(getResources().getDrawable(R.drawable.common_icon_man));
                xingbie.setBackgroundResource(R.drawable.yuannan);
            }
            if (UserSession.getUserSex().equals("2")) {
                if (data.star_level != null) {
                    int temp;
                    // star_level "1" to "5" maps to 0 to 4 and then to star1 to star5. Any other
                    // value maps to -1 and falls back to star1, so "3" gives star3 and "9" gives
                    // star1. A null star_level leaves the icon unchanged.
                    switch (data.star_level) {
                        case "1":
                            temp = 0;
                            break;
                        case "2":
                            temp = 1;
                            break;
                        case "3":
                            temp = 2;
                            break;
                        case "4":
                            temp = 3;
                            break;
                        case "5":
                            temp = 4;
                            break;
                        default:
                            temp = -1;
                            break;
                    }
                    // 设置星级图标
                    switch (temp) {
                        case 0:
                            startimg.setImageDrawable(getResources().getDrawable(R.drawable.star1));
                            break;
                        case 1:
                            startimg.setImageDrawable(getResources().getDrawable(R.drawable.star2));
                            break;
                        case 2:
                            startimg.setImageDrawable(getResources().getDrawable(R.drawable.star3));
                            break;
                        case 3:
                            startimg.setImageDrawable(getResources().getDrawable(R.drawable.star4));
                            break;
                        case 4:
                            startimg.setImageDrawable(getResources().getDrawable(R.drawable.star5));
                            break;
                        default:
                            startimg.setImageDrawable(getResources().getDrawable(R.drawable.star1));
                            break;
                    }
                }
            } else {
                // Users whose stored sex is not "2" never see the star icon.
                startimg.setVisibility(View.GONE);
            }
        }

        if (UserSession.getAssess() != null) {
            // The level label comes from the session's assess value, not from the response.
            levelt.setText("Lv." + UserSession.getAssess());
        }

        if (data.follow_num != null) {
            guanzhunum.setText(data.follow_num);
        }

        // Each menu section is shown only when its list is non-null, so an empty but non-null list
        // still shows its container. The field is reassigned so the click handlers read positions
        // from the latest server list.
        if (data.boxmenu != null) {
            rlBoxmenu.setVisibility(View.VISIBLE);
            boxmenuBeanList = data.boxmenu;
            boxmenuAdapter.addList(boxmenuBeanList);
            for (PersonalListBean.BoxmenuBean boxmenuBean : boxmenuBeanList) {
                KLog.d("tlol>>>meLogo> boxmenuBean.img=" + boxmenuBean.img);
            }

        } else {
            rlBoxmenu.setVisibility(View.GONE);
        }

        if (data.linemenu != null) {
            rlLinemenu.setVisibility(View.VISIBLE);
            linemenuBeanList = data.linemenu;
            linemenuAdapter.addList(linemenuBeanList);
        } else {
            rlLinemenu.setVisibility(View.GONE);
        }
        if (data.linetwo != null) {
            rlLinemenu2.setVisibility(View.VISIBLE);
            linemenuBeanList2 = data.linetwo;
            linemenuAdapter2.addList(linemenuBeanList2);
        } else {
            rlLinemenu2.setVisibility(View.GONE);
        }

        // The banner needs at least one entry and a positive height. The height is treated as dp
        // and converted with DimenUtil.dp2px for the layout params.
        if (data.carouselInfo != null && data.carouselInfo.carouselContentList != null && data.carouselInfo.carouselContentList.size() > 0) { //设置轮播图
            bannerlist = data.carouselInfo.carouselContentList;
            // 接口返回的的轮播图如果高度==0则隐藏轮播图否则显示
            if (data.carouselInfo.height > 0) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DimenUtil.dp2px(MiChatApplication.getContext(), data.carouselInfo.height));
                adbanner.setLayoutParams(layoutParams);
                adbanner.setVisibility(View.VISIBLE);
                // Each page gets a new ViewPagerHolder, which loads that entry's image.
                adbanner.setPages(bannerlist, new MZHolderCreator() {
                    @Override
                    public MZViewHolder createViewHolder() {
                        return new ViewPagerHolder();
                    }
                });
                // Autoplay starts only with two or more pages; a single entry stays still.
                if (bannerlist.size() > 1) { // 若轮播图大于1张则轮播
                    if (adbanner != null) {
                        adbanner.setDelayedTime(3000);
                        adbanner.start();
                    }
                }


            } else {
                adbanner.setVisibility(View.GONE);
            }
        } else { // 设置了轮播图隐藏
            adbanner.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(data.usernum)) {
            tvUsernum_s.setText("ID:" + data.usernum);
        }
        // When the nickname is empty, the user number is shown instead, without the "ID:" prefix
        // used on the ID line.
        if (!StringUtil.isEmpty(data.nickname)) {
            tvNickname_s.setText(data.nickname);
        } else {
            tvNickname_s.setText(data.usernum);
        }

        if (!StringUtil.isEmpty(data.helps_url)) {
            // The help-center url is kept in the sys_setting preferences under "helps_url" for
            // later reads by that key.
            new SPUtil("sys_setting").put("helps_url", data.helps_url); // 保存帮助中心连接地址
        }
        KLog.d("tlol>>>>headpho=" + data.headpho);
        //  个人页头像的修改
        if (!StringUtil.isEmpty(data.headpho)) {
            userheadpho = data.headpho;
            UserSession.saveSelfHeadpho(userheadpho);
            UserSession.setSelfHeadpho(userheadpho);
            RequestOptions options = new RequestOptions()
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .error(R.drawable.head_default);
            GlideUtils.loadImageViewOptions(this, data.headpho, options, civUserhead_s, 1);
        } else {
            civUserhead_s.setImageResource(R.drawable.head_default);
            UserSession.saveSelfHeadpho("");
            UserSession.setSelfHeadpho("");
        }

    }

    /**
     * 用户人脸识别完成之后更新UI
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FaceAuthOkEvent faceAuthOkEvent) {
        // Runs on the main thread, as set by the Subscribe mode, so it can touch civUserhead_s
        // directly. It loads the event's temporary head photo with the same options as setdata but
        // does not write UserSession. Any exception is printed and swallowed.
        try {
            RequestOptions options = new RequestOptions()
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .error(R.drawable.head_default);
            GlideUtils.loadImageViewOptions(this, faceAuthOkEvent.temp_midleheadpho, options, civUserhead_s,  1);
            Log.i("PersonalFragment", "faceAuthOkEvent.temp_midleheadpho = " + faceAuthOkEvent.temp_midleheadpho);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and binds one banner page for MZBannerView. createView makes the ImageView that
     * onBind later fills, so createView must run first for each holder.
     */
    public class ViewPagerHolder implements MZViewHolder<PersonalListBean.CarouselContent> {
        private ImageView adImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            adImageView = new ImageView(context);
            return adImageView;
        }

        @Override
        public void onBind(Context context, int position, PersonalListBean.CarouselContent bean) {
            // An entry with an empty image leaves the view as it was. Images stretch with FIT_XY
            // to the banner's size and skip the memory cache, but still use the disk cache.
            if (!StringUtil.isEmpty(bean.carouselImg)) {
                adImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                RequestOptions options = new RequestOptions()
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH);
                GlideUtils.loadImageViewOptions(PersonalActivity.this, bean.carouselImg, options, adImageView);
            }
        }
    }


}
