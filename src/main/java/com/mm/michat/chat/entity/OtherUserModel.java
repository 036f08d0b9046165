package com.mm.michat.chat.entity;

/**
 * One cached profile of another user, as OtherUserInfoDB keeps it: the user's profile JSON
 * (the "data" of get_user_info), its status (0 normal, -1 account closed or banned) and the
 * time it was stored.
 */
public class OtherUserModel {

    public String userid;
    public String json;
    public int status;
    public long time;
}
