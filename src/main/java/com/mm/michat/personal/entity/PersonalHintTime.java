package com.mm.michat.personal.entity;

import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * The red-dot state of one "my" page menu entry, keyed by the entry id: the hint time last seen
 * and whether the entry was opened since.
 */
public class PersonalHintTime extends BaseModel {
    @PrimaryKey
    public String type;
    public int time;
    public boolean isClick;
}
