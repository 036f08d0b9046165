package com.mm.michat.chat.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mm.michat.R;
import com.mm.michat.base.utils.JsonParse;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.entity.MessageVideoBean;
import com.mm.michat.chat.entity.MessageVoiceBean;
import com.mm.michat.chat.ui.widget.MessageListViewStyle;
import com.mm.michat.common.imageloader.ImageLoader;
import com.mm.michat.new_message_db.MessageBean;
import com.mm.michat.new_message_db.MessageBigType;
import com.mm.michat.new_message_db.MessageStatus;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a chat, newest first (the list is drawn bottom up): text, voice, photo / video,
 * custom cards and notices, each on the sender's or the receiver's side. Scrolling to the oldest
 * row asks the load-more listener for the page before it.
 */
public class MsgListAdapter<MESSAGE extends MessageBean> extends RecyclerView.Adapter<BaseMessageViewHolder<MESSAGE>> {

    public interface DefaultMessageViewHolder {
        void applyStyle(MessageListViewStyle style);
    }

    public interface OnMsgClickListener<MESSAGE> {
        void onMessageClick(MESSAGE message);
    }

    public interface OnMsgLongClickListener<MESSAGE> {
        void onMessageLongClick(MESSAGE message);
    }

    public interface OnMsgResendListener<MESSAGE> {
        void onMessageResend(MESSAGE message);
    }

    public interface OnAvatarClickListener<MESSAGE> {
        void onAvatarClick(MESSAGE message);
    }

    public interface OnLoadMoreListener {
        /** page: pages shown so far; totalCount: rows shown so far. */
        void onLoadMore(int page, int totalCount);
    }

    public interface OnSystemNoticeClickListener<MESSAGE> {
        void onClickSystemNotice(MESSAGE message);
    }

    /** The receiver of a photo request tapped "send a photo". */
    public interface OnRemandPhoCommitClickListener<MESSAGE> {
        void onRemandPhoCommitClick(MESSAGE message);
    }

    /** A tap on the photo sent for a photo request. */
    public interface OnRemandPhoResultClickListener<MESSAGE> {
        void onRemandPhoResultClick(MESSAGE message);
    }

    /** The row layouts, by view type. */
    public static class HoldersConfig {
        int sendText = R.layout.item_send_text;
        int receiveText = R.layout.item_receive_text;
        int sendVoice = R.layout.item_send_voice;
        int receiveVoice = R.layout.item_receive_voice;
        int sendPhoto = R.layout.item_send_photo;
        int receivePhoto = R.layout.item_receive_photo;
        int sendCustom = R.layout.item_send_custom;
        int receiveCustom = R.layout.item_receive_custom;
        int notice = R.layout.item_chat_notice;
    }

    private static final int TYPE_SEND_TEXT = 0;
    private static final int TYPE_RECEIVE_TEXT = 1;
    private static final int TYPE_SEND_VOICE = 2;
    private static final int TYPE_RECEIVE_VOICE = 3;
    private static final int TYPE_SEND_PHOTO = 4;
    private static final int TYPE_RECEIVE_PHOTO = 5;
    private static final int TYPE_SEND_CUSTOM = 6;
    private static final int TYPE_RECEIVE_CUSTOM = 7;
    private static final int TYPE_NOTICE = 8;
    private static final int PAGE_SIZE = 10;

    private final HoldersConfig mHolders;
    private final ImageLoader mImageLoader;
    private final List<MESSAGE> mItems = new ArrayList<>();
    private MessageListViewStyle mStyle;
    private RecyclerView mRecyclerView;
    private int mLoadRequestedAt = -1;

    private OnMsgClickListener<MESSAGE> mMsgClickListener;
    private OnMsgLongClickListener<MESSAGE> mMsgLongClickListener;
    private OnMsgResendListener<MESSAGE> mMsgResendListener;
    private OnAvatarClickListener<MESSAGE> mAvatarClickListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private OnSystemNoticeClickListener<MESSAGE> mSystemNoticeClickListener;
    private OnRemandPhoCommitClickListener<MESSAGE> mRemandPhoCommitClickListener;
    private OnRemandPhoResultClickListener<MESSAGE> mRemandPhoResultClickListener;

    /**
     * Every row says itself whether it is own (MessageBean isSelf), so senderId only names the
     * list's user for the caller.
     */
    public MsgListAdapter(String senderId, HoldersConfig holders, ImageLoader imageLoader) {
        mHolders = holders == null ? new HoldersConfig() : holders;
        mImageLoader = imageLoader;
    }

