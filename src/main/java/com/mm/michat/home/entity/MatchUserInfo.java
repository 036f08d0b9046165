package com.mm.michat.home.entity;

/**
 * 随机匹配卡片上的用户（match/get_match_user.php 的列表项）。
 */
public class MatchUserInfo {
    public String userid;
    public String nickname;
    public String headpho;
}
