/*
 * Pairs one description string with a list of QiNiuWeightStateEntity items. Both are null until
 * set, and the setter keeps the caller's list object rather than a copy.
 */
package com.wt.wutang.main.entity;

import java.util.ArrayList;

public class QiNiuWeightStateListEntity {

    private String optimumWeightDesc;
    private ArrayList<QiNiuWeightStateEntity> weightRangeList;

    public String getOptimumWeightDesc() {
        return optimumWeightDesc;
    }

    public void setOptimumWeightDesc(String optimumWeightDesc) {
        this.optimumWeightDesc = optimumWeightDesc;
    }

    public ArrayList<QiNiuWeightStateEntity> getWeightRangeList() {
        return weightRangeList;
    }

    public void setWeightRangeList(ArrayList<QiNiuWeightStateEntity> weightRangeList) {
        this.weightRangeList = weightRangeList;
    }
}
