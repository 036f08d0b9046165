package com.mm.michat.chat.event;

/**
 * The conversation list should be read again.
 */
public class RefreshConversationEvent {
}
