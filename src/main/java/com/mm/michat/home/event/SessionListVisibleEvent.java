/*
 * Event with no fields, so the type alone is what it signals.
 */
package com.mm.michat.home.event;

public class SessionListVisibleEvent {
    public SessionListVisibleEvent() {
    }

}
