package com.mm.michat.home.entity;

import java.util.List;

/**
 * 通话价格设置（get_info/get_cdr_price.php 的 data）。
 */
public class PriceSettingBean {
    public String desc;
    public String my_acd;
    public List<PricesBean> prices;

    public static class PricesBean {
        public String price;
        /** 该价格对应的档位，设置价格时随 price 发回 */
        public String num;
        public String desc;
        public int can_checked;
        public int is_checked;
    }
}
