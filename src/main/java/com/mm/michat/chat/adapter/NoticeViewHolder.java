package com.mm.michat.chat.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.base.utils.TimeUtil;
import com.mm.michat.new_message_db.MessageBean;
import com.mm.michat.new_message_db.MessageStatus;

import org.json.JSONObject;

/**
 * A line in the middle of the list: a revoked message, a tip, or a system notice (a tap on a
 * notice with a link goes to the system-notice listener).
 */
public class NoticeViewHolder<MESSAGE extends MessageBean> extends BaseMessageViewHolder<MESSAGE> {

    private final TextView mDateTv;
    private final TextView mNoticeTv;

    public NoticeViewHolder(View itemView) {
        super(itemView);
        mDateTv = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_date);
        mNoticeTv = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_notice);
    }

    @Override
    public void onBind(final MESSAGE message) {
        mDateTv.setVisibility(message.getHasTime() ? View.VISIBLE : View.GONE);
        mDateTv.setText(TimeUtil.getChatTimeStr(message.getMsg_timestamp()));
        mNoticeTv.setOnClickListener(null);
        if (message.getStatus() == MessageStatus.msg_has_revoke) {
            mNoticeTv.setText(message.getIsSelf() == 1 ? mContext.getString(R.string.chat_revoked_self)
                    : mContext.getString(R.string.chat_revoked_other));
            return;
        }
        JSONObject json = ChatRowViewHolder.json(message);
        String title = json.optString("title");
        String text = json.optString("text");
        String shown = TextUtils.isEmpty(title) ? text : title + "\n" + text;
        mNoticeTv.setText(TextUtils.isEmpty(shown) ? message.getSummary() : Html.fromHtml(shown.replace("\n", "<br/>")).toString());
        if (!TextUtils.isEmpty(json.optString("href"))) {
            mNoticeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSystemNoticeClickListener != null) {
                        mSystemNoticeClickListener.onClickSystemNotice(message);
                    }
                }
            });
        }
    }
}
