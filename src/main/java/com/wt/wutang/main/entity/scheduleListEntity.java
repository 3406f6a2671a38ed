/*
 * Wraps a list of scheduleitemEntitiy day entries; unlike the other entities here, it does not
 * implement Serializable.
 */
package com.wt.wutang.main.entity;

import java.util.ArrayList;

public class scheduleListEntity {

    private ArrayList<scheduleitemEntitiy> scheduleList;

    public ArrayList<scheduleitemEntitiy> getScheduleList() {
        return scheduleList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through the getter.
     */
    public void setScheduleList(ArrayList<scheduleitemEntitiy> scheduleList) {
        this.scheduleList = scheduleList;
    }

    @Override
    public String toString() {
        return "scheduleListEntity{" +
                "scheduleList=" + scheduleList +
                '}';
    }
}
