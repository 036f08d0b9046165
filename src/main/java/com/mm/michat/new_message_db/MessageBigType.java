package com.mm.michat.new_message_db;

/**
 * Kinds of stored chat messages (MessageBean.msg_type).
 */
public class MessageBigType {
    public static final String messageText = "text";
    public static final String messageImage = "image";
    public static final String messageSound = "sound";
    public static final String messageVideo = "video";
    public static final String messageCustom = "custom";
    public static final String messageCustomVoice = "custom_voice";
    public static final String messageCustomVideo = "custom_video";
}
