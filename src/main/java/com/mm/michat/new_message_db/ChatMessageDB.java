package com.mm.michat.new_message_db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The message tables: one per peer, named tableNamePrefix + the peer's user id. A message is
 * keyed by (msg_id, msg_seq); storing it again replaces it.
 */
public class ChatMessageDB {
    public static final String tableNamePrefix = "chat_msg_";
    /** Messages returned by one queryRecord call. */
    public static final int PAGE_SIZE = 20;

    /** The table name of a peer; characters other than letters, digits and '_' are dropped. */
    public static String tableName(String userId) {
        return tableNamePrefix + (userId == null ? "" : userId.replaceAll("[^A-Za-z0-9_]", ""));
    }

    static String safeTable(String tableName) {
        return tableName.replaceAll("[^A-Za-z0-9_]", "");
    }

    /**
     * One page of a peer's messages, newest first, starting after the first offset messages.
     * Deleted messages are left out. An unknown table gives an empty list.
     */
    public static List<MessageBean> queryRecord(String tableName, int offset) {
        List<MessageBean> list = new ArrayList<>();
        String table = safeTable(tableName);
        SQLiteDatabase db = MessageDBHelper.db();
        MessageDBHelper.ensureChatTable(db, table);
        Cursor c = db.rawQuery("SELECT * FROM \"" + table + "\" WHERE status != ? ORDER BY msg_timestamp DESC, _id DESC LIMIT ? OFFSET ?",
                new String[]{String.valueOf(MessageStatus.msg_has_delete), String.valueOf(PAGE_SIZE), String.valueOf(Math.max(0, offset))});
        try {
            while (c.moveToNext()) {
                list.add(MessageBean.fromCursor(c));
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** Stores a message in the table of its peer (bean.user_id). */
    public static long insertRecord(MessageBean bean) {
        String table = tableName(bean.user_id);
        SQLiteDatabase db = MessageDBHelper.db();
        MessageDBHelper.ensureChatTable(db, table);
        return db.insert("\"" + table + "\"", null, bean.toValues());
    }

    /** The newest message of a peer that is not deleted, or null. */
    public static MessageBean queryLastRecord(String userId) {
        List<MessageBean> page = queryRecord(tableName(userId), 0);
        return page.isEmpty() ? null : page.get(0);
    }

    /** Updates the stored row of a message (found by peer, msg_id and msg_seq) with the bean's values. */
    static int updateRecord(MessageBean bean) {
        String table = tableName(bean.user_id);
        SQLiteDatabase db = MessageDBHelper.db();
        MessageDBHelper.ensureChatTable(db, table);
        return db.update("\"" + table + "\"", bean.toValues(), "msg_id = ? AND msg_seq = ?",
                new String[]{bean.msg_id, String.valueOf(bean.msg_seq)});
    }

    /** The stored copy of a message, or null. */
    static MessageBean queryOne(MessageBean key) {
        String table = tableName(key.user_id);
        SQLiteDatabase db = MessageDBHelper.db();
        MessageDBHelper.ensureChatTable(db, table);
        Cursor c = db.rawQuery("SELECT * FROM \"" + table + "\" WHERE msg_id = ? AND msg_seq = ?",
                new String[]{key.msg_id, String.valueOf(key.msg_seq)});
        try {
            return c.moveToFirst() ? MessageBean.fromCursor(c) : null;
        } finally {
            c.close();
        }
    }

    static int deleteRecord(MessageBean bean) {
        String table = tableName(bean.user_id);
        SQLiteDatabase db = MessageDBHelper.db();
        MessageDBHelper.ensureChatTable(db, table);
        return db.delete("\"" + table + "\"", "msg_id = ? AND msg_seq = ?", new String[]{bean.msg_id, String.valueOf(bean.msg_seq)});
    }

    /** Removes a peer's whole message table. */
    static void dropTable(String userId) {
        MessageDBHelper.db().execSQL("DROP TABLE IF EXISTS \"" + tableName(userId) + "\"");
    }

    /** Names of all message tables. */
    static List<String> allTables() {
        List<String> tables = new ArrayList<>();
        Cursor c = MessageDBHelper.db().rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name LIKE ?",
                new String[]{tableNamePrefix + "%"});
        try {
            while (c.moveToNext()) {
                tables.add(c.getString(0));
            }
        } finally {
            c.close();
        }
        return tables;
    }
}
