package com.mm.michat.chat.entity;

/**
 * Call-back button of a missed-call row.
 */
public interface MissCallOnClick {
    void call(MissCallRecordBean recordBean);
}
