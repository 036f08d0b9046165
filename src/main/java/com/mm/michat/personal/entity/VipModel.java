package com.mm.michat.personal.entity;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

/**
 * The VIP pay list of the older VIP screen: pay modes, the WeChat pay app id and the VIP products
 * (VIP first, SVIP second), each with its prices.
 */
public class VipModel {
    private String modes;
    private String wx_payappid;
    private List<ProductsBean> products;

    public String getModes() {
        return modes;
    }

    public String getWx_payappid() {
        return wx_payappid;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    @Override
    public String toString() {
        return "VipModel{modes='" + modes + "', wx_payappid='" + wx_payappid + "', products="
                + (products == null ? 0 : products.size()) + "}";
    }

    public static class ProductsBean {
        private String productid;
        private String url;
        private String validity;
        @JsonAdapter(Upgrade.FlagAdapter.class)
        private boolean is_vip;
        private List<PricesBean> prices;

        public String getProductid() {
            return productid;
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

        public static class PricesBean {
            private String priceid;
            private String url;

            public String getPriceid() {
                return priceid;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
