package com.mm.michat.chat.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.base.utils.JsonParse;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.new_message_db.MessageBean;

import org.json.JSONObject;

/**
 * The card-like custom messages: a gift, a location, a call record, a user's card, a photo request
 * (the receiver gets a button to send one) and activity notices with a link. A tap goes to the
 * list's click listener, which opens the location, calls back, shows the profile or follows the
 * link.
 */
public class CustomViewHolder<MESSAGE extends MessageBean> extends ChatRowViewHolder<MESSAGE> {

    private final View mBubble;
    private final ImageView mIconIv;
    private final TextView mMsgTv;
    private final TextView mActionTv;

    public CustomViewHolder(View itemView, boolean isSender) {
        super(itemView, isSender);
        mBubble = itemView.findViewById(R.id.michat_layout_msgitem_custom);
        mIconIv = (ImageView) itemView.findViewById(R.id.michat_iv_msgitem_icon);
        mMsgTv = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_message);
        mActionTv = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_action);
    }

    @Override
    public void onBind(final MESSAGE message) {
        bindCommon(message);
        JSONObject json = json(message);
        int action = JsonParse.getUserAction(message.getDesrc());
        String ext = json.optString("Ext");
        mActionTv.setVisibility(View.GONE);
        mIconIv.setVisibility(View.VISIBLE);
        switch (action) {
            case CustomMessage.ACTION_GIFT:
            case 817: {
                JSONObject gift = json.optJSONObject("CustomInfo");
                if (gift == null) {
                    gift = new JSONObject();
                }
                mMsgTv.setText(mContext.getString(mIsSender ? R.string.chat_gift_sent : R.string.chat_gift_received,
                        gift.optString("name"), gift.optInt("count")));
                icon(gift.optString("gifturl"), R.drawable.chat_app_gift);
                break;
            }
            case 809:
                mMsgTv.setText(json.optString("locationPoi", CustomMessage.SUMMARY_LOCATION));
                icon(json.optString("locationImgUrl"), R.drawable.chat_app_location);
                break;
            case CustomMessage.ACTION_VIDEO_CALL:
            case CustomMessage.ACTION_AUDIO_CALL:
                mMsgTv.setText(TextUtils.isEmpty(json.optString("text")) ? message.getSummary() : json.optString("text"));
                mIconIv.setImageResource(action == CustomMessage.ACTION_VIDEO_CALL ? R.drawable.icon_video : R.drawable.chat_call_audio);
                break;
            case CustomMessage.ACTION_CARD:
                if (CustomMessage.EXT_ASK_PHOTO.equals(ext)) {
                    mIconIv.setImageResource(R.drawable.chat_app_demandpho);
                    mMsgTv.setText(mIsSender ? R.string.chat_demandpho_sent : R.string.chat_demandpho_received);
                    if (!mIsSender) {
                        mActionTv.setVisibility(View.VISIBLE);
                        mActionTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mRemandPhoCommitClickListener != null) {
                                    mRemandPhoCommitClickListener.onRemandPhoCommitClick(message);
                                }
                            }
                        });
                    }
                } else {
                    mMsgTv.setText(json.optString("nickname", message.getSummary()));
                    icon(json.optString("headpho"), R.drawable.head_default);
                }
                break;
            default:
                String text = json.optString("text");
                mMsgTv.setText(TextUtils.isEmpty(text) ? message.getSummary() : Html.fromHtml(text).toString());
                mIconIv.setVisibility(View.GONE);
                break;
        }
        bindBubble(mBubble, message);
    }

    private void icon(String url, int fallback) {
        if (mImageLoader != null && !TextUtils.isEmpty(url)) {
            mImageLoader.loadImage(mIconIv, url);
        } else {
            mIconIv.setImageResource(fallback);
        }
    }
}
