package com.mm.michat.home.entity;

/**
 * gift/guard.php act=getRoseNum 的返回，整个响应体。
 */
public class SessionListBean {
    private int errno;
    private String content;
}
