/*
 * Groups a month label with its list of bill lines.
 */
package com.wt.wutang.main.entity.me;

import java.util.List;

public class MonthBillEntity {
    public String month;
    public List<BillEntity> records;
}
