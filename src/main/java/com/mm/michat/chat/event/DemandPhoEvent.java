package com.mm.michat.chat.event;

/**
 * The user asked the chat partner for a photo (the "求照片" item of the chat's more panel).
 */
public class DemandPhoEvent {
}
