package com.mm.michat.home.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.home.entity.MatchUserInfo;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.home.utils.manager.HomeIntentManager;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * The card stack of the random-match tab. Each card shows a user's avatar and name; tapping the
 * avatar opens the user's page, the report icon opens the report dialog. The like/dislike badges
 * are faded in by the swipe callback.
 */
public class CardPanelAdapter extends RecyclerView.Adapter<CardPanelAdapter.MyViewHolder> {

    private final Context context;
    /** Shared with the swipe callback, which removes swiped cards from it. */
    private final List<MatchUserInfo> dataList;
    private final FragmentManager fragmentManager;

    public CardPanelAdapter(Context context, List<MatchUserInfo> dataList, FragmentManager fragmentManager) {
        this.context = context;
        this.dataList = dataList;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_panel_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final MatchUserInfo info = dataList.get(position);
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)
                .error(R.drawable.head_default)
                .placeholder(R.color.base_color_d7d7d7)
                .transform(new CropCircleTransformation())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();
        GlideUtils.loadImageViewOptions(context, info.headpho, requestOptions, holder.ivAvatar, 1);
        holder.tvNickname.setText(StringUtil.show(info.nickname));
        holder.ivLike.setAlpha(0f);
        holder.ivDislike.setAlpha(0f);
        holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtil.isEmpty(info.userid)) {
                    HomeIntentManager.navToOtherUserInfoActivity(context, info.userid);
                }
            }
        });
        holder.ivReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtil.isEmpty(info.userid)) {
                    new AccusationDialog(info.userid, "1", info.userid).show(fragmentManager);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivAvatar;
        public TextView tvNickname;
        public ImageView ivLike;
        public ImageView ivDislike;
        public ImageView ivReport;

        MyViewHolder(View view) {
            super(view);
            ivAvatar = view.findViewById(R.id.iv_avatar);
            tvNickname = view.findViewById(R.id.tv_nickname);
            ivLike = view.findViewById(R.id.iv_like);
            ivDislike = view.findViewById(R.id.iv_dislike);
            ivReport = view.findViewById(R.id.iv_report);
        }
    }
}
