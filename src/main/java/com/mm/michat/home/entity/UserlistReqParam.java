/*
 * Holds a user-list query: the tab starting at "online", coordinates, lasttime starting at 0, and
 * the loaded rows.
 */
package com.mm.michat.home.entity;

import java.util.List;

public class UserlistReqParam {
    public String tab = "online";
    public String longitude;
    public String latitude;
    public long lasttime;
    public List<UserlistInfo> dataList;

    //推荐收照率
    public double recommImageRatio;
}
