package com.mm.michat.login.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.base.utils.Config;
import com.mm.michat.base.utils.StringUtil;

/**
 * 登录注册页面的滚动背景: 同一张背景图无限重复, 由 ScollLinearLayoutManager 缓慢滚动。
 * 系统参数 loginBg 给出图片地址时使用该图片, 否则使用本地背景。
 */
public class SplashAdapter extends RecyclerView.Adapter<SplashAdapter.ViewHolder> {

    private final Context context;

    public SplashAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_login_bg, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (StringUtil.isEmpty(Config.loginBg)) {
            holder.ivBg.setImageResource(R.drawable.login_bg);
        } else {
            Glide.with(context).load(Config.loginBg).placeholder(R.drawable.login_bg)
                    .error(R.drawable.login_bg).into(holder.ivBg);
        }
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivBg;

        ViewHolder(View itemView) {
            super(itemView);
            ivBg = itemView.findViewById(R.id.iv_bg);
        }
    }
}
