package com.mm.michat.personal.entity;

/**
 * Paging state of the visitor list request: page number and the time cursor, both 0 for the first
 * page.
 */
public class AccessListReqParam {
    /** The list type asking for the users who visited me. */
    public static final String TYPE_ACCESSME = "accessme";

    public int pagemum = 0;
    public long latesttime = 0;
}
