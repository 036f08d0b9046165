package com.mm.michat.personal.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed choice lists of the profile and settings screens.
 */
public class UserConstants {

    /** Hours offered for the do-not-disturb period, in the "HH:00" form the settings store. */
    public static final String[] TIMEPICKER = {
            "00:00", "01:00", "02:00", "03:00", "04:00", "05:00", "06:00", "07:00",
            "08:00", "09:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00",
            "16:00", "17:00", "18:00", "19:00", "20:00", "21:00", "22:00", "23:00"};

    /** Prices a custom gift may have (flowers), used when no price list is stored. */
    public static final String[] GIFTPRICE_KEY = {"10", "20", "50", "100", "200", "500"};
    /** The labels shown for GIFTPRICE_KEY, index by index. */
    public static final String[] GIFTPRICE_VALUE = {"10花朵", "20花朵", "50花朵", "100花朵", "200花朵", "500花朵"};

    /** First level of the job picker; addwork() holds the second level in the same order. */
    public static final String[] WORK = {"IT/互联网", "金融", "教育", "医疗", "文化传媒", "服务业", "制造业", "政府/事业单位", "学生", "其他"};

    /** Second level of the job picker: the jobs of WORK[i] at index i. */
    public static List<String[]> addwork() {
        List<String[]> jobs = new ArrayList<>();
        jobs.add(new String[]{"程序员", "产品经理", "设计师", "运营", "测试"});
        jobs.add(new String[]{"银行职员", "证券", "保险", "会计", "投资"});
        jobs.add(new String[]{"教师", "培训师", "教务", "科研"});
        jobs.add(new String[]{"医生", "护士", "药剂师", "医药代表"});
        jobs.add(new String[]{"编辑", "记者", "主持人", "演员", "摄影师"});
        jobs.add(new String[]{"销售", "客服", "餐饮", "酒店", "美容美发"});
        jobs.add(new String[]{"工程师", "技术工人", "质检", "采购"});
        jobs.add(new String[]{"公务员", "事业单位职员"});
        jobs.add(new String[]{"大学生", "研究生"});
        jobs.add(new String[]{"自由职业", "个体经营", "其他"});
        return jobs;
    }
}
