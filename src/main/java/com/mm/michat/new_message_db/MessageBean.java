package com.mm.michat.new_message_db;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * One chat message as stored in the peer's table of ChatMessageDB and shown in the chat list.
 * user_id is the peer of the conversation; isSelf is 1 for messages the user sent.
 */
public class MessageBean {
    public String user_id = "";
    public String msg_id = "";
    public long msg_seq;
    /** Seconds since the epoch. */
    public long msg_timestamp;
    public String msg_type = MessageBigType.messageText;
    public int isSelf;
    public int status = MessageStatus.msg_send_succ;
    public int read;
    public int peer_read;
    /** Text of a text message, or the JSON description of a custom message. */
    public String desrc = "";
    /** One-line text for the conversation list. */
    public String summary = "";
    /** Flowers earned (positive) or paid (negative) with this message. */
    public double charge;
    /** Action id of a custom message, or the failure code of a failed send. */
    public int custom_int;
    public String custom_ext4 = "";
    public String imagelocal_path = "";
    public String image_large_path = "";
    public String voice_path = "";
    public long voice_duration;
    public String video_path = "";
    public String video_preview = "";
    public long video_duration;
    private boolean hasTime;

    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public String getMsg_id() { return msg_id; }
    public void setMsg_id(String msg_id) { this.msg_id = msg_id; }
    public long getMsg_seq() { return msg_seq; }
    public void setMsg_seq(long msg_seq) { this.msg_seq = msg_seq; }
    public long getMsg_timestamp() { return msg_timestamp; }
    public void setMsg_timestamp(long msg_timestamp) { this.msg_timestamp = msg_timestamp; }
    public String getMsg_type() { return msg_type; }
    public void setMsg_type(String msg_type) { this.msg_type = msg_type; }
    public int getIsSelf() { return isSelf; }
    public void setIsSelf(int isSelf) { this.isSelf = isSelf; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getRead() { return read; }
    public void setRead(int read) { this.read = read; }
    public int getPeer_read() { return peer_read; }
    public void setPeer_read(int peer_read) { this.peer_read = peer_read; }
    public String getDesrc() { return desrc; }
    public void setDesrc(String desrc) { this.desrc = desrc; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
    public double getCharge() { return charge; }
    public void setCharge(double charge) { this.charge = charge; }
    public int getCustom_int() { return custom_int; }
    public void setCustom_int(int custom_int) { this.custom_int = custom_int; }
    public String getCustom_ext4() { return custom_ext4; }
    public void setCustom_ext4(String custom_ext4) { this.custom_ext4 = custom_ext4; }
    public String getImagelocal_path() { return imagelocal_path; }
    public void setImagelocal_path(String imagelocal_path) { this.imagelocal_path = imagelocal_path; }
    public String getImage_large_path() { return image_large_path; }
    public void setImage_large_path(String image_large_path) { this.image_large_path = image_large_path; }
    public String getVoice_path() { return voice_path; }
    public void setVoice_path(String voice_path) { this.voice_path = voice_path; }
    public long getVoice_duration() { return voice_duration; }
    public void setVoice_duration(long voice_duration) { this.voice_duration = voice_duration; }
    public String getVideo_path() { return video_path; }
    public void setVideo_path(String video_path) { this.video_path = video_path; }
    public String getVideo_preview() { return video_preview; }
    public void setVideo_preview(String video_preview) { this.video_preview = video_preview; }
    public long getVideo_duration() { return video_duration; }
    public void setVideo_duration(long video_duration) { this.video_duration = video_duration; }

    public boolean getHasTime() {
        return hasTime;
    }

    /**
     * The time line shows above this message when it is more than 5 minutes (300 s) after the
     * previous one.
     */
    public void setHasTime(long timestamp, long previousTimestamp) {
        hasTime = timestamp - previousTimestamp > 5 * 60;
    }

    ContentValues toValues() {
        ContentValues v = new ContentValues();
        v.put("user_id", user_id);
        v.put("msg_id", msg_id);
        v.put("msg_seq", msg_seq);
        v.put("msg_timestamp", msg_timestamp);
        v.put("msg_type", msg_type);
        v.put("isSelf", isSelf);
        v.put("status", status);
        v.put("read", read);
        v.put("peer_read", peer_read);
        v.put("desrc", desrc);
        v.put("summary", summary);
        v.put("charge", charge);
        v.put("custom_int", custom_int);
        v.put("custom_ext4", custom_ext4);
        v.put("imagelocal_path", imagelocal_path);
        v.put("image_large_path", image_large_path);
        v.put("voice_path", voice_path);
        v.put("voice_duration", voice_duration);
        v.put("video_path", video_path);
        v.put("video_preview", video_preview);
        v.put("video_duration", video_duration);
        return v;
    }

    static MessageBean fromCursor(Cursor c) {
        MessageBean b = new MessageBean();
        b.user_id = str(c, "user_id");
        b.msg_id = str(c, "msg_id");
        b.msg_seq = c.getLong(c.getColumnIndexOrThrow("msg_seq"));
        b.msg_timestamp = c.getLong(c.getColumnIndexOrThrow("msg_timestamp"));
        b.msg_type = str(c, "msg_type");
        b.isSelf = c.getInt(c.getColumnIndexOrThrow("isSelf"));
        b.status = c.getInt(c.getColumnIndexOrThrow("status"));
        b.read = c.getInt(c.getColumnIndexOrThrow("read"));
        b.peer_read = c.getInt(c.getColumnIndexOrThrow("peer_read"));
        b.desrc = str(c, "desrc");
        b.summary = str(c, "summary");
        b.charge = c.getDouble(c.getColumnIndexOrThrow("charge"));
        b.custom_int = c.getInt(c.getColumnIndexOrThrow("custom_int"));
        b.custom_ext4 = str(c, "custom_ext4");
        b.imagelocal_path = str(c, "imagelocal_path");
        b.image_large_path = str(c, "image_large_path");
        b.voice_path = str(c, "voice_path");
        b.voice_duration = c.getLong(c.getColumnIndexOrThrow("voice_duration"));
        b.video_path = str(c, "video_path");
        b.video_preview = str(c, "video_preview");
        b.video_duration = c.getLong(c.getColumnIndexOrThrow("video_duration"));
        return b;
    }

    private static String str(Cursor c, String column) {
        String s = c.getString(c.getColumnIndexOrThrow(column));
        return s == null ? "" : s;
    }

    @Override
    public String toString() {
        return "MessageBean{user_id=" + user_id + ", msg_id=" + msg_id + ", msg_seq=" + msg_seq
                + ", msg_type=" + msg_type + ", isSelf=" + isSelf + ", status=" + status
                + ", summary=" + summary + "}";
    }
}
