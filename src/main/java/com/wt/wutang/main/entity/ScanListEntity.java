/*
 * Public holder for one Info value and two Lesson lists; all three are null until assigned.
 */
package com.wt.wutang.main.entity;

import java.util.List;

public class ScanListEntity {
    public Info info;
    // 今日预约列表
    public List<Lesson> todayList;
    // 预约中的列表
    public List<Lesson> beforeList;
}
