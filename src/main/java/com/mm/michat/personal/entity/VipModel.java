package com.mm.michat.personal.entity;

/**
 * The VIP pay list of the older VIP screen: pay modes, the WeChat pay app id and the VIP products
 * (VIP first, SVIP second), each with its prices.
 */
public class VipModel extends VipBean {
}
