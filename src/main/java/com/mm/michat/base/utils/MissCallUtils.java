package com.mm.michat.base.utils;

import com.mm.michat.chat.entity.MissCallRecordBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Tidies the missed-call list in place: records older than a day are dropped, calls of the same
 * type from the same user become one record (counts added, latest time kept), newest first.
 */
public class MissCallUtils {

    /** Missed calls older than this (seconds) are no longer shown. */
    private static final long EXPIRE_SECONDS = 24 * 60 * 60;

    public static List<MissCallRecordBean> getNewMissCallList(List<MissCallRecordBean> list) {
        if (list == null) return null;
        long now = System.currentTimeMillis() / 1000;
        List<MissCallRecordBean> merged = new ArrayList<>();
        for (MissCallRecordBean record : list) {
            if (now - record.getTime() > EXPIRE_SECONDS) continue;
            MissCallRecordBean same = null;
            for (MissCallRecordBean m : merged) {
                if (StringUtil.equals(m.getUserId(), record.getUserId()) && m.getCallType() == record.getCallType()) {
                    same = m;
                    break;
                }
            }
            if (same == null) {
                merged.add(record);
            } else {
                same.setNum(same.getNum() + record.getNum());
                if (record.getTime() > same.getTime()) same.setTime(record.getTime());
            }
        }
        Collections.sort(merged, new Comparator<MissCallRecordBean>() {
            @Override
            public int compare(MissCallRecordBean a, MissCallRecordBean b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        list.clear();
        list.addAll(merged);
        return list;
    }
}
