package com.mm.michat.home.entity;

/**
 * Declares no fields or methods, so instances carry no data.
 */
public class TrendNotifactionBean {
}
