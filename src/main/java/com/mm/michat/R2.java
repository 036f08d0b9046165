package com.mm.michat;

/**
 * View ids for @BindView in code written for ButterKnife's R2 (a library module's constant copy
 * of R); here they are the app's own R ids.
 */
public final class R2 {
    private R2() {
    }

    public static final class id {
        public static final int rb_commitsend = R.id.rb_commitsend;
        public static final int dropEdit = R.id.dropEdit;
        public static final int iv_close = R.id.iv_close;
        public static final int tv_gifthint = R.id.tv_gifthint;
        public static final int tv_giftname = R.id.tv_giftname;
        public static final int tv_giftprice = R.id.tv_giftprice;
        public static final int siv_giftpic = R.id.siv_giftpic;
        public static final int ll_bggift = R.id.ll_bggift;
        public static final int img_head_1 = R.id.img_head_1;
        public static final int img_head_2 = R.id.img_head_2;
        public static final int spec_gift_bg = R.id.spec_gift_bg;
        public static final int spec_gift_layout = R.id.spec_gift_layout;
        public static final int spec_gift_layout_roundlayout = R.id.spec_gift_layout_roundlayout;
        public static final int tv_total = R.id.tv_total;
    }
}
