package com.mm.michat.chat.event;

import java.util.ArrayList;
import java.util.List;

/**
 * The peers in list have read the messages sent to them.
 */
public class ReadReceiptEvent {
    public List<String> list = new ArrayList<>();

    public ReadReceiptEvent(List<String> list) {
        if (list != null) {
            this.list = list;
        }
    }
}
