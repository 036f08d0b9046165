package com.mm.michat.chat.event;

/**
 * The missed-call list changed, or an invitation timed out.
 */
public class MissCallEvent {
}
