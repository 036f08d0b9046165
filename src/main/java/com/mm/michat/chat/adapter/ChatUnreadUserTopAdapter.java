package com.mm.michat.chat.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;

import java.util.List;

/**
 * The users with unread messages shown at the top of a chat: avatar and unread count (99+ above
 * 99); a tap reports the user.
 */
public class ChatUnreadUserTopAdapter extends RecyclerView.Adapter<ChatUnreadUserTopAdapter.Holder> {

    public interface OnUserClickListener {
        void onUserClick(String userId);
    }

    private final List<MiChatApplication.UnReadUserTopListBean> mUsers;
    private final OnUserClickListener mListener;

    public ChatUnreadUserTopAdapter(List<MiChatApplication.UnReadUserTopListBean> users, OnUserClickListener listener) {
        mUsers = users;
        mListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_unread_top, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final MiChatApplication.UnReadUserTopListBean user = mUsers.get(position);
        holder.num.setText(user.getUnReadNum() > 99 ? "99+" : String.valueOf(user.getUnReadNum()));
        Glide.with(holder.itemView.getContext()).load(user.getUserHead()).into(holder.head);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onUserClick(user.getUserId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mUsers == null ? 0 : mUsers.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView head;
        final TextView num;

        Holder(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.riv_userheader);
            num = (TextView) itemView.findViewById(R.id.txt_unread);
        }
    }
}
