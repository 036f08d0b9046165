package com.mm.michat.base.utils.rom;

import android.view.View;
import android.widget.TextView;

import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.new_message_db.ChatMessageDB;
import com.mm.michat.new_message_db.MessageBean;

import java.util.List;

/**
 * Marks where the unread part of a chat begins: while the chat's history is loaded page by page,
 * the oldest received message not yet read is remembered (messageBean_s), and the row of that
 * message shows "以下为新消息" in its time label.
 */
public class SetChatUnreadDistanceUtils {

    public static final String NEW_MESSAGE_HINT = "以下为新消息";
    /** The first unread message of the open chat; null when there is none (or the chat changed). */
    public static MessageBean messageBean_s;

    private static SetChatUnreadDistanceUtils instance;

    public static synchronized SetChatUnreadDistanceUtils getInstace() {
        if (instance == null) instance = new SetChatUnreadDistanceUtils();
        return instance;
    }

    /**
     * Looks at the page of the chat with userid that starts after the first offset messages (the
     * page about to be shown) and moves the marker to its oldest unread received message.
     */
    public static void init(int offset, String userid) {
        if (StringUtil.isEmpty(userid)) return;
        if (messageBean_s != null && !StringUtil.equals(messageBean_s.getUser_id(), userid)) messageBean_s = null;
        List<MessageBean> page = ChatMessageDB.queryRecord(ChatMessageDB.tableName(userid), offset);
        for (MessageBean bean : page) {
            // newest first: the last match in the page is the oldest unread one
            if (bean.getIsSelf() == 0 && bean.getRead() == 0) messageBean_s = bean;
        }
    }

    /** Shows the new-message hint in the time label of the first unread message's row. */
    public void setPosition(TextView dateView, MessageBean message) {
        if (dateView == null || message == null || messageBean_s == null) return;
        if (StringUtil.equals(message.getMsg_id(), messageBean_s.getMsg_id())
                && message.getMsg_seq() == messageBean_s.getMsg_seq()
                && StringUtil.equals(message.getUser_id(), messageBean_s.getUser_id())) {
            dateView.setVisibility(View.VISIBLE);
            dateView.setText(NEW_MESSAGE_HINT);
        }
    }
}
