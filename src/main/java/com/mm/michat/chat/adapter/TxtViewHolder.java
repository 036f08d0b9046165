package com.mm.michat.chat.adapter;

import android.view.View;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.emoticons.QqEmoticonsUtil;
import com.mm.michat.new_message_db.MessageBean;

/**
 * A text message (emoji included).
 */
public class TxtViewHolder<MESSAGE extends MessageBean> extends ChatRowViewHolder<MESSAGE> {

    private final TextView mMsgTv;

    public TxtViewHolder(View itemView, boolean isSender) {
        super(itemView, isSender);
        mMsgTv = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_message);
    }

    @Override
    public void onBind(MESSAGE message) {
        bindCommon(message);
        QqEmoticonsUtil.spannableEmoticonFilter(mMsgTv, message.getSummary());
        bindBubble(mMsgTv, message);
    }
}
