package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.michat.R;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.constants.AppConstants;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.home.service.GiftsService;
import com.mm.michat.home.ui.fragment.ChooseGiftCountDialog;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.UserSession;

import java.util.List;

/**
 * 某个用户收到的礼物（礼物墙），每种礼物一格，显示数量。看别人的礼物墙时点一格可送同样的礼物给 TA，
 * 空列表时可进礼物商城。Extra: userid。
 */
public class OtherUserGiftsActivity extends MichatBaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_otherusergifts_host;
    }

    @Override
    protected String getBarTitle() {
        return getString(isSelf(getIntent().getStringExtra("userid")) ? R.string.gifts_title_self : R.string.gifts_title_other);
    }

    static boolean isSelf(String userid) {
        return StringUtil.equals(userid, UserSession.getUserid());
    }

    @Override
    protected void initView() {
        super.initView();
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, ReceivedGiftsFragment.newInstance(getIntent().getStringExtra("userid")))
                    .commit();
        }
    }

    /**
     * 收到的全部礼物，分页加载。
     */
    public static class ReceivedGiftsFragment extends MichatBaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener {

        private final GiftsService giftsService = new GiftsService();
        private EasyRecyclerView recyclerView;
        private TextView tvEmpty;
        private RecyclerArrayAdapter<OtherUserInfoGifts> adapter;
        private String userid;
        private int pagenum = 0;
        private String baseurl = "";

        public static ReceivedGiftsFragment newInstance(String userid) {
            Bundle args = new Bundle();
            args.putString("userid", userid);
            ReceivedGiftsFragment fragment = new ReceivedGiftsFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        protected int getContentView() {
            return R.layout.fragment_received_gifts;
        }

        @Override
        protected void initView() {
            userid = StringUtil.show(getArguments().getString("userid"));
            baseurl = new SPUtil("sys_setting").getString("gifttag_url");
            recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
            tvEmpty = (TextView) findViewById(R.id.tv_empty);
            tvEmpty.setText(isSelf(userid) ? R.string.gifts_empty_self : R.string.gifts_empty_other);
            if (!isSelf(userid)) {
                tvEmpty.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HomeIntentManager.navtoGiftShopActivity(getContext(), AppConstants.GIFTMODE_TYPE_STORE,
                                AppConstants.IMMODE_TYPE_GIFT_SHOP, userid, "", "", "");
                    }
                });
            }
            adapter = new RecyclerArrayAdapter<OtherUserInfoGifts>(getContext()) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new GiftViewHolder(parent, baseurl);
                }
            };
            adapter.setMore(R.layout.view_more, this);
            adapter.setNoMore(R.layout.view_nomore);
            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (isSelf(userid)) {
                        return;
                    }
                    OtherUserInfoGifts gift = adapter.getAllData().get(position);
                    if (StringUtil.equals(gift.price, "0")) {
                        ToastUtil.showShortToastCenter(getString(R.string.gift_off_shelf));
                        return;
                    }
                    GiftsListsInfo.GiftBean giftBean = new GiftsListsInfo.GiftBean();
                    giftBean.id = gift.id;
                    giftBean.name = gift.name;
                    giftBean.url = gift.url;
                    giftBean.price = gift.price;
                    new ChooseGiftCountDialog(getContext(), giftBean, userid, AppConstants.IMMODE_TYPE_GIFT_SHOP, 0)
                            .show(getChildFragmentManager());
                }
            });
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerView.setAdapter(adapter);
        }

        @Override
        protected void initData() {
        }

        @Override
        protected void lazyFetchData() {
            pagenum = 0;
            load(true);
        }

        @Override
        public void onLoadMore() {
            pagenum++;
            load(false);
        }

        private void load(final boolean first) {
            giftsService.getOtherGiftsList(userid, pagenum, "0", "receive", "", new ReqCallback<List<OtherUserInfoGifts>>() {
                @Override
                public void onSuccess(List<OtherUserInfoGifts> list) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (first) {
                        adapter.clear();
                    }
                    if (list == null || list.isEmpty()) {
                        adapter.stopMore();
                    } else {
                        adapter.addAll(list);
                    }
                    tvEmpty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (!first) {
                        pagenum--;
                        adapter.setError(R.layout.view_adaptererror);
                    }
                    ToastUtil.showShortToastCenter(errMsg);
                    tvEmpty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    /** 一种礼物：图片、角标、名称与收到的数量。 */
    static class GiftViewHolder extends BaseViewHolder<OtherUserInfoGifts> {
        private final ImageView roundimageview;
        private final ImageView ivNewgift;
        private final TextView tvGiftname;
        private final TextView rbGiftnum;
        private final String baseurl;

        GiftViewHolder(ViewGroup parent, String baseurl) {
            super(parent, R.layout.item_otheruserinfogifts);
            this.baseurl = baseurl;
            roundimageview = $(R.id.roundimageview);
            ivNewgift = $(R.id.iv_newgift);
            tvGiftname = $(R.id.tv_giftname);
            rbGiftnum = $(R.id.rb_giftnum);
        }

        @Override
        public void setData(OtherUserInfoGifts data) {
            Glide.with(getContext()).load(data.url).placeholder(R.drawable.head_default).into(roundimageview);
            // the corner badge is baseurl + mark + ".png" when both are known
            if (!StringUtil.isEmpty(baseurl) && !StringUtil.isEmpty(data.mark) && !"0".equals(data.mark)) {
                ivNewgift.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(baseurl + data.mark + ".png").into(ivNewgift);
            } else {
                ivNewgift.setVisibility(View.GONE);
            }
            tvGiftname.setText(StringUtil.show(data.name));
            rbGiftnum.setText("x" + StringUtil.show(data.num));
        }
    }
}
