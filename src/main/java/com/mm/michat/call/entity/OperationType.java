/*
 * Lists eleven kinds of call operation, from speaker and beauty to gift sending.
 */
package com.mm.michat.call.entity;

public enum OperationType {
    LoudSpeaker,
    Beauty,
    Recharge,
    Muted,
    Packup,
    Hangup,
    Reject,
    ChangeCamera,
    Accept,
    QuickReply,
    SendGift
}
