package com.mm.michat.new_message_db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mm.michat.app.MiChatApplication;

/**
 * The local chat database: the conversation table plus one message table per peer.
 */
class MessageDBHelper extends SQLiteOpenHelper {
    static final String DB_NAME = "michat_message.db";
    static final String CONVERSION_TABLE = "conversion";
    private static MessageDBHelper instance;

    private MessageDBHelper() {
        super(MiChatApplication.getContext(), DB_NAME, null, 1);
    }

    static synchronized SQLiteDatabase db() {
        if (instance == null) {
            instance = new MessageDBHelper();
        }
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + CONVERSION_TABLE + " ("
                + "user_id TEXT PRIMARY KEY, nickname TEXT, headpho TEXT, summary TEXT, msg_type TEXT,"
                + " msg_id TEXT, msg_timestamp INTEGER DEFAULT 0, unread_num INTEGER DEFAULT 0,"
                + " checktime INTEGER DEFAULT 0, draft TEXT, charge_desc TEXT, ext TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Creates the message table of one peer when it does not exist yet. */
    static void ensureChatTable(SQLiteDatabase db, String table) {
        db.execSQL("CREATE TABLE IF NOT EXISTS \"" + table + "\" ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, msg_id TEXT, msg_seq INTEGER,"
                + " msg_timestamp INTEGER, msg_type TEXT, isSelf INTEGER, status INTEGER, read INTEGER,"
                + " peer_read INTEGER, desrc TEXT, summary TEXT, charge REAL, custom_int INTEGER,"
                + " custom_ext4 TEXT, imagelocal_path TEXT, image_large_path TEXT, voice_path TEXT,"
                + " voice_duration INTEGER, video_path TEXT, video_preview TEXT, video_duration INTEGER,"
                + " UNIQUE(msg_id, msg_seq) ON CONFLICT REPLACE)");
    }
}
