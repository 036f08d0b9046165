package com.mm.michat.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;

import java.util.List;

/**
 * One page (8 gifts) of a gift grid: picture, name and price. Item ids are positions in the whole
 * gift list, so a tap can look the gift up there.
 */
public class GiftsGridViewAdapter extends BaseAdapter {

    public static final int PAGE_SIZE = 8;

    private final Context mContext;
    private final List<GiftsListsInfo.GiftBean> mGifts;
    private final int mPage;

    public GiftsGridViewAdapter(Context context, List<GiftsListsInfo.GiftBean> gifts, int page) {
        mContext = context;
        mGifts = gifts;
        mPage = page;
    }

    @Override
    public int getCount() {
        return Math.max(0, Math.min(PAGE_SIZE, mGifts.size() - mPage * PAGE_SIZE));
    }

    @Override
    public GiftsListsInfo.GiftBean getItem(int position) {
        return mGifts.get(position + mPage * PAGE_SIZE);
    }

    @Override
    public long getItemId(int position) {
        return position + mPage * PAGE_SIZE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(R.layout.item_sendgift, parent, false);
        GiftsListsInfo.GiftBean gift = getItem(position);
        ((TextView) view.findViewById(R.id.tv_gift_name)).setText(gift.name);
        ((TextView) view.findViewById(R.id.tv_gift_price)).setText(mContext.getString(R.string.chat_gift_price, gift.price));
        Glide.with(mContext).load(gift.url).into((ImageView) view.findViewById(R.id.iv_gift));
        return view;
    }
}
