package com.mm.michat.home.entity;

import com.mm.michat.personal.entity.LoveRankModel;
import com.mm.michat.personal.entity.RankModel;

import java.util.List;

/**
 * 排行榜请求参数，同时承载返回的两种排行列表。
 */
public class UserRankReqParam {
    public String datatype = "";
    public String timetype = "";
    public int pagenum = 0;
    public List<RankModel> rankModelList;
    public List<LoveRankModel> loveRankModelList;
}