    public void setStyle(MessageListViewStyle style) {
        mStyle = style;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                RecyclerView.LayoutManager lm = rv.getLayoutManager();
                if (!(lm instanceof LinearLayoutManager) || mOnLoadMoreListener == null) {
                    return;
                }
                int lastVisible = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
                int total = getItemCount();
                if (total > 0 && lastVisible >= total - 1 && mLoadRequestedAt != total) {
                    mLoadRequestedAt = total;
                    mOnLoadMoreListener.onLoadMore(total / PAGE_SIZE, total);
                }
            }
        });
    }

    private boolean isSelf(MESSAGE m) {
        return m.getIsSelf() == 1;
    }

    private static int kind(MessageBean m) {
        if (m.getStatus() == MessageStatus.msg_has_revoke) {
            return TYPE_NOTICE;
        }
        String type = m.getMsg_type();
        if (MessageBigType.messageText.equals(type)) {
            return TYPE_SEND_TEXT;
        }
        if (MessageBigType.messageSound.equals(type) || MessageBigType.messageCustomVoice.equals(type)) {
            return TYPE_SEND_VOICE;
        }
        if (MessageBigType.messageImage.equals(type) || MessageBigType.messageCustomVideo.equals(type)) {
            return TYPE_SEND_PHOTO;
        }
        int action = JsonParse.getUserAction(m.getDesrc());
        JSONObject json = ChatRowViewHolder.json(m);
        String ext = json.optString("Ext");
        if (action == 814) {
            return TYPE_SEND_VOICE;
        }
        if (action == 815 || (action == CustomMessage.ACTION_CARD
                && (CustomMessage.EXT_IMAGE.equals(ext) || CustomMessage.EXT_ASK_PHOTO_RESULT.equals(ext)))) {
            return TYPE_SEND_PHOTO;
        }
        if (action == 8888 || json.has("href")) {
            return TYPE_NOTICE;
        }
        if (action == -1 && !json.keys().hasNext()) {
            return TYPE_SEND_TEXT;
        }
        return TYPE_SEND_CUSTOM;
    }

    @Override
    public int getItemViewType(int position) {
        MESSAGE m = mItems.get(position);
        int kind = kind(m);
        return kind == TYPE_NOTICE || isSelf(m) ? kind : kind + 1;
    }

    @Override
    public BaseMessageViewHolder<MESSAGE> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseMessageViewHolder<MESSAGE> holder;
        switch (viewType) {
            case TYPE_SEND_TEXT:
                holder = new TxtViewHolder<>(inflater.inflate(mHolders.sendText, parent, false), true);
                break;
            case TYPE_RECEIVE_TEXT:
                holder = new TxtViewHolder<>(inflater.inflate(mHolders.receiveText, parent, false), false);
                break;
            case TYPE_SEND_VOICE:
                holder = new VoiceCustomViewHolder<>(inflater.inflate(mHolders.sendVoice, parent, false), true);
                break;
            case TYPE_RECEIVE_VOICE:
                holder = new VoiceCustomViewHolder<>(inflater.inflate(mHolders.receiveVoice, parent, false), false);
                break;
            case TYPE_SEND_PHOTO:
                holder = new PhotoViewHolder<>(inflater.inflate(mHolders.sendPhoto, parent, false), true);
                break;
            case TYPE_RECEIVE_PHOTO:
                holder = new PhotoViewHolder<>(inflater.inflate(mHolders.receivePhoto, parent, false), false);
                break;
            case TYPE_SEND_CUSTOM:
                holder = new CustomViewHolder<>(inflater.inflate(mHolders.sendCustom, parent, false), true);
                break;
            case TYPE_RECEIVE_CUSTOM:
                holder = new CustomViewHolder<>(inflater.inflate(mHolders.receiveCustom, parent, false), false);
                break;
            default:
                holder = new NoticeViewHolder<>(inflater.inflate(mHolders.notice, parent, false));
                break;
        }
        if (holder instanceof DefaultMessageViewHolder) {
            ((DefaultMessageViewHolder) holder).applyStyle(mStyle != null ? mStyle : new MessageListViewStyle(parent.getContext()));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseMessageViewHolder<MESSAGE> holder, int position) {
        holder.mImageLoader = mImageLoader;
        holder.mMsgClickListener = mMsgClickListener;
        holder.mMsgLongClickListener = mMsgLongClickListener;
        holder.mAvatarClickListener = mAvatarClickListener;
        holder.mMsgResendListener = mMsgResendListener;
        holder.mRemandPhoCommitClickListener = mRemandPhoCommitClickListener;
        holder.mRemandPhoResultClickListener = mRemandPhoResultClickListener;
        holder.mSystemNoticeClickListener = mSystemNoticeClickListener;
        holder.onBind(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public List<MESSAGE> getMessageList() {
        return mItems;
    }

    /** The newest row, null when the list is empty. */
    public MESSAGE getLastMessage() {
        return mItems.isEmpty() ? null : mItems.get(0);
    }

    /** Adds the newest message; scroll: show it. */
    public void addToStart(MESSAGE message, boolean scroll) {
        if (message == null) {
            return;
        }
        mItems.add(0, message);
        notifyItemInserted(0);
        if (scroll) {
            scrollToBottom(false);
        }
    }

    /** Adds older messages (newest first) after the ones shown. */
    public void addToEnd(List<MESSAGE> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        int start = mItems.size();
        mItems.addAll(messages);
        notifyItemRangeInserted(start, messages.size());
    }

    private int indexOf(String msgId) {
        for (int i = 0; i < mItems.size(); i++) {
            if (msgId != null && msgId.equals(mItems.get(i).getMsg_id())) {
                return i;
            }
        }
        return -1;
    }

    /** Replaces the row with message's msg_id. */
    public void updateMessage(MESSAGE message) {
        int i = indexOf(message.getMsg_id());
        if (i >= 0) {
            mItems.set(i, message);
            notifyItemChanged(i);
        }
    }

    /** Replaces the row of the uploaded voice clip (matched by the upload bean's msg_id). */
    public void updateCustomVoiceMessage(MESSAGE message, MessageVoiceBean voiceBean) {
        replace(message, voiceBean != null ? voiceBean.getMsg_id() : null);
    }

    /** Replaces the row of the uploaded video (matched by the upload bean's msg_id). */
    public void updateCustomVideoMessage(MESSAGE message, MessageVideoBean videoBean) {
        replace(message, videoBean != null ? videoBean.getMsg_id() : null);
    }

    private void replace(MESSAGE message, String uploadId) {
        int i = indexOf(uploadId);
        if (i < 0) {
            i = indexOf(message.getMsg_id());
        }
        if (i >= 0) {
            mItems.set(i, message);
            notifyItemChanged(i);
        } else {
            addToStart(message, true);
        }
    }

    /** Removes the rows with msgId (the caller refreshes the list). */
    public void deleteById(String msgId) {
        for (int i = mItems.size() - 1; i >= 0; i--) {
            if (msgId != null && msgId.equals(mItems.get(i).getMsg_id())) {
                mItems.remove(i);
            }
        }
    }

    /** Removes every row (the caller refreshes the list). */
    public void clear() {
        mItems.clear();
        mLoadRequestedAt = -1;
    }

    /** Shows the newest message. */
    public void scrollToBottom(boolean smooth) {
        if (mRecyclerView == null) {
            return;
        }
        if (smooth) {
            mRecyclerView.smoothScrollToPosition(0);
        } else {
            mRecyclerView.scrollToPosition(0);
        }
    }

    public void setOnMsgClickListener(OnMsgClickListener<MESSAGE> listener) {
        mMsgClickListener = listener;
    }

    public void setMsgLongClickListener(OnMsgLongClickListener<MESSAGE> listener) {
        mMsgLongClickListener = listener;
    }

    public void setMsgResendListener(OnMsgResendListener<MESSAGE> listener) {
        mMsgResendListener = listener;
    }

    public void setOnAvatarClickListener(OnAvatarClickListener<MESSAGE> listener) {
        mAvatarClickListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setSystemNoticeClickListener(OnSystemNoticeClickListener<MESSAGE> listener) {
        mSystemNoticeClickListener = listener;
    }

    public void OnRemandPhoCommitClickListener(OnRemandPhoCommitClickListener<MESSAGE> listener) {
        mRemandPhoCommitClickListener = listener;
    }

    public void OnRemandPhoResultClickListener(OnRemandPhoResultClickListener<MESSAGE> listener) {
        mRemandPhoResultClickListener = listener;
    }
}
