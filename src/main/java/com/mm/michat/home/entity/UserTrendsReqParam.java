/*
 * Holds a paged request for user trends: the list type starting at TYPE_NEW, a page number
 * starting at 0, and the loaded rows.
 */
package com.mm.michat.home.entity;

import com.mm.michat.personal.entity.TrendsModel;

import java.util.List;

/**
 * describe: 用户动态列表请求参数
 */

public class UserTrendsReqParam {
    public static final String TYPE_NEW = "new";
    /**
     * The hot type sends the value "recomm".
     */
    public static final String TYPE_HOT = "recomm";
    public static final String TYPE_FOLLOWER = "follow";
    public static final String TYPE_VIDEO = "video";

    public String type = TYPE_NEW;
    public int pagenum = 0;
    public List<TrendsModel> dataList;
}
