package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.tablayout.SlidingTabLayout;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.constants.AppConstants;
import com.mm.michat.common.widget.CircleImageView;
import com.mm.michat.db.OtherUserInfoDB;
import com.mm.michat.home.entity.OtherUserInfoReqParam;
import com.mm.michat.home.event.RefreshOtherUserInfoEvent;
import com.mm.michat.home.service.GiftsService;
import com.mm.michat.home.ui.fragment.ChooseGiftCountDialog;
import com.mm.michat.home.ui.fragment.ChooseGiftGridFragment;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.utils.manager.UserIntentManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * 礼物商城：按分类分页展示某一场景（mode）的礼物，点选礼物后选择数量送给 userid。
 * 顶部显示自己的余额与充值入口，可按名称搜索礼物。守护场景的礼物格子同时显示双方头像。
 * Extras: mode, immode（送礼场景，随送礼请求发出）, userid（收礼人）, type（先打开的分类，可空）, timetype（守护周期，可空）。
 */
public class GiftShopActivity extends MichatBaseActivity implements ChooseGiftGridFragment.CallBackValue {

    SlidingTabLayout slidingTabLayout;
    TextView tvMoney;
    RoundButton rbPay;
    RelativeLayout llMoneyinfo;
    ViewPager vpGiftshop;
    LinearLayout llError;
    EditText etSearch;
    LinearLayout llSearch;
    ImageView ivSearch;
    EasyRecyclerView searchRectcleview;

    private final GiftsService giftsService = new GiftsService();
    private String mode = "";
    private String immode = "";
    private String userid = "";
    private String type = "";
    private String timetype = "";
    private GiftsListsInfo giftsListsInfo;
    private RecyclerArrayAdapter<GiftsListsInfo.GiftBean> searchAdapter;

