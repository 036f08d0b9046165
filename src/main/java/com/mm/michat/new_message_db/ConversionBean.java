package com.mm.michat.new_message_db;

import android.database.Cursor;

/**
 * One conversation of the session list: the peer, its last message and the unread count.
 */
public class ConversionBean {
    public String user_id = "";
    public String nickname = "";
    public String headpho = "";
    public String summary = "";
    public String msg_type = "";
    public String msg_id = "";
    public long msg_timestamp;
    public int unread_num;
    /** When the user last opened this chat (seconds). */
    public long checktime;
    public String draft = "";
    public String charge_desc = "";
    /** The peer's profile JSON as last fetched. */
    public String ext = "";

    static ConversionBean fromCursor(Cursor c) {
        ConversionBean b = new ConversionBean();
        b.user_id = str(c, "user_id");
        b.nickname = str(c, "nickname");
        b.headpho = str(c, "headpho");
        b.summary = str(c, "summary");
        b.msg_type = str(c, "msg_type");
        b.msg_id = str(c, "msg_id");
        b.msg_timestamp = c.getLong(c.getColumnIndexOrThrow("msg_timestamp"));
        b.unread_num = c.getInt(c.getColumnIndexOrThrow("unread_num"));
        b.checktime = c.getLong(c.getColumnIndexOrThrow("checktime"));
        b.draft = str(c, "draft");
        b.charge_desc = str(c, "charge_desc");
        b.ext = str(c, "ext");
        return b;
    }

    private static String str(Cursor c, String column) {
        String s = c.getString(c.getColumnIndexOrThrow(column));
        return s == null ? "" : s;
    }
}
