package com.mm.michat.call.ui.widget;

import com.mm.michat.call.entity.OperationType;

/**
 * Receives the taps on the call screens' control bars as one OperationType each.
 */
public interface OnControlListener {
    void onControl(OperationType type);
}
