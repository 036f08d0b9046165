package com.mm.michat.chat.event;

/**
 * Closes an open chat screen (e.g. before another one is opened from a notice).
 */
public class CloseMichatActivity {
}
