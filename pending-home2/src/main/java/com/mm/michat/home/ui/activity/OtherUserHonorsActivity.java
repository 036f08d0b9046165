package com.mm.michat.home.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.OtherUserInfoHonors;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's medals (HomeIntentManager.navToOtherUserInfoHonors: "honorslist" and "userid" in the
 * extras). A medal the user owns ("is_own" = "1") shows its owned picture, the others their grey one.
 */
public class OtherUserHonorsActivity extends MichatBaseActivity {

    private final List<OtherUserInfoHonors> honors = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_otheruserhonors;
    }

    @Override
    protected void initTopTitleBar() {
    }

    @Override
    protected void initView() {
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText(getString(R.string.home2_honors_title), R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        List<OtherUserInfoHonors> list = getIntent().getExtras() == null ? null
                : getIntent().getExtras().<OtherUserInfoHonors>getParcelableArrayList("honorslist");
        if (list != null) {
            honors.addAll(list);
        }
        findViewById(R.id.tv_empty).setVisibility(honors.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new HonorAdapter());
    }

    @Override
    public void left_1_click(boolean isDoubleClick) {
        finish();
    }

    class HonorAdapter extends RecyclerView.Adapter<HonorAdapter.Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_othergift_home2, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            OtherUserInfoHonors honor = honors.get(position);
            boolean own = "1".equals(honor.is_own) && !TextUtils.isEmpty(honor.image_owner);
            Glide.with(holder.itemView.getContext()).load(own ? honor.image_owner : honor.image).into(holder.ivImage);
            holder.tvName.setText(honor.name);
        }

        @Override
        public int getItemCount() {
            return honors.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView ivImage;
            final TextView tvName;

            Holder(View itemView) {
                super(itemView);
                ivImage = itemView.findViewById(R.id.iv_gift);
                tvName = itemView.findViewById(R.id.tv_giftname);
            }
        }
    }
}
