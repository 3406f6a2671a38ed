/*
 * Public-field record for one bill: content text, time and transaction type.
 */
package com.wt.wutang.main.entity;

public class BillEntity {
    public String content;
    public String time;

    /**
     * 交易类型
     */
    public String type;
}
