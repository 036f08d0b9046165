package com.mm.michat.personal.entity;

import java.util.List;

/**
 * The recharge page of the newer pay screen: products with the pay modes they allow (type, icon,
 * label) and the header tab texts.
 */
public class NewPayList {
    private List<ProductsBean> products;
    private List<TextBean> text;

    public List<ProductsBean> getProducts() {
        return products;
    }

    public List<TextBean> getText() {
        return text;
    }

    public void setText(List<TextBean> text) {
        this.text = text;
    }

    public static class ProductsBean {
        private String productid;
        private String money;
        private List<ModesBean> modes;

        public String getProductid() {
            return productid;
        }

        public String getMoney() {
            return money;
        }

        public List<ModesBean> getModes() {
            return modes;
        }

        /** A pay mode: type "wxpay" or "alipay", its icon and label. */
        public static class ModesBean {
            private String type;
            private String icon;
            private String text;

            public String getType() {
                return type;
            }

            public String getIcon() {
                return icon;
            }

            public String getText() {
                return text;
            }
        }
    }

    public static class TextBean {
        private String text;

        public String getText() {
            return text;
        }
    }
}
