package com.mm.michat.chat.event;

/**
 * The community (hall) lists should be loaded again.
 */
public class RefreshHallEvent {
}
