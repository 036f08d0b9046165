/*
 * Shows match candidates as a swipeable card stack that is filled through bindData. dataList is
 * the single data source: the adapter reads it and the swipe callback is handed the same list
 * instance. During a drag, onSwiping fades the card and reveals a like or dislike stamp by
 * direction, and onSwiped resets those alphas. When the callback reports the stack is empty,
 * onSwipedClear asks the registered OnReLoadDataListener for more data. The swipe handling comes
 * from the card-swipe library's callback, ItemTouchHelper and CardLayoutManager wired together in
 * initCardPanel.
 */
package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mm.framework.cardswipelayout.CardItemTouchHelperCallback;
import com.mm.framework.cardswipelayout.CardLayoutManager;
import com.mm.framework.cardswipelayout.OnSwipeListener;
import com.mm.michat.R;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.home.entity.MatchUserInfo;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class HallMatchView extends LinearLayout {

    RecyclerView rv_cardpanel;

    LinearLayout llManLayout;

    LinearLayout llLadyLayout;

    private CardPanelAdapter cardPanelAdapter;
    /**
     * Created once and never reassigned, so the adapter and the swipe callback keep seeing the
     * same list.
     */
    private List<MatchUserInfo> dataList = new ArrayList<>();

    public HallMatchView(Context context) {
        super(context);
        init();
    }

    public HallMatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HallMatchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_hall_match, this);
        rv_cardpanel = findViewById(R.id.rv_cardpanel);
        llManLayout = findViewById(R.id.ll_man_layout);
        llLadyLayout = findViewById(R.id.ll_lady_layout);
        initCardPanel();
    }

    /**
     * Replaces the contents in place rather than swapping the list object, keeping the reference
     * shared with the swipe callback valid; a null argument leaves the current cards as they are.
     */
    public void bindData(List<MatchUserInfo> matchUserInfoList) {
        if (matchUserInfoList != null) {
            dataList.clear();
            dataList.addAll(matchUserInfoList);
            cardPanelAdapter.notifyDataSetChanged();
        }
    }

    public void setOnReLoadDataListener(OnReLoadDataListener onReLoadDataListener) {
        this.onReLoadDataListener = onReLoadDataListener;
    }

    private OnReLoadDataListener onReLoadDataListener;


    private void initCardPanel() {
        rv_cardpanel.setItemAnimator(new DefaultItemAnimator());
        cardPanelAdapter = new CardPanelAdapter();
        rv_cardpanel.setAdapter(cardPanelAdapter);
        // The callback gets the adapter and this very list instance, so both work on the same
        // cards.
        CardItemTouchHelperCallback<MatchUserInfo> cardCallback = new CardItemTouchHelperCallback<>(rv_cardpanel.getAdapter(), dataList);
        cardCallback.setOnSwipedListener(new OnSwipeListener<MatchUserInfo>() {

            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
                CardPanelAdapter.MyViewHolder myHolder = (CardPanelAdapter.MyViewHolder) viewHolder;
                // The card dims as it is dragged: a ratio of 0.5 gives alpha 0.9, and a full swipe
                // of 1 gives 0.8; the stamp on the swipe side fades in to exactly |ratio|.
                viewHolder.itemView.setAlpha(1 - Math.abs(ratio) * 0.2f);
                if (direction == ItemTouchHelper.LEFT) {
                    myHolder.dislikeImageView.setAlpha(Math.abs(ratio));
                } else if (direction == ItemTouchHelper.RIGHT) {
                    myHolder.likeImageView.setAlpha(Math.abs(ratio));
                } else {
                    // For any other direction, both stamps are hidden.
                    myHolder.dislikeImageView.setAlpha(0f);
                    myHolder.likeImageView.setAlpha(0f);
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, MatchUserInfo o, int direction) {
                CardPanelAdapter.MyViewHolder myHolder = (CardPanelAdapter.MyViewHolder) viewHolder;
                // Restores full opacity and hides both stamps, because RecyclerView may reuse this
                // holder for another card.
                viewHolder.itemView.setAlpha(1f);
                myHolder.dislikeImageView.setAlpha(0f);
                myHolder.likeImageView.setAlpha(0f);

            }

            @Override
            public void onSwipedClear() {
                // Without a registered listener, an emptied stack just stays empty.
                if (onReLoadDataListener != null) {
                    onReLoadDataListener.onReLoadData();
                }
            }

        });
        final ItemTouchHelper touchHelper = new ItemTouchHelper(cardCallback);
        // The layout manager gets the same touch helper that the callback drives, and the helper
        // is attached only after the layout manager is set.
        final CardLayoutManager cardLayoutManager = new CardLayoutManager(rv_cardpanel, touchHelper);
        rv_cardpanel.setLayoutManager(cardLayoutManager);

        touchHelper.attachToRecyclerView(rv_cardpanel);
    }

    private class CardPanelAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_panel_item, viewGroup, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ImageView imageView = ((MyViewHolder) viewHolder).avatarImageView;
            MatchUserInfo info = dataList.get(i);
            // Memory caching is skipped, disk caching keeps data for reuse, and the image is
            // cropped to a circle; dontAnimate stops a fade when the image arrives.
            RequestOptions requestOptions = new RequestOptions()
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .error(R.drawable.head_default)
                    .placeholder(R.color.base_color_d7d7d7)
                    .transform(new CropCircleTransformation())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存全尺寸
                    .dontAnimate();
            GlideUtils.loadImageViewOptions(getContext(), info.headpho, requestOptions, imageView, 1);
        }

        @Override
        public int getItemCount() {
            // Counts straight from dataList, so the stack size follows bindData and any changes
            // the swipe callback makes to the shared list.
            return dataList.size();
        }

        /**
         * Holds the avatar plus the like and dislike stamps whose alpha the swipe listener
         * changes.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {


            ImageView avatarImageView;
            ImageView likeImageView;
            ImageView dislikeImageView;

            MyViewHolder(View view) {
                super(view);
                avatarImageView = view.findViewById(R.id.iv_avatar);
                likeImageView = view.findViewById(R.id.iv_like);
                dislikeImageView = view.findViewById(R.id.iv_dislike);
            }
        }
    }

    public interface OnReLoadDataListener {
        void onReLoadData();
    }
}
