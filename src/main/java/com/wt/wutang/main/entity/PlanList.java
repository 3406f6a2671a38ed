/*
 * Groups a date label, a count and the list of PlanEntity rows for that date; PlanWrapper keeps a
 * list of these.
 */
package com.wt.wutang.main.entity;

import java.util.List;

public class PlanList {
    private String dateText;
    /**
     * Stored apart from signItemList, so it is not derived from the list size and can differ from
     * it.
     */
    private int signCount;
    private List<PlanEntity> signItemList;

    public String getDateText() {
        return dateText;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public List<PlanEntity> getSignItemList() {
        return signItemList;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later changes to that list show
     * here.
     */
    public void setSignItemList(List<PlanEntity> signItemList) {
        this.signItemList = signItemList;
    }
}