    @Override
    protected void getIntentData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mode = StringUtil.show(extras.getString("mode"));
            immode = StringUtil.show(extras.getString("immode"));
            userid = StringUtil.show(extras.getString("userid"));
            type = StringUtil.show(extras.getString("type"));
            timetype = StringUtil.show(extras.getString("timetype"));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_giftshop;
    }

    @Override
    protected String getBarTitle() {
        return getString(R.string.gift_shop);
    }

    @Override
    protected void initView() {
        super.initView();
        // 审核模式下不显示余额与充值
        llMoneyinfo.setVisibility(StringUtil.equals(MiChatApplication.isappcheck, "1") ? View.GONE : View.VISIBLE);
        searchAdapter = new RecyclerArrayAdapter<GiftsListsInfo.GiftBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ChooseGiftGridFragment.GiftInfoViewHolder(parent);
            }
        };
        searchAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SendMessageValue(searchAdapter.getAllData().get(position));
            }
        });
        searchRectcleview.setLayoutManager(new GridLayoutManager(this, 4));
        searchRectcleview.setAdapter(searchAdapter);
        searchRectcleview.setVisibility(View.GONE);
        llError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGifts();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // 先用缓存的目录立即显示，再向服务器取最新的
        GiftsListsInfo cached = GiftsListsInfo.PaseJsonData(
                new SPUtil("michat_systemsetting").getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + mode, ""));
        if (cached != null) {
            showGifts(cached);
        }
        loadGifts();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void loadGifts() {
        giftsService.getGiftsListByMode("0", mode, userid, new ReqCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo info) {
                if (isFinishing()) {
                    return;
                }
                showGifts(info);
            }

            @Override
            public void onFail(int errCode, String message) {
                if (isFinishing()) {
                    return;
                }
                if (giftsListsInfo == null) {
                    llError.setVisibility(View.VISIBLE);
                    vpGiftshop.setVisibility(View.GONE);
                }
                ToastUtil.showShortToastCenter(StringUtil.isEmpty(message) ? getString(R.string.net_fail) : message);
            }
        });
    }

    private void showGifts(GiftsListsInfo info) {
        giftsListsInfo = info;
        llError.setVisibility(View.GONE);
        vpGiftshop.setVisibility(View.VISIBLE);
        tvMoney.setText(StringUtil.show(info.money));
        final List<String> titles = new ArrayList<>();
        final List<Fragment> pages = new ArrayList<>();
        boolean special = StringUtil.equals(mode, AppConstants.GIFTMODE_TYPE_GUARD);
        for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> category : info.allgifts.entrySet()) {
            if (category.getValue() == null || category.getValue().isEmpty()) {
                continue;
            }
            titles.add(category.getKey());
            pages.add(special ? SpecicalGiftGridFragment.newInstance(category.getValue(), userid)
                    : ChooseGiftGridFragment.newInstance(category.getValue()));
        }
        if (pages.isEmpty()) {
            llError.setVisibility(View.VISIBLE);
            vpGiftshop.setVisibility(View.GONE);
            return;
        }
        vpGiftshop.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }

            @Override
            public long getItemId(int position) {
                // a reload builds new pages: new ids keep the pager from reusing the old ones
                return System.identityHashCode(pages.get(position));
            }
        });
        vpGiftshop.setOffscreenPageLimit(pages.size());
        if (!StringUtil.isEmpty(type) && titles.contains(type)) {
            vpGiftshop.setCurrentItem(titles.indexOf(type));
        }
        slidingTabLayout.setViewPager(vpGiftshop);
    }

    /** 点选了一个礼物：选择数量后送出。守护场景用特殊礼物样式并带上守护周期。 */
    @Override
    public void SendMessageValue(GiftsListsInfo.GiftBean giftBean) {
        if (giftBean == null) {
            return;
        }
        if (StringUtil.isEmpty(userid)) {
            ToastUtil.showShortToastCenter(getString(R.string.base_no_user));
            return;
        }
        int layoutType = StringUtil.equals(mode, AppConstants.GIFTMODE_TYPE_GUARD) ? 1 : 0;
        new ChooseGiftCountDialog(this, giftBean, userid, immode, timetype, layoutType).show(getSupportFragmentManager());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_pay:
                UserIntentManager.navToPayMoneyActivity(this);
                break;
            case R.id.iv_search:
                search(etSearch.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    /** 按名称在所有分类里找礼物；空关键字回到分类页。 */
    private void search(String keyword) {
        if (StringUtil.isEmpty(keyword) || giftsListsInfo == null) {
            searchRectcleview.setVisibility(View.GONE);
            vpGiftshop.setVisibility(View.VISIBLE);
            return;
        }
        List<GiftsListsInfo.GiftBean> found = new ArrayList<>();
        for (List<GiftsListsInfo.GiftBean> gifts : giftsListsInfo.allgifts.values()) {
            for (GiftsListsInfo.GiftBean gift : gifts) {
                if (gift.name != null && gift.name.contains(keyword) && !found.contains(gift)) {
                    found.add(gift);
                }
            }
        }
        searchAdapter.clear();
        searchAdapter.addAll(found);
        vpGiftshop.setVisibility(View.GONE);
        searchRectcleview.setVisibility(View.VISIBLE);
        if (found.isEmpty()) {
            ToastUtil.showShortToastCenter(getString(R.string.gift_search_none));
        }
    }

    /** 送礼成功后刷新余额。 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshOtherUserInfoEvent event) {
        if (event != null && event.getSendGiftBean() != null && !StringUtil.isEmpty(event.getSendGiftBean().money)) {
            tvMoney.setText(event.getSendGiftBean().money);
            if (giftsListsInfo != null) {
                giftsListsInfo.money = event.getSendGiftBean().money;
            }
        }
    }

    /**
     * 守护礼物的格子：礼物图、名称、价格，以及送礼双方（自己与对方）的头像。
     */
    public static class SpecicalGiftGridFragment extends MichatBaseFragment {

        private EasyRecyclerView recyclerView;
        private RecyclerArrayAdapter<GiftsListsInfo.GiftBean> adapter;

        public static SpecicalGiftGridFragment newInstance(List<GiftsListsInfo.GiftBean> gifts, String userid) {
            Bundle args = new Bundle();
            args.putParcelableArrayList("giftlist", new ArrayList<Parcelable>(gifts));
            args.putString("userid", userid);
            SpecicalGiftGridFragment fragment = new SpecicalGiftGridFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        protected int getContentView() {
            return R.layout.fragment_gift_list;
        }

        @Override
        protected void initView() {
            recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
            final String otherHead = headOf(getArguments().getString("userid"));
            adapter = new RecyclerArrayAdapter<GiftsListsInfo.GiftBean>(getContext()) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new GiftInfoViewHolder(parent, otherHead);
                }
            };
            List<GiftsListsInfo.GiftBean> gifts = getArguments().getParcelableArrayList("giftlist");
            if (gifts != null) {
                adapter.addAll(gifts);
            }
            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (getActivity() instanceof ChooseGiftGridFragment.CallBackValue) {
                        ((ChooseGiftGridFragment.CallBackValue) getActivity()).SendMessageValue(adapter.getAllData().get(position));
                    }
                }
            });
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerView.setAdapter(adapter);
        }

        /** 对方的头像：取本地缓存的资料，没有缓存时为空。 */
        private static String headOf(String userid) {
            if (StringUtil.isEmpty(userid)) {
                return "";
            }
            OtherUserInfoReqParam info = OtherUserInfoDB.getOtherUserInfo(userid);
            return info == null ? "" : StringUtil.show(info.headpho);
        }

        @Override
        protected void initData() {
        }

        @Override
        protected void lazyFetchData() {
        }

        public static class GiftInfoViewHolder extends BaseViewHolder<GiftsListsInfo.GiftBean> {
            ImageView ivGift;
            ImageView ivNewgift;
            TextView tvGiftname;
            TextView tvGiftprice;
            CircleImageView imgHead1;
            CircleImageView imgHead2;
            private final String otherHead;

            public GiftInfoViewHolder(ViewGroup parent, String otherHead) {
                super(parent, R.layout.item_special_gift);
                this.otherHead = otherHead;
                ButterKnife.bind(this, itemView);
            }

            /** The corner badge for a gift's mark (new/hot/sale/custom); 0 for none. */
            private static int badgeOf(String mark) {
                if ("new".equals(mark)) return R.drawable.ic_gift_new;
                if ("hot".equals(mark)) return R.drawable.ic_gift_hot;
                if ("sale".equals(mark)) return R.drawable.ic_gift_sale;
                if ("custom".equals(mark)) return R.drawable.ic_gift_custom;
                return 0;
            }

            @Override
            public void setData(GiftsListsInfo.GiftBean data) {
                tvGiftname.setText(StringUtil.show(data.name));
                tvGiftprice.setText(StringUtil.show(data.price));
                int badge = badgeOf(data.mark);
                if (badge == 0) {
                    ivNewgift.setVisibility(View.GONE);
                } else {
                    ivNewgift.setVisibility(View.VISIBLE);
                    ivNewgift.setImageResource(badge);
                }
                if (!StringUtil.isEmpty(data.url)) {
                    Glide.with(getContext()).load(data.url).into(ivGift);
                }
                Glide.with(getContext()).load(UserSession.getSelfHeadpho()).placeholder(R.drawable.head_default).into(imgHead1);
                if (StringUtil.isEmpty(otherHead)) {
                    imgHead2.setImageResource(R.drawable.head_default);
                } else {
                    Glide.with(getContext()).load(otherHead).placeholder(R.drawable.head_default).into(imgHead2);
                }
            }
        }
    }
}
