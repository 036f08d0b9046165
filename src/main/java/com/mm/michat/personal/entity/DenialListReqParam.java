package com.mm.michat.personal.entity;

/**
 * Paging state of a list request: page number (0 first) and the time cursor the last page gave.
 */
public class DenialListReqParam {
    public int pagenum = 0;
    public long lasttime = 0;
}
