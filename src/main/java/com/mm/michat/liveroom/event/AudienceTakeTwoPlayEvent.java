package com.mm.michat.liveroom.event;

/**
 * Posted when a call connects: audio of a live room that plays along (take-two / co-host audio)
 * has to give way to the call.
 */
public class AudienceTakeTwoPlayEvent {
}
