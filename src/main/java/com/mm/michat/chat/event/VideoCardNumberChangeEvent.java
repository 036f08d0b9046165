package com.mm.michat.chat.event;

/**
 * The number of free video cards changed; the card count should be fetched again.
 */
public class VideoCardNumberChangeEvent {
}
