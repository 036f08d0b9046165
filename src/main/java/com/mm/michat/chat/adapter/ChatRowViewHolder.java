package com.mm.michat.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mm.michat.base.utils.ChatPersonHead;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.TimeUtil;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.new_message_db.MessageBean;
import com.mm.michat.new_message_db.MessageStatus;

import org.json.JSONObject;

/**
 * What the chat rows have in common: the time above the bubble, the avatar, and for own messages
 * the read label, the charge and the sending / failed state with the resend button.
 */
abstract class ChatRowViewHolder<MESSAGE extends MessageBean> extends BaseMessageViewHolder<MESSAGE> {

    protected final boolean mIsSender;
    protected final TextView mDateTv;
    protected final ImageView mAvatarIv;
    protected final ProgressBar mSendingPb;
    protected final ImageView mResendIb;
    protected final TextView mIsRead;
    protected final TextView mCharge;
    protected final TextView mFailedTv;

    ChatRowViewHolder(View itemView, boolean isSender) {
        super(itemView);
        mIsSender = isSender;
        mDateTv = (TextView) itemView.findViewById(com.mm.michat.R.id.michat_tv_msgitem_date);
        mAvatarIv = (ImageView) itemView.findViewById(com.mm.michat.R.id.michat_iv_msgitem_avatar);
        mSendingPb = (ProgressBar) itemView.findViewById(com.mm.michat.R.id.michat_pb_msgitem_sending);
        mResendIb = (ImageView) itemView.findViewById(com.mm.michat.R.id.michat_ib_msgitem_resend);
        mIsRead = (TextView) itemView.findViewById(com.mm.michat.R.id.txt_isread);
        mCharge = (TextView) itemView.findViewById(com.mm.michat.R.id.txt_charge);
        mFailedTv = (TextView) itemView.findViewById(com.mm.michat.R.id.tv_sendfailederrormessage);
    }

    /** The JSON of a custom message, an empty object for other messages. */
    static JSONObject json(MessageBean message) {
        try {
            return new JSONObject(message.getDesrc());
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    protected void bindCommon(final MESSAGE message) {
        if (mDateTv != null) {
            mDateTv.setVisibility(message.getHasTime() ? View.VISIBLE : View.GONE);
            mDateTv.setText(TimeUtil.getChatTimeStr(message.getMsg_timestamp()));
        }
        if (mAvatarIv != null) {
            if (mIsSender) {
                ChatPersonHead.getPrivateHeadIcon(UserSession.getSelfHeadpho(), mAvatarIv);
            } else {
                ChatPersonHead.getPersonHeadIcon(message.getUser_id(), mAvatarIv);
            }
            mAvatarIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAvatarClickListener != null) {
                        mAvatarClickListener.onAvatarClick(message);
                    }
                }
            });
        }
        if (mCharge != null) {
            if (message.getCharge() != 0) {
                mCharge.setText(message.getCharge() > 0 ? "+" + message.getCharge() : "" + message.getCharge());
                mCharge.setVisibility(View.VISIBLE);
            } else {
                mCharge.setVisibility(View.GONE);
            }
        }
        if (!mIsSender) {
            return;
        }
        if (mIsRead != null) {
            mIsRead.setVisibility(message.getPeer_read() > 0 && message.getStatus() == MessageStatus.msg_send_succ ? View.VISIBLE : View.GONE);
        }
        boolean sending = message.getStatus() == MessageStatus.msg_send_succ ? false
                : message.getStatus() != MessageStatus.msg_send_fail && !TimeUtil.MsgSendStatus(message.getMsg_timestamp());
        boolean failed = !sending && message.getStatus() != MessageStatus.msg_send_succ;
        mSendingPb.setVisibility(sending ? View.VISIBLE : View.GONE);
        mResendIb.setVisibility(failed ? View.VISIBLE : View.GONE);
        mResendIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMsgResendListener != null) {
                    mMsgResendListener.onMessageResend(message);
                }
            }
        });
        if (failed && !StringUtil.isEmpty(message.getCustom_ext4())) {
            mFailedTv.setVisibility(View.VISIBLE);
            mFailedTv.setText(message.getCustom_ext4());
        } else {
            mFailedTv.setVisibility(View.GONE);
        }
    }

    /** Click and long click of the bubble go to the list's listeners. */
    protected void bindBubble(View bubble, final MESSAGE message) {
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMsgClickListener != null) {
                    mMsgClickListener.onMessageClick(message);
                }
            }
        });
        bubble.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mMsgLongClickListener != null) {
                    mMsgLongClickListener.onMessageLongClick(message);
                }
                return true;
            }
        });
    }
}
