/*
 * Holds two lesson lists, todayList and beforeList, plus one Info record.
 */
package com.wt.wutang.main.entity.scan;

import java.util.List;

public class ScanListEntity {
    public List<Lesson> todayList;
    public List<Lesson> beforeList;
    public Info info;
}
