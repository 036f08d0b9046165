package com.mm.michat.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mm.michat.common.imageloader.ImageLoader;
import com.mm.michat.new_message_db.MessageBean;

/**
 * A row of the message list; MsgListAdapter gives it the list's listeners and image loader before
 * every onBind.
 */
public abstract class BaseMessageViewHolder<MESSAGE extends MessageBean> extends RecyclerView.ViewHolder {

    protected Context mContext;
    protected float mDensity;
    protected ImageLoader mImageLoader;
    protected MsgListAdapter.OnMsgClickListener<MESSAGE> mMsgClickListener;
    protected MsgListAdapter.OnMsgLongClickListener<MESSAGE> mMsgLongClickListener;
    protected MsgListAdapter.OnAvatarClickListener<MESSAGE> mAvatarClickListener;
    protected MsgListAdapter.OnMsgResendListener<MESSAGE> mMsgResendListener;
    protected MsgListAdapter.OnRemandPhoCommitClickListener<MESSAGE> mRemandPhoCommitClickListener;
    protected MsgListAdapter.OnRemandPhoResultClickListener<MESSAGE> mRemandPhoResultClickListener;
    protected MsgListAdapter.OnSystemNoticeClickListener<MESSAGE> mSystemNoticeClickListener;

    public BaseMessageViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mDensity = mContext.getResources().getDisplayMetrics().density;
    }

    public abstract void onBind(MESSAGE message);
}
