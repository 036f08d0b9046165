package com.mm.michat.personal.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The account a device was registered with, as the device lookup returns it.
 */
public class EquipmentInfo {
    @SerializedName("userid")
    public String userid;
    @SerializedName("usernum")
    public String usernum;
}
