package com.mm.michat.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.GsonUtil;
import com.mm.michat.chat.entity.OtherUserModel;
import com.mm.michat.home.entity.OtherUserInfoReqParam;

/**
 * Local store of other users' profiles, keyed by user id: what was last fetched or built for
 * a user, so chat, call and profile screens can show a user before (or without) a request.
 */
public class OtherUserInfoDB {

    private static final String DB_NAME = "michat_other_user.db";
    private static final String TABLE = "other_user";
    private static Helper helper;
    private static Context helperContext;

    /** Stores (or replaces) the profile JSON of a user with its status. */
    public static void saveOtherUserInfo(String userid, String json, int status) {
        if (TextUtils.isEmpty(userid) || json == null) return;
        ContentValues values = new ContentValues();
        values.put("userid", userid);
        values.put("json", json);
        values.put("status", status);
        values.put("time", System.currentTimeMillis());
        db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The stored row of a user, null when there is none. */
    public static OtherUserModel queryOtherUserInfo(String userid) {
        if (TextUtils.isEmpty(userid)) return null;
        try (Cursor c = db().query(TABLE, new String[]{"userid", "json", "status", "time"},
                "userid = ?", new String[]{userid}, null, null, null)) {
            if (!c.moveToFirst()) return null;
            OtherUserModel model = new OtherUserModel();
            model.userid = c.getString(0);
            model.json = c.getString(1);
            model.status = c.getInt(2);
            model.time = c.getLong(3);
            return model;
        }
    }

    /** The stored profile of a user parsed, null when there is none or it cannot be read. */
    public static OtherUserInfoReqParam getOtherUserInfo(String userid) {
        OtherUserModel model = queryOtherUserInfo(userid);
        return model == null ? null : GsonUtil.fromJson(model.json, OtherUserInfoReqParam.class);
    }

    /** Whether the stored profile says the current user follows this user. */
    public static boolean isFollowFriend(String userid) {
        OtherUserInfoReqParam param = getOtherUserInfo(userid);
        return param != null && "Y".equals(param.isfollow);
    }

    public static void updateOtherUserInfoReqParamIsfollow(String userid, String isfollow) {
        updateField(userid, "isfollow", isfollow);
    }

    public static void updateOtherUserInfoReqParamIsBlack(String userid, String isblack) {
        updateField(userid, "isblack", isblack);
    }

    /** Sets one field of the stored profile; a user with no profile yet gets one with that field. */
    private static void updateField(String userid, String key, String value) {
        if (TextUtils.isEmpty(userid)) return;
        OtherUserModel model = queryOtherUserInfo(userid);
        JsonObject object = null;
        if (model != null && !TextUtils.isEmpty(model.json)) {
            try {
                JsonElement parsed = new JsonParser().parse(model.json);
                if (parsed.isJsonObject()) object = parsed.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // an unreadable profile is replaced below
            }
        }
        if (object == null) {
            object = new JsonObject();
            object.addProperty("userid", userid);
        }
        object.addProperty(key, value);
        saveOtherUserInfo(userid, object.toString(), model == null ? 0 : model.status);
    }

    private static synchronized SQLiteDatabase db() {
        Context context = MiChatApplication.getContext();
        if (helper == null || helperContext != context) {
            // one helper per application instance
            helper = new Helper(context);
            helperContext = context;
        }
        return helper.getWritableDatabase();
    }

    private static class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (userid TEXT PRIMARY KEY, json TEXT, status INTEGER, time INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
