package com.mm.michat.chat.event;

/**
 * The recommended-users list should be loaded again.
 */
public class RefreshRecommendEvent {
}
