/*
 * Shows gifts in a four-column grid and reports the tapped gift to the hosting activity. The gift
 * list is passed through the fragment's arguments: newInstance stores it as a parcelable list, and
 * initView reads it back, fills a RecyclerArrayAdapter and sets up the item click. onAttach has to
 * run before any click, because it sets callBackValue by casting the host activity, so that
 * activity must implement CallBackValue. GiftInfoViewHolder draws each cell with its badge, name,
 * price and picture.
 */
package com.mm.michat.home.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.personal.ui.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ChooseGiftGridFragment extends MichatBaseFragment {

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private RecyclerArrayAdapter<GiftsListsInfo.GiftBean> giftlistAdapter;
    private List<GiftsListsInfo.GiftBean> giftlist;
    CallBackValue callBackValue;

    /**
     * giftBeanlist must really be an ArrayList, or this cast throws ClassCastException, and its
     * items are put in the bundle as parcelables under the "giftlist" key that initView reads.
     */
    public static ChooseGiftGridFragment newInstance(List<GiftsListsInfo.GiftBean> giftBeanlist) {
        Bundle args = new Bundle();
        ChooseGiftGridFragment fragment = new ChooseGiftGridFragment();
        args.putParcelableArrayList("giftlist", (ArrayList<? extends Parcelable>) giftBeanlist);
        fragment.setArguments(args);
        return fragment;
    }

    //这个方法用于绑定回调接口的实例
    @Override
    public void onAttach(Context getActivity) {
        super.onAttach(getActivity);
        callBackValue = (CallBackValue) getActivity();
    }

    //定义一个回调接口
    public interface CallBackValue {
        /**
         * Called on each cell tap with the GiftBean at that position.
         */
        public void SendMessageValue(GiftsListsInfo.GiftBean giftBean);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_gift_list;
    }

    @Override
    protected void initView() {
        // This depends on the arguments set by newInstance, because a fragment created any other
        // way has no "giftlist" to read.
        giftlist = getArguments().getParcelableArrayList("giftlist");
        giftlistAdapter = new RecyclerArrayAdapter<GiftsListsInfo.GiftBean>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new GiftInfoViewHolder(parent);
            }
        };
        giftlistAdapter.addAll(giftlist);
        recyclerView.setAdapter(giftlistAdapter);
        // The spacing decoration gets the same column count, 4, as the layout manager.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 20, true));
        giftlistAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The item is read back from the adapter by position, so the callback gets
                // whatever the adapter holds at tap time.
                callBackValue.SendMessageValue(giftlistAdapter.getAllData().get(position));
            }
        });
    }

    @Override
    protected void lazyFetchData() {

    }

    @Override
    protected void initData() {

    }


    public static class GiftInfoViewHolder extends BaseViewHolder<GiftsListsInfo.GiftBean> {

        ImageView ivNewgift;
        ImageView ivGift;
        TextView tvGiftname;
        TextView tvGiftprice;

        public GiftInfoViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_giftchose);
            ivNewgift = $(R.id.iv_newgift);
            ivGift = $(R.id.iv_gift);
            tvGiftname = $(R.id.tv_giftname);
            tvGiftprice = $(R.id.tv_giftprice);
        }

        @Override
        public void setData(final GiftsListsInfo.GiftBean data) {
            super.setData(data);
            // Visibility is reset first because holders are reused: a cell hidden for an unmarked
            // gift would otherwise stay hidden when bound to a marked one.
            ivNewgift.setVisibility(View.VISIBLE);
            // For example, a mark of "hot" shows ic_gift_hot, while "vip" or an empty mark hides
            // the badge.
            if (!StringUtil.isEmpty(data.mark)) {
                if (data.mark.equals("new")) {
                    ivNewgift.setImageResource(R.drawable.ic_gift_new);
                } else if (data.mark.equals("hot")) {
                    ivNewgift.setImageResource(R.drawable.ic_gift_hot);
                } else if (data.mark.equals("sale")) {
                    ivNewgift.setImageResource(R.drawable.ic_gift_sale);
                } else if (data.mark.equals("custom")) {
                    ivNewgift.setImageResource(R.drawable.ic_gift_custom);
                } else {
                    ivNewgift.setVisibility(View.GONE);
                }
            } else {
                ivNewgift.setVisibility(View.GONE);
            }
            // An empty name or price leaves the matching text view unchanged.
            if (!StringUtil.isEmpty(data.name)) {
                tvGiftname.setText(data.name);
            }
            if (!StringUtil.isEmpty(data.price)) {
                tvGiftprice.setText(data.price);
            }
            if (!StringUtil.isEmpty(data.url)) {
                // The image load bypasses Glide's memory cache, shows no transition, and falls
                // back to recycleview_giftsenpty if it fails; an empty url skips the load.
                RequestOptions options = new RequestOptions()
                        .error(R.mipmap.recycleview_giftsenpty)
                        .skipMemoryCache(true)
                        .dontAnimate();
                GlideUtils.loadImageViewOptions(getContext(), data.url, options, ivGift);
            }

        }
    }
}
