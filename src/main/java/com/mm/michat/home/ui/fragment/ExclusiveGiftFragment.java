/*
 * Shows, in a two-column grid, the custom gifts a given user has received, fetched page by page
 * from GiftsService with the "receive" and "custom" filters. initView must run first. It reads the
 * user id from the arguments and builds the adapter, the empty and error states and the click
 * handlers. initData, also run by lazyFetchData, then loads page zero, and onLoadMore, called by
 * the adapter's load-more footer, fetches each later page and appends it. The static baseurl, read
 * from the "sys_setting" preferences, is shared with every OtherGiftsViewHolder to build the badge
 * icon address.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.base.utils.ChatPersonHead;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.constants.AppConstants;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.common.widget.CircleImageView;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.home.service.GiftsService;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.ui.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ExclusiveGiftFragment extends MichatBaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, RecyclerArrayAdapter.OnNoMoreListener {
    /**
     * Issues the gift list requests for both the first page and every later page.
     */
    GiftsService giftsService = new GiftsService();
    @BindView(R.id.easyrectclerview_gift)
    EasyRecyclerView easyrectclerviewGift;
    /**
     * Owner of the list, read from the "userid" argument and compared with the session user to
     * choose the self view.
     */
    private String userid = "";
    /**
     * True when the list belongs to the signed-in user; it picks the empty-state text and hides
     * the shop button.
     */
    private boolean isself = false;
    /**
     * Page index sent with each request: initData resets it to 0 and onLoadMore increments it
     * before each request, so pages go 0, 1, 2 and so on.
     */
    private int pagenum = 0;
    /**
     * Sent with every request and always "0" in this class.
     */
    private String lasttime = "0";
    /**
     * Holds the rows also given to the adapter; it is cleared only when the first page succeeds
     * with data.
     */
    private List<OtherUserInfoGifts> giftsList = new ArrayList<>();
    /**
     * Static, so all instances and holders share it, and each initView overwrites it; an empty
     * value means no badge icon is drawn.
     */
    static String baseurl = "";
    private RecyclerArrayAdapter<OtherUserInfoGifts> otherGiftsAdapter;
    View errorView;
    View emptyView;
    ImageView ivEmpty;
    TextView tvEmpty;
    RoundButton rbEmpty;

    /**
     * initView reads the id back under the key "userid"; if it is missing, userid is null and the
     * equals call in initView throws.
     */
    public static ExclusiveGiftFragment newInstance(String userid) {
        Bundle args = new Bundle();
        ExclusiveGiftFragment fragment = new ExclusiveGiftFragment();
        args.putString("userid", userid);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView() {
        baseurl = new SPUtil("sys_setting").getString("gifttag_url");
        userid = getArguments().getString("userid");
        if (userid.equals(UserSession.getUserid())) {
            isself = true;
        }

        // Every row is an OtherGiftsViewHolder; viewType is ignored, so all rows share one layout.
        otherGiftsAdapter = new RecyclerArrayAdapter<OtherUserInfoGifts>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new OtherGiftsViewHolder(parent);
            }
        };
        // Registers this fragment as the load-more listener, so the adapter calls onLoadMore when
        // the footer is reached.
        otherGiftsAdapter.setMore(R.layout.view_more, this);
        // Whether the error footer is shown or tapped, resumeMore re-arms loading so that
        // onLoadMore can be called again.
        otherGiftsAdapter.setError(R.layout.view_adaptererror, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                otherGiftsAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                otherGiftsAdapter.resumeMore();
            }
        });
        // The empty view must contain iv_empty, tv_empty and rbempty, or the casts below get null
        // views.
        errorView = easyrectclerviewGift.getErrorView();
        emptyView = easyrectclerviewGift.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        rbEmpty = (RoundButton) emptyView.findViewById(R.id.rbempty);
        // On the user's own page the button is hidden; otherwise it opens the gift shop in store
        // mode aimed at this userid.
        if (isself) {
            ivEmpty.setImageResource(R.mipmap.recycleview_giftsenpty);
            tvEmpty.setText("还没有人给你送专属礼物哦~");
            rbEmpty.setVisibility(View.GONE);
        } else {
            ivEmpty.setImageResource(R.mipmap.recycleview_giftsenpty);
            tvEmpty.setText("还没有人送专属礼物给TA,\n送个专属礼物，来表达我的爱~");
            rbEmpty.setVisibility(View.VISIBLE);
            rbEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeIntentManager.navtoGiftShopActivity(getContext(), AppConstants.GIFTMODE_TYPE_STORE, AppConstants.IMMODE_TYPE_GIFT_SHOP, userid, "", "", "");
                }
            });
        }
        otherGiftsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Items in the user's own list do nothing when tapped.
                if (userid.equals(UserSession.getUserid())) {
                    return;
                }
                GiftsListsInfo.GiftBean giftBean = new GiftsListsInfo.GiftBean();
                // position indexes the adapter's own list from getAllData, not giftsList.
                OtherUserInfoGifts otherUserInfoGifts = otherGiftsAdapter.getAllData().get(position);
                // A price of "0" marks a gift that can no longer be sent and only shows a toast;
                // otherwise the row's id, name, url and price are copied into a GiftBean and
                // passed to ChooseGiftCountDialog with the target userid.
                if (!otherUserInfoGifts.price.equals("0")) {
                    giftBean.id = otherUserInfoGifts.id;
                    giftBean.name = otherUserInfoGifts.name;
                    giftBean.url = otherUserInfoGifts.url;
                    giftBean.price = otherUserInfoGifts.price;
                    ChooseGiftCountDialog chooseGiftCountDialog = new ChooseGiftCountDialog(getContext(), giftBean, userid, AppConstants.IMMODE_TYPE_GIFT_SHOP, 1);
                    chooseGiftCountDialog.show(getChildFragmentManager());
                } else {
                    ToastUtil.showShortToastCenter("该礼物已下架");
                }
            }
        });


        easyrectclerviewGift.setAdapter(otherGiftsAdapter);
        // Two grid spans, matched by the decoration's span count of 2, with spacing 20 and the
        // edge flag set.
        easyrectclerviewGift.setLayoutManager(new GridLayoutManager(getContext(), 2));
        easyrectclerviewGift.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
    }


    @Override
    protected void initData() {
        // Paging is reset so that a reload starts again from page 0.
        pagenum = 0;
        lasttime = "0";
        // The progress view stays up until the callback switches to the empty view, the error view
        // or the rows.
        easyrectclerviewGift.showProgress();
        giftsService.getOtherGiftsList(userid, pagenum, lasttime, "receive", "custom", new ReqCallback<List<OtherUserInfoGifts>>() {
            @Override
            public void onSuccess(List<OtherUserInfoGifts> result) {
                // A null or empty first page shows the empty view set up in initView.
                if (result == null || result.size() == 0) {
                    easyrectclerviewGift.showEmpty();
                } else {
                    // giftsList is replaced with this page, and the same rows go into the adapter.
                    giftsList.clear();
                    giftsList.addAll(result);
                    otherGiftsAdapter.addAll(result);
                }
            }

            @Override
            public void onFail(int errCode, String errMessage) {
                // Any failure on the first page shows the error view.
                easyrectclerviewGift.showError();
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_otherusergifts;
    }

    @Override
    protected void lazyFetchData() {
        // The first visible load goes through initData, the same path as a reload.
        initData();
    }


    @Override
    public void onLoadMore() {
        // After initData has loaded page 0, the first call asks for page 1 and the next for page
        // 2.
        pagenum++;
        lasttime = "0";
        giftsService.getOtherGiftsList(userid, pagenum, lasttime, "receive", "custom", new ReqCallback<List<OtherUserInfoGifts>>() {
            @Override
            public void onSuccess(List<OtherUserInfoGifts> list) {
                // An empty page marks the end of the data, and stopMore halts further load-more
                // calls.
                if (list == null || list.size() == 0) {
                    otherGiftsAdapter.stopMore();
                } else {
                    giftsList.addAll(list);
                    otherGiftsAdapter.addAll(list);
                }
            }

            @Override
            public void onFail(int errCode, String errMessage) {
                // Loading stops and the error footer is set; its listeners from initView call
                // resumeMore.
                pagenum--;
                otherGiftsAdapter.stopMore();
                otherGiftsAdapter.setError(R.layout.view_adaptererror);
            }
        });
    }

    /**
     * The no-more footer has no show or click action.
     */
    @Override
    public void onNoMoreShow() {

    }

    @Override
    public void onNoMoreClick() {

    }


    /**
     * Binds one received gift: its image, an optional badge, its name, its count and two avatars.
     */
    public class OtherGiftsViewHolder extends BaseViewHolder<OtherUserInfoGifts> {
        ImageView ivGift;
        ImageView ivNewgift;
        TextView txt1;
        CircleImageView imgHead1;
        CircleImageView imgHead2;
        RelativeLayout layout1;
        TextView tvGiftname;
        TextView rbGiftnum;

        public OtherGiftsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserexclusivegiftlist);
            ivGift = $(R.id.iv_gift);
            ivNewgift = $(R.id.iv_newgift);
            tvGiftname = $(R.id.tv_giftname);
            rbGiftnum = $(R.id.rb_giftnum);
            imgHead1 = $(R.id.img_head1);
            imgHead2 = $(R.id.img_head2);
        }

        @Override
        public void setData(OtherUserInfoGifts item) {
            // An empty mark or "0" means no badge; for mark "3" the icon is baseurl + "3.png", and
            // an empty baseurl hides the badge even when there is a mark.
            if (!StringUtil.isEmpty(item.mark) && !item.mark.equals("0")) {
                String iconurl = "";
                if (!StringUtil.isEmpty(baseurl)) {
                    iconurl = baseurl + item.mark + ".png";
                }
                if (!StringUtil.isEmpty(iconurl)) {
                    // The badge uses the full disk cache, high priority and no memory cache, and
                    // shows the empty-gift image on error.
                    RequestOptions requestOptions = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存全尺寸
                            .priority(Priority.HIGH)//优先级
                            .error(R.mipmap.recycleview_giftsenpty)
                            .skipMemoryCache(true);
                    GlideUtils.loadImageViewOptions(getContext(), iconurl, requestOptions, ivNewgift);
                    ivNewgift.setVisibility(View.VISIBLE);
                } else {
                    ivNewgift.setVisibility(View.GONE);
                }

            } else {
                ivNewgift.setVisibility(View.GONE);
            }

            if (!StringUtil.isEmpty(item.name)) {
                tvGiftname.setText(item.name);
            }

            // A num of "5" is shown as " X 5".
            if (!StringUtil.isEmpty(item.num)) {
                rbGiftnum.setText(" X " + item.num);
            }
            if (!StringUtil.isEmpty(item.url)) {
                // The gift image is sized 500 by 500, cached on disk as the decoded resource and
                // not in memory, and falls back to the empty-gift image.
                RequestOptions requestOptions = new RequestOptions()
                        .override(500, 500)
                        .centerCrop()//裁剪
                        .fitCenter()//缩放
                        .skipMemoryCache(true)//跳过内存缓存
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .dontAnimate()//跳过所有动画
                        .error(R.mipmap.recycleview_giftsenpty);//加载失败显示的图片
                GlideUtils.loadImageViewOptions(getContext(), item.url, requestOptions, ivGift);
            }
            // imgHead1 shows the list owner's avatar, looked up by userid, and imgHead2 shows the
            // signed-in user's head photo.
            ChatPersonHead.getPersonHeadIcon(userid, imgHead1);
            ChatPersonHead.getPrivateHeadIcon(UserSession.getSelfHeadpho(), imgHead2);
        }
    }
}
