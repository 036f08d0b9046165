// Stand-in for the Tencent IM SDK (com.tencent.imsdk): one member of a group, as the relay lists it.
package com.tencent.imsdk;

import org.json.JSONObject;

public class TIMGroupMemberInfo {
    private final String user;
    private final String nameCard;
    private final int role;
    private final long joinTime;

    TIMGroupMemberInfo(JSONObject o) {
        user = o.optString("user");
        nameCard = o.optString("namecard");
        role = o.optInt("role");
        joinTime = o.optLong("jointime");
    }

    public String getUser() {
        return user;
    }

    public String getNameCard() {
        return nameCard;
    }

    public int getRole() {
        return role;
    }

    public long getJoinTime() {
        return joinTime;
    }
}
