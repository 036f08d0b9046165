package com.mm.michat.chat.event;

import java.util.List;

/**
 * A low-balance hint during a call: the text to show, which payment ways to offer (type) and the
 * recharge tiers of each way.
 */
public class MessageCallBalanceHint {
    private String type;
    private String text;
    private MessageCallBalanceHintData data;

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public MessageCallBalanceHintData getData() {
        return data;
    }

    public static class MessageCallBalanceHintData {
        private List<PayModel> wxpay;
        private List<PayModel> alipay;

        public List<PayModel> getWxpay() {
            return wxpay;
        }

        public List<PayModel> getAlipay() {
            return alipay;
        }
    }

    /** One recharge tier: its id for the order, price and the coins it adds. */
    public static class PayModel {
        private String id;
        private String price;
        private String add_goldcoin;

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public String getAdd_goldcoin() {
            return add_goldcoin;
        }
    }
}
