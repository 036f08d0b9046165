package com.mm.michat.chat.entity;

/**
 * Reply of the pre-call check (JsonParse.jsonParseCallCheck): the longest call the caller can pay
 * for, or a message with a button and in-app link when the call is refused.
 */
public class CallCheck {
    private String content;
    private int maxCallTime;
    private int isMode;
    private String buttonname;
    private String gotourl;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMaxCallTime() {
        return maxCallTime;
    }

    public void setMaxCallTime(int maxCallTime) {
        this.maxCallTime = maxCallTime;
    }

    public int getIsMode() {
        return isMode;
    }

    public void setIsMode(int isMode) {
        this.isMode = isMode;
    }

    public String getbuttonname() {
        return buttonname;
    }

    public void setbuttonname(String buttonname) {
        this.buttonname = buttonname;
    }

    public String getGotourle() {
        return gotourl;
    }

    public void setGotourl(String gotourl) {
        this.gotourl = gotourl;
    }
}
