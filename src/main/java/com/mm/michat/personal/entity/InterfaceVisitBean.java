package com.mm.michat.personal.entity;

/**
 * Data of an interface:// action reply: a link to follow next, or else a text to show.
 */
public class InterfaceVisitBean {
    public String url;
    public String toast;

    public String getUrl() {
        return url;
    }

    public String getToast() {
        return toast;
    }
}
