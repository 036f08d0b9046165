package com.mm.michat.home.entity;

import com.google.gson.Gson;
import com.mm.michat.common.base.ResponseResult;

import java.util.List;

/**
 * 守护详情（get_info/get_guard_info.php 的 data）：亲密度、关系称号与可用的操作按钮。
 */
public class GuardDetailInfo {
    public String friendly;
    public String relation;
    public String nexttitle;
    public String names;
    public String img;
    public List<Link> link;

    /**
     * 一个操作按钮：button_type 为 send_gift / invite_gift / give_up / hide_friendly / relieve_friendly。
     */
    public static class Link {
        public String button_type;
        public String button_name;
        public String url;
    }

    /**
     * 由响应的 data 生成；data 不是对象时返回空的实例。
     */
    public static GuardDetailInfo paseJsonData(ResponseResult result) {
        if (result == null || result.getJsonData() == null || !result.getJsonData().isJsonObject()) {
            return new GuardDetailInfo();
        }
        GuardDetailInfo info = new Gson().fromJson(result.getJsonData(), GuardDetailInfo.class);
        return info == null ? new GuardDetailInfo() : info;
    }
}
