/*
 * Shows a paged list of visitor records fetched through UserService.getAccessList, with
 * pull-to-refresh, scroll-triggered paging and per-row display that depends on the viewer's
 * session sex and VIP status. initData calls onRefresh, which resets the page and timestamp in the
 * shared accessListReqParam, replaces the adapter contents and records isVip and total. onLoadMore
 * advances the same request object by one page and appends the result. The scroll listener decides
 * when to page and sets isLoadingMore, which the paging callbacks clear. AccessViewHolder reads
 * the activity's isVip flag and writes the single activity-level layoutOpenvip view at bind time,
 * so the last bound row decides its visibility.
 */
package com.mm.michat.personal.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration;
import com.mm.framework.easyrecyclerview.swipe.SwipeRefreshLayout;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.DimenUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.TimeUtil;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.common.widget.CircleImageView;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.AccessListInfo;
import com.mm.michat.personal.entity.AccessListReqParam;
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.utils.manager.UserIntentManager;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class MyAccessActivity extends MichatBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    EasyRecyclerView easyrecyclerview;
    View emptyView;
    ImageView ivEmpty;
    TextView tvEmpty;
    RoundButton rbReLoad;
    View errorView;
    /**
     * Adapter behind easyrecyclerview; each row is an AccessViewHolder, and the adapter also owns
     * the error footer used when paging fails.
     */
    private RecyclerArrayAdapter<AccessListInfo.DataBean> accessListAdapter;
    TextView tvCount;
    /**
     * Visitor count from the latest refresh's config, shown in tvCount; paging responses never
     * update it.
     */
    int total;
    UserService userService = new UserService();
    /**
     * One request object reused by refresh and paging; its pagemum and latesttime are changed in
     * place before each call.
     */
    AccessListReqParam accessListReqParam = new AccessListReqParam();
    /**
     * Mirrors the adapter contents: replaced by the first page's list on refresh and extended by
     * each non-empty page.
     */
    List<AccessListInfo.DataBean> accessDataList = new ArrayList<AccessListInfo.DataBean>();
    /**
     * Set by the scroll listener right after it calls onLoadMore, and cleared when a page arrives
     * non-empty or the request fails, so one scroll sequence starts at most one paging request.
     */
    private boolean isLoadingMore;
    RelativeLayout layoutHint;
    TextView tvNoVipHint;
    RelativeLayout layoutOpenvip;
    TextView tvOpenvip;
    /**
     * Viewer's VIP state from the last refresh; both row binding and row clicks read it, and it
     * stays false until the first response arrives.
     */
    boolean isVip = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields of this activity through ButterKnife after
        // super.onCreate has run.
        ButterKnife.bind(this);

    }

    /**
     * Layout resource for this screen, handed to the base activity.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_myaccess;
    }

    /**
     * Left empty; the title bar is set up in initView instead.
     */
    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected void initView() {

        // Tints the immersive status bar with colorPrimary.
        setImmersive(getResources().getColor(R.color.colorPrimary), true);

        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.white);

        String title = getResources().getString(R.string.see_me);
        String startlevelLackHintText = getResources().getString(R.string.no_see_me);
        String pull2refreshHint = getResources().getString(R.string.down_pull);
        String loadmoreHint = getResources().getString(R.string.up_pull);

        titleBar.setCenterText(title, R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(MyAccessActivity.this);

        // The adapter only creates AccessViewHolder instances; all per-row binding happens in
        // AccessViewHolder.setData.
        accessListAdapter = new RecyclerArrayAdapter<AccessListInfo.DataBean>(MyAccessActivity.this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

                return new AccessViewHolder(parent);
            }
        };

        // Both showing and tapping the error footer call resumeMore, so the adapter can try
        // loading more again.
        accessListAdapter.setError(R.layout.view_adaptererror, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                accessListAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                accessListAdapter.resumeMore();
            }

        });
        // errorView and emptyView are the holder views that EasyRecyclerView shows on showError
        // and showEmpty; the empty view's icon and text are set once here.
        errorView = easyrecyclerview.getErrorView();
        rbReLoad = (RoundButton) easyrecyclerview.findViewById(R.id.rb_reloading);

        emptyView = easyrecyclerview.getEmptyView();

        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_accessenpty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText(startlevelLackHintText);

        // The reload button restarts from page 0 through onRefresh.
        rbReLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyAccessActivity.this);

        easyrecyclerview.setLayoutManager(linearLayoutManager);
        // Divider settings: a 0.5dp line in #d1d3d3 with a 12dp inset on each side, not drawn
        // after the last item.
        int color_divider = Color.parseColor("#d1d3d3");
        int divider_height = DimenUtil.dp2px(MyAccessActivity.this, 0.5f);

        int divider_marginleft = DimenUtil.dp2px(MyAccessActivity.this, 12.0f);
        int divider_marginright = DimenUtil.dp2px(MyAccessActivity.this, 12.0f);
        DividerDecoration itemDecoration = new DividerDecoration(color_divider, divider_height, divider_marginleft, divider_marginright);
        itemDecoration.setDrawLastItem(false);
        easyrecyclerview.addItemDecoration(itemDecoration);
        easyrecyclerview.setAdapter(accessListAdapter);
        // Drives scroll-triggered paging and periodic calls to GlideUtils.GuideClearMemory.
        easyrecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //获取最后一个可见view的位置
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Example: with 20 items, scrolling down until row index 18 is visible gives 18 >=
                // 20 - 2 and calls onLoadMore; dy > 0 limits this to downward scrolls, and
                // isLoadingMore blocks further calls until a callback clears it.
                if (lastVisibleItemPosition >= recyclerView.getLayoutManager().getItemCount() - 2 && dy > 0) {
                    if (!isLoadingMore) {
                        onLoadMore();
                        isLoadingMore = true;
                    }
                }
                // Returns early on an empty adapter because getChildAt(0) below needs at least one
                // laid-out row.
                if (recyclerView.getAdapter().getItemCount() <= 0) {
                    return;
                }
                // The threshold is five times the height of the first visible row; for example,
                // 120px rows give 600px.
                int height = recyclerView.getLayoutManager().getChildAt(0).getHeight() * 5;
                // Downward and upward distances build up separately in downSlide and upSlide,
                // which are fields and so persist across calls.
                if (dy > 0) {
                    downSlide += Math.abs(dy);
                } else {
                    upSlide += Math.abs(dy);
                }

                // When either total passes the threshold it resets to 0, logs the hint text and
                // calls GlideUtils.GuideClearMemory, so this happens about once per five rows
                // scrolled in that direction.
                if (downSlide > height) {
                    downSlide = 0;
                    KLog.d(pull2refreshHint);
                    GlideUtils.GuideClearMemory(MyAccessActivity.this);
                }

                if (upSlide > height) {
                    upSlide = 0;
                    KLog.d(loadmoreHint);
                    GlideUtils.GuideClearMemory(MyAccessActivity.this);
                }
            }
        });
        // Tapping the hint layout opens the VIP screen.
        layoutHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserIntentManager.navToVipActivity(MyAccessActivity.this);
            }
        });
    }

    /**
     * The first load is a refresh from page 0.
     */
    @Override
    protected void initData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // A refresh always starts at page 0 with latesttime 0, however far paging had gone.
        accessListReqParam.pagemum = 0;
        accessListReqParam.latesttime = 0;
        isLoadingMore = false;

        userService.getAccessList(accessListReqParam, new ReqCallback<AccessListInfo>() {
            @Override
            public void onSuccess(AccessListInfo data) {
                KLog.d("tlol>>>data.getConfig().getIsvip()=" + data.getConfig().getIsvip());
                // isVip is true only for the exact string "Y"; any other value, including lower
                // case, leaves it false.
                isVip = (data.getConfig().getIsvip().equals("Y") ? true : false);
                KLog.d("tlol>>>data.getConfig().getIsvip()=" + isVip);
                total = data.getConfig().getTotal();
                // The count text puts the total between two string resources; for example, total 7
                // gives the yes text, a space, 7 and then the yes1 text.
                tvCount.setText(getResources().getString(R.string.yes) + " " + total + getResources().getString(R.string.yes1));
                // Clearing before adding makes a refresh replace the rows rather than append to
                // them.
                accessListAdapter.clear();
                // A null or empty list shows the empty view; isVip, total and the count text above
                // are still applied.
                if (data.getData() == null || data.getData().size() == 0) {
                    easyrecyclerview.showEmpty();
                } else {
                    accessDataList = data.getData();
                    accessListAdapter.addAll(accessDataList);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // On refresh failure the error view is shown, and its reload button calls
                // onRefresh again.
                easyrecyclerview.showError();
            }
        });
    }

    /**
     * Fetches the next page using the shared request and appends it; it is called only from the
     * scroll listener.
     */
    public void onLoadMore() {
        // The page number rises before the request is sent, so the first call after a refresh asks
        // for page 1.
        accessListReqParam.pagemum = accessListReqParam.pagemum + 1;
        userService.getAccessList(accessListReqParam, new ReqCallback<AccessListInfo>() {
            @Override
            public void onSuccess(AccessListInfo data) {
                // A non-empty page is appended to both accessDataList and the adapter, and the
                // guard is cleared. An empty page calls stopMore and leaves isLoadingMore true, so
                // the scroll listener starts no more requests until the next refresh.
                if (data.getData() != null && data.getData().size() != 0) {
                    accessDataList.addAll(data.getData());
                    accessListAdapter.addAll(data.getData());
                    isLoadingMore = false;
                } else {
                    accessListAdapter.stopMore();
                }
            }

            // On failure the page number is stepped back, the footer is stopped, the error layout
            // is set and the guard is cleared, so a later qualifying scroll can retry that page.
            @Override
            public void onFail(int errCode, String errMsg) {
                accessListReqParam.pagemum = accessListReqParam.pagemum - 1;
                accessListAdapter.stopMore();
                accessListAdapter.setError(R.layout.view_adaptererror);
                isLoadingMore = false;
            }
        });

    }

    /**
     * Scroll-distance totals used only by the listener in initView.
     */
    private int upSlide = 0;
    private int downSlide = 0;

    /**
     * One visitor row; it reads isVip, layoutOpenvip and the user session from the outer activity.
     */
    public class AccessViewHolder extends BaseViewHolder<AccessListInfo.DataBean> {

        RelativeLayout layoutItem;
        CircleImageView rivHeadpho;
        LinearLayout layoutLadyUserInfo;
        RoundButton tvLadySex;
        RoundButton tvLadyAge;
        RoundButton tvLadyWc;
        RoundButton tvLadyVerify;
        RoundButton tvLadyCharmValue;
        LinearLayout layoutManUserInfo;
        RoundButton tvManSex;
        RoundButton tvManAge;
        RoundButton tvManPluteValue;
        RelativeLayout layoutUserInfo;
        TextView nickname;
        TextView tvMemotext;
        TextView tvDateline;
        Button revertDenial;
        ImageView tv_vip;
        ImageView tv_svip;
        RelativeLayout xingbie;
        RelativeLayout xingbier;

        /**
         * Inflates item_deniallist and looks up each child view through $.
         */
        public AccessViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_deniallist);
            layoutItem = (RelativeLayout) $(R.id.layout_itme);
            rivHeadpho = (CircleImageView) $(R.id.riv_headpho);
            layoutLadyUserInfo = (LinearLayout) $(R.id.layout_ladyUserInfo);
            tvLadySex = (RoundButton) $(R.id.tv_ladySex);
            tvLadyAge = (RoundButton) $(R.id.tv_ladyAge);
            tvLadyWc = (RoundButton) $(R.id.tv_ladyWc);
            tvLadyVerify = (RoundButton) $(R.id.tv_ladyVerify);
            tvLadyCharmValue = (RoundButton) $(R.id.tv_ladyCharmValue);
            layoutManUserInfo = (LinearLayout) $(R.id.layout_ManUserInfo);
            tvManSex = (RoundButton) $(R.id.tv_manSex);
            tvManAge = (RoundButton) $(R.id.tv_manAge);
            tvManPluteValue = (RoundButton) $(R.id.tv_manPluteValue);
            nickname = (TextView) $(R.id.nickname);
            tvMemotext = (TextView) $(R.id.tv_memotext);
            tvDateline = (TextView) $(R.id.tv_dateline);
            revertDenial = (Button) $(R.id.revert_denial);
            tv_vip = (ImageView) $(R.id.tv_vip);
            tv_svip = (ImageView) $(R.id.tv_svip);
            xingbie = (RelativeLayout) $(R.id.xingbie);
            xingbier = (RelativeLayout) $(R.id.xingbier);

        }

        /**
         * Every visibility is set on each bind because holders are recycled across different
         * items.
         */
        @Override
        public void setData(final AccessListInfo.DataBean data) {
            super.setData(data);

            String man = getResources().getString(R.string.man);
            String woman = getResources().getString(R.string.woman);
            String year = getResources().getString(R.string.year);

            String no_vip = getResources().getString(R.string.no_vip);
            String open_vip = getResources().getString(R.string.open_vip);
            String cancel = getResources().getString(R.string.cancel);
            String start3_tips = getResources().getString(R.string.start3_tips);

            //显示标识
            tv_vip.setVisibility(View.GONE);
            // Both badges are hidden first so a recycled row never keeps the previous item's
            // badge.
            tv_svip.setVisibility(View.GONE);

            KLog.d("tlol>>>sex=" + UserSession.getUserSex());

            // When the session sex is "2", vip 1 or 2 shows the matching badge (other values show
            // none), the open-VIP layout is hidden and the photo loads without blur. For any other
            // session sex, the photo depends on isVip.
            if (UserSession.getUserSex().equals("2")) {
                switch (data.getVip()) {
                    case 1:
                        tv_vip.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        tv_svip.setVisibility(View.VISIBLE);
                        break;
                }
                layoutOpenvip.setVisibility(View.GONE);
                rivHeadpho.loadHead(data.getSmallheadpho());
            } else {
                // VIP viewers see the photo unblurred, with head_default as the placeholder; a
                // missing URL loads head_default directly.
                if (isVip) {
                    layoutOpenvip.setVisibility(View.GONE);
                    if (!StringUtil.isEmpty(data.getSmallheadpho())) {
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.drawable.head_default);
                        GlideUtils.loadImageViewOptions(getContext(), data.getSmallheadpho(), options, rivHeadpho);

                    } else {
                        Glide.with(getContext()).load(R.drawable.head_default).into(rivHeadpho);
                    }
                } else {
                    // Non-VIP viewers get the open-VIP layout and a photo blurred through
                    // BlurTransformation with radius 14 and sampling 3.
                    layoutOpenvip.setVisibility(View.VISIBLE);
                    if (!StringUtil.isEmpty(data.getSmallheadpho())) {
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.drawable.head_default).transform(new BlurTransformation(14, 3));
                        GlideUtils.loadImageViewOptions(getContext(), data.getSmallheadpho(), options, rivHeadpho);
                    } else {
                        Glide.with(getContext()).load(R.drawable.head_default).into(rivHeadpho);
                    }

                    // When isappcheck is "1", the open-VIP layout is hidden again, even for
                    // non-VIP viewers.
                    if (MiChatApplication.isappcheck.equals("1")) {
                        layoutOpenvip.setVisibility(View.GONE);
                    }
                }

            }

            layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For a session sex other than "2": if isappcheck is "1", the star level
                    // decides; otherwise isVip decides, and a non-VIP viewer gets a dialog
                    // offering the VIP screen.
                    if (!UserSession.getUserSex().equals("2")) {
                        if (MiChatApplication.isappcheck.equals("1")) {
                            // The star level must be above 2: a level of 3 opens the profile,
                            // while 2 shows the start3_tips toast.
                            if (Integer.parseInt(UserSession.getStar_level()) > 2) {
                                HomeIntentManager.navToOtherUserInfoActivity(MyAccessActivity.this, data.getUserid());
                            } else {
                                Toast.makeText(MyAccessActivity.this, start3_tips, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (isVip) {
                                HomeIntentManager.navToOtherUserInfoActivity(MyAccessActivity.this, data.getUserid());
                            } else {
                                // The dialog cannot be cancelled. Its positive button opens the
                                // VIP screen, and the negative button's listener does nothing
                                // itself.
                                AlertDialog alertDialog = new AlertDialog(getContext()).builder();
                                alertDialog.setMsg(no_vip);
                                alertDialog.setPositiveButton(open_vip, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        UserIntentManager.navToVipActivity(getContext());
                                    }
                                });
                                alertDialog.setNegativeButton(cancel, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                                alertDialog.setCancelable(false);
                                alertDialog.show();
                            }

                        }
                    } else {
                        // Same rule as above: a level above 2 opens the profile. The value is read
                        // through StringUtil.parseInteger with 0 passed as the default.
                        if (StringUtil.parseInteger(UserSession.getStar_level(), 0) > 2) {
                            HomeIntentManager.navToOtherUserInfoActivity(MyAccessActivity.this, data.getUserid());
                        } else {
                            Toast.makeText(MyAccessActivity.this, start3_tips, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            // The nickname and time are set only when present; an empty value leaves whatever the
            // recycled view last showed.
            if (!StringUtil.isEmpty(data.getNickname())) {
                nickname.setText(data.getNickname());
            }
            if (!StringUtil.isEmpty(data.getDateline())) {
                // The dateline string is parsed as a long and multiplied by 1000 before TimeUtil
                // formats it relative to now; for example, 60 becomes 60000.
                String time = TimeUtil.getFriendlyTimeSpanByNow(Long.parseLong(data.getDateline()) * 1000);
                tvDateline.setText(time);
            }

            // Item sex "1" shows the man block and xingbier; any other value shows the lady block
            // and xingbie.
            if (data.getSex().equals("1")) {
                layoutLadyUserInfo.setVisibility(View.GONE);
                layoutManUserInfo.setVisibility(View.VISIBLE);

                tvManSex.setText(man);
                // Age is shown with the year suffix only when it is non-empty and not "0"; for
                // example, "25" shows as 25 followed by the year string.
                if (!StringUtil.isEmpty(data.getAge()) && !data.getAge().equals("0")) {
                    tvManAge.setVisibility(View.VISIBLE);
                    tvManAge.setText(data.getAge() + year);
                } else {
                    tvManAge.setVisibility(View.GONE);
                }
                // An empty memo falls back to the sign string.
                if (!StringUtil.isEmpty(data.getMemotext())) {
                    tvMemotext.setText(data.getMemotext());
                } else {
                    tvMemotext.setText(getResources().getString(R.string.sign));
                }
                xingbie.setVisibility(View.GONE);
                xingbier.setVisibility(View.VISIBLE);
            } else {
                xingbie.setVisibility(View.VISIBLE);
                xingbier.setVisibility(View.GONE);
                layoutLadyUserInfo.setVisibility(View.VISIBLE);
                layoutManUserInfo.setVisibility(View.GONE);

                tvLadySex.setText(woman);
                if (!StringUtil.isEmpty(data.getAge()) && !data.getAge().equals("0")) {
                    tvLadyAge.setVisibility(View.VISIBLE);
                    tvLadyAge.setText(data.getAge() + year);
                } else {
                    tvLadyAge.setVisibility(View.GONE);
                }
                // The Wc chip follows the same non-empty, non-"0" rule and is prefixed with the
                // literal text 胸围.
                if (!StringUtil.isEmpty(data.getWc()) && !data.getWc().equals("0")) {
                    tvLadyWc.setVisibility(View.VISIBLE);
                    tvLadyWc.setText("胸围" + data.getWc());
                } else {
                    tvLadyWc.setVisibility(View.GONE);
                }
                // The verify chip is always hidden in this list.
                tvLadyVerify.setVisibility(View.GONE);
                if (!StringUtil.isEmpty(data.getMemotext())) {
                    tvMemotext.setText(data.getMemotext());
                } else {
                    tvMemotext.setText(getResources().getString(R.string.sign));
                }
            }

            // The revertDenial button from the shared row layout is always hidden here.
            revertDenial.setVisibility(View.GONE);
        }
    }
}
