package com.mm.michat.new_message_db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.home.entity.OtherUserInfoReqParam;


import java.util.ArrayList;
import java.util.List;

/**
 * The conversation table (session list), one row per peer.
 */
public class ConversionDB {
    private static final String T = MessageDBHelper.CONVERSION_TABLE;

    /** All conversations, the one with the newest message first. */
    public static List<ConversionBean> queryAllRecord() {
        List<ConversionBean> list = new ArrayList<>();
        Cursor c = MessageDBHelper.db().rawQuery("SELECT * FROM " + T + " ORDER BY msg_timestamp DESC", null);
        try {
            while (c.moveToNext()) {
                list.add(ConversionBean.fromCursor(c));
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** The conversation with a peer, or null. */
    public static ConversionBean queryRecord(String userId) {
        Cursor c = MessageDBHelper.db().rawQuery("SELECT * FROM " + T + " WHERE user_id = ?", new String[]{StringUtil.show(userId)});
        try {
            return c.moveToFirst() ? ConversionBean.fromCursor(c) : null;
        } finally {
            c.close();
        }
    }

    public static void clearAllRecord() {
        MessageDBHelper.db().delete(T, null, null);
    }

    public static void deleteRecord(String userId) {
        MessageDBHelper.db().delete(T, "user_id = ?", new String[]{StringUtil.show(userId)});
    }

    /** Keeps the peer's name, head photo and profile JSON on an existing conversation. */
    public static void updataConversionUserInfo(OtherUserInfoReqParam info) {
        if (info == null || info.userid == null) {
            return;
        }
        ContentValues v = new ContentValues();
        v.put("nickname", StringUtil.show(info.nickname));
        v.put("headpho", StringUtil.show(info.headpho));
        v.put("ext", new Gson().toJson(info));
        MessageDBHelper.db().update(T, v, "user_id = ?", new String[]{info.userid});
    }

    /** Records that the chat with this peer was opened now. */
    public static void updataConversonChecktime(String userId) {
        ContentValues v = new ContentValues();
        v.put("checktime", System.currentTimeMillis() / 1000);
        MessageDBHelper.db().update(T, v, "user_id = ?", new String[]{StringUtil.show(userId)});
    }

    /** Marks every message of the conversation as read. */
    public static void updataConversonHasRead(String userId) {
        ContentValues v = new ContentValues();
        v.put("unread_num", 0);
        MessageDBHelper.db().update(T, v, "user_id = ?", new String[]{StringUtil.show(userId)});
    }

    /**
     * Puts a message at the head of its conversation, creating the conversation if needed; a
     * received unread message raises the unread count.
     */
    public static void updataConversionByMessage(MessageBean bean) {
        SQLiteDatabase db = MessageDBHelper.db();
        ConversionBean old = queryRecord(bean.user_id);
        ContentValues v = new ContentValues();
        v.put("user_id", bean.user_id);
        v.put("summary", bean.summary);
        v.put("msg_type", bean.msg_type);
        v.put("msg_id", bean.msg_id);
        v.put("msg_timestamp", bean.msg_timestamp);
        int unread = old == null ? 0 : old.unread_num;
        if (bean.isSelf == 0 && bean.read == 0) {
            unread++;
        }
        v.put("unread_num", unread);
        if (old == null) {
            db.insert(T, null, v);
        } else {
            db.update(T, v, "user_id = ?", new String[]{bean.user_id});
        }
    }

    static void updateField(String userId, String column, String value) {
        ContentValues v = new ContentValues();
        v.put(column, StringUtil.show(value));
        MessageDBHelper.db().update(T, v, "user_id = ?", new String[]{StringUtil.show(userId)});
    }

    static void updateAll(String column, String value) {
        ContentValues v = new ContentValues();
        v.put(column, StringUtil.show(value));
        MessageDBHelper.db().update(T, v, null, null);
    }
}
