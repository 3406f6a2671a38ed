/*
 * One month label with its list of BillEntity records.
 */
package com.wt.wutang.main.entity;

import java.util.List;

public class MonthBillEntity {
    public String month;

    public List<BillEntity> records;
}
