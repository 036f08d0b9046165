package com.mm.michat.chat.entity;

/**
 * The gift of a gift message (the CustomInfo object of IM custom message 800).
 */
public class CustomGiftInfo {
    public String gifturl;
    public String userid;
    public int count;
    public String giftid;
    public String name;
    public String animaltype;

    public CustomGiftInfo(String gifturl, String userid, int count, String giftid, String name, String animaltype) {
        this.gifturl = gifturl;
        this.userid = userid;
        this.count = count;
        this.giftid = giftid;
        this.name = name;
        this.animaltype = animaltype;
    }
}
