package com.mm.michat.home.entity;

import java.util.List;

/**
 * 快捷开通会员的商品项：{"name":"","price":"","desc":"","pay_modes":[{"type":""}]}
 */
public class FastVipModel {
    public String name;
    public String price;
    public String desc;
    public List<PayMode> pay_modes;

    public static class PayMode {
        public String type;
    }
}
