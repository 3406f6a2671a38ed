/*
 * Wraps one ArrayList of QuotaItem behind a getter and setter; the list is null until set and is
 * stored as given.
 */
package com.wt.wutang.main.entity;

import com.wt.wutang.qingniu.model.QuotaItem;

import java.util.ArrayList;

public class QiNieListNewEntity {
    private ArrayList<QuotaItem> quotaList;

    public ArrayList<QuotaItem> getQuotaList() {
        return quotaList;
    }

    public void setQuotaList(ArrayList<QuotaItem> quotaList) {
        this.quotaList = quotaList;
    }
}
