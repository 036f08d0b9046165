package com.mm.michat.home.entity;

import com.mm.michat.personal.entity.AllListInfo;

import java.util.List;

/**
 * 关注/好友列表请求参数，同时承载返回的列表。
 */
public class AllListReqParam {
    public int pagenum = 0;
    public String type = "";
    public long lasttime = 0;
    public List<AllListInfo> alldataList;
}
