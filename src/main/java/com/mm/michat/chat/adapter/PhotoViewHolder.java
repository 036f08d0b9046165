package com.mm.michat.chat.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.common.activity.BaseVideoActivity;
import com.mm.michat.new_message_db.MessageBean;
import com.mm.michat.new_message_db.MessageBigType;

import org.json.JSONObject;

/**
 * A photo (a picked photo, or the photo sent for a photo request) or a video with its cover. A tap
 * on a photo goes to the photo listener (the chat shows it full screen); a video plays.
 */
public class PhotoViewHolder<MESSAGE extends MessageBean> extends ChatRowViewHolder<MESSAGE> {

    private final ImageView mPhotoIv;
    private final ImageView mPlayIv;
    private final TextView mDurationTv;

    public PhotoViewHolder(View itemView, boolean isSender) {
        super(itemView, isSender);
        mPhotoIv = (ImageView) itemView.findViewById(R.id.michat_iv_msgitem_photo);
        mPlayIv = (ImageView) itemView.findViewById(R.id.michat_iv_msgitem_play);
        mDurationTv = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_duration);
    }

    @Override
    public void onBind(final MESSAGE message) {
        bindCommon(message);
        JSONObject json = json(message);
        final boolean video = MessageBigType.messageCustomVideo.equals(message.getMsg_type())
                || CustomMessage.EXT_VIDEO.equals(json.optString("Ext"));
        final String url;
        if (video) {
            url = json.optString("video_url");
            String cover = json.optString("cover_url");
            load(cover);
            mPlayIv.setVisibility(View.VISIBLE);
            mDurationTv.setVisibility(View.VISIBLE);
            mDurationTv.setText(json.optLong("duration") + "\"");
        } else {
            String image = json.optString("url");
            if (TextUtils.isEmpty(image)) {
                image = mIsSender && !TextUtils.isEmpty(message.getImagelocal_path()) ? message.getImagelocal_path() : message.getImage_large_path();
            }
            url = image;
            load(url);
            mPlayIv.setVisibility(View.GONE);
            mDurationTv.setVisibility(View.GONE);
        }
        bindBubble(mPhotoIv, message);
        final String cover = video ? json.optString("cover_url") : "";
        mPhotoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MessageBigType.messageImage.equals(message.getMsg_type())) {
                    if (mMsgClickListener != null) {
                        mMsgClickListener.onMessageClick(message);
                    }
                } else if (video) {
                    mContext.startActivity(new Intent(mContext, BaseVideoActivity.class)
                            .putExtra("url", url).putExtra("cover", cover));
                } else if (mRemandPhoResultClickListener != null) {
                    mRemandPhoResultClickListener.onRemandPhoResultClick(message);
                }
            }
        });
    }

    private void load(String url) {
        if (mImageLoader != null && !TextUtils.isEmpty(url)) {
            mImageLoader.loadImage(mPhotoIv, url);
        } else {
            mPhotoIv.setImageResource(R.drawable.michat_picture_not_found);
        }
    }
}
