package com.mm.michat.home.ui.activity;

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
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.OtherUserInfoHonors;

import java.util.List;

/**
 * 某个用户的勋章墙：全部勋章，已获得的显示点亮的图。数据由资料页随 Intent 带来。
 * Extras: honorslist（List&lt;OtherUserInfoHonors&gt;）, userid。
 */
public class OtherUserHonorsActivity extends MichatBaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_other_user_honors;
    }

    @Override
    protected String getBarTitle() {
        return getString(R.string.honors_title);
    }

    @Override
    protected void initView() {
        super.initView();
        EasyRecyclerView recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        TextView tvEmpty = (TextView) findViewById(R.id.tv_empty);
        RecyclerArrayAdapter<OtherUserInfoHonors> adapter = new RecyclerArrayAdapter<OtherUserInfoHonors>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new HonorViewHolder(parent);
            }
        };
        List<OtherUserInfoHonors> honors = getIntent().getExtras() == null ? null
                : getIntent().getExtras().<OtherUserInfoHonors>getParcelableArrayList("honorslist");
        if (honors != null) {
            adapter.addAll(honors);
        }
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        tvEmpty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /** 勋章图（已获得时用 image_owner）与名称。 */
    private static class HonorViewHolder extends BaseViewHolder<OtherUserInfoHonors> {
        private final ImageView roundimageview;
        private final TextView tvHonorsname;

        HonorViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfohonors);
            roundimageview = $(R.id.roundimageview);
            tvHonorsname = $(R.id.tv_honorsname);
        }

        @Override
        public void setData(OtherUserInfoHonors data) {
            boolean owned = !StringUtil.isEmpty(data.is_own) && data.is_own.endsWith("1");
            Glide.with(getContext()).load(owned ? data.image_owner : data.image).into(roundimageview);
            tvHonorsname.setText(StringUtil.show(data.name));
        }
    }
}
