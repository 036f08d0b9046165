package com.mm.michat.personal.entity;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

/**
 * The VIP and video-card page: pay modes, the WeChat pay app id, the VIP products with their prices
 * and the own video-card state.
 */
public class VipBean {
    private String modes;
    private String wx_payappid;
    private List<ProductsBean> products;
    private CardBean card;

    public String getModes() {
        return modes;
    }

    public String getWx_payappid() {
        return wx_payappid;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public CardBean getCard() {
        return card;
    }

    @Override
    public String toString() {
        return "VipBean{modes='" + modes + "', wx_payappid='" + wx_payappid + "', products="
                + (products == null ? 0 : products.size()) + "}";
    }

    /** A VIP product; is_vip tells whether the own user holds it, validity until when. */
    public static class ProductsBean {
        private String productid;
        private String name;
        private String url;
        private String validity;
        @JsonAdapter(Upgrade.FlagAdapter.class)
        private boolean is_vip;
        private List<PricesBean> prices;

        public String getProductid() {
            return productid;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getValidity() {
            return validity;
        }

        public boolean isIs_vip() {
            return is_vip;
        }

        public List<PricesBean> getPrices() {
            return prices;
        }

        /**
         * A price of a product: money to pay, avg the per-period text, the name colour, a
         * picture, and isrecom ("0" = not recommended, else preselected).
         */
        public static class PricesBean {
            private String priceid;
            private String name;
            private String name_color;
            private String money;
            private String avg;
            private String url;
            private String isrecom;

            public String getPriceid() {
                return priceid;
            }

            public String getName() {
                return name;
            }

            public String getName_color() {
                return name_color;
            }

            public String getMoney() {
                return money;
            }

            public String getAvg() {
                return avg;
            }

            public String getUrl() {
                return url;
            }

            public String getIsrecom() {
                return isrecom;
            }
        }
    }

    /** The video-card state: its texts, expiry, background and status (1 = held). */
    public static class CardBean {
        private String card_text;
        private String text;
        private String expire;
        private String bgimg;
        private int status;

        public String getCard_text() {
            return card_text;
        }

        public String getText() {
            return text;
        }

        public String getExpire() {
            return expire;
        }

        public String getBgimg() {
            return bgimg;
        }

        public int getStatus() {
            return status;
        }
    }
}
