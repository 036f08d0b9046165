package com.mm.michat.chat.entity;

/**
 * The new-user gift notice (IM custom message containing "newpeoplegift"): how many gifts wait.
 */
public class NewPeopleGiftBean {
    private String Ext;
    private String num;

    public String getExt() {
        return Ext;
    }

    public String getNum() {
        return num;
    }
}
