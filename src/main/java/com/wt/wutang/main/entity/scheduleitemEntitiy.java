/*
 * Serializable holder for one day's schedule: the day text and its alias, a member scheme id, one
 * training item, one diet item and a list of further scheduleItemsEntity entries. Nested objects
 * are stored and returned by reference, and toString nests each child's own toString.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class scheduleitemEntitiy implements Serializable {

    /**
     * hasSchedule is a String here, while the item classes use an int for hasItem; no conversion
     * takes place between them.
     */
    private String hasSchedule;

    private String dayAlias;
    private String memberSchemeId;
    private String day;
    /**
     * Both nested item types, scheduleItemsEntity and ArrayList implement Serializable, so a whole
     * day and its children can be serialized together.
     */
    private trainScheduleItemEntity trainScheduleItem;
    private upDietScheduleItemEntity upDietScheduleItem;
    private ArrayList<scheduleItemsEntity> scheduleItems;

    public String getHasSchedule() {
        return hasSchedule;
    }

    public void setHasSchedule(String hasSchedule) {
        this.hasSchedule = hasSchedule;
    }

    public String getDayAlias() {
        return dayAlias;
    }

    public void setDayAlias(String dayAlias) {
        this.dayAlias = dayAlias;
    }

    public String getMemberSchemeId() {
        return memberSchemeId;
    }

    public void setMemberSchemeId(String memberSchemeId) {
        this.memberSchemeId = memberSchemeId;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public trainScheduleItemEntity getTrainScheduleItem() {
        return trainScheduleItem;
    }

    public void setTrainScheduleItem(trainScheduleItemEntity trainScheduleItem) {
        this.trainScheduleItem = trainScheduleItem;
    }

    public upDietScheduleItemEntity getUpDietScheduleItem() {
        return upDietScheduleItem;
    }

    public void setUpDietScheduleItem(upDietScheduleItemEntity upDietScheduleItem) {
        this.upDietScheduleItem = upDietScheduleItem;
    }

    public ArrayList<scheduleItemsEntity> getScheduleItems() {
        return scheduleItems;
    }

    /**
     * Stores the given list itself; null is accepted, and toString then prints scheduleItems=null.
     */
    public void setScheduleItems(ArrayList<scheduleItemsEntity> scheduleItems) {
        this.scheduleItems = scheduleItems;
    }

    @Override
    public String toString() {
        // ArrayList.toString calls each element's toString, so the output includes every item's
        // fields, including its flag.
        return "scheduleitemEntitiy{" +
                "hasSchedule='" + hasSchedule + '\'' +
                ", dayAlias='" + dayAlias + '\'' +
                ", memberSchemeId='" + memberSchemeId + '\'' +
                ", day='" + day + '\'' +
                ", trainScheduleItem=" + trainScheduleItem +
                ", upDietScheduleItem=" + upDietScheduleItem +
                ", scheduleItems=" + scheduleItems +
                '}';
    }
}
