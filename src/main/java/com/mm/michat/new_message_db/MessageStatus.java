package com.mm.michat.new_message_db;

/**
 * Send/read state of a stored chat message (MessageBean.status).
 */
public class MessageStatus {
    public static final int msg_sending = 1;
    public static final int msg_send_succ = 2;
    public static final int msg_send_fail = 3;
    /** Deleted by the user: kept in the table but no longer listed. */
    public static final int msg_has_delete = 4;
    /** Withdrawn by its sender: shown as a text line with the withdraw notice. */
    public static final int msg_has_revoke = 5;
}
