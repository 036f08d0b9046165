package com.mm.michat.chat.event;

/**
 * The caller's balance changed during a call; balance is the new balance as text.
 */
public class MessageBalanceChangesEvent {
    private String balance;

    public MessageBalanceChangesEvent(String balance) {
        this.balance = balance;
    }

    public String getBalance() {
        return balance;
    }
}
