package com.mm.michat.personal.entity;

import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A cached reply about the own account (photo list, own trends): one row per request type, holding
 * the raw body.
 */
public class MyUserInfoForSelfModel extends BaseModel {
    @PrimaryKey
    public String type;
    public String responsejson;
}
