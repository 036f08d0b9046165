package com.mm.michat.common.event;

/**
 * Posted (sticky) by MiChatApplication when the device's network connection comes or goes.
 */
public class NetworkStateEvent {
    private final boolean connected;

    public NetworkStateEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
