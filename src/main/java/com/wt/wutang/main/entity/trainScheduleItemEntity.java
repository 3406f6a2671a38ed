/*
 * Serializable holder for a training item in a day's schedule. It carries the same twelve title,
 * sign-in, display, cover and id fields as upDietScheduleItemEntity and adds three training text
 * fields: name, notes and item. All access goes through getters and setters that perform no
 * checks, and toString prints all fifteen fields.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;

/**
 * Shares no base class with the other item entities, so a field added to one must be added to each
 * of them by hand; unlike scheduleItemsEntity, it has no flag or toggle.
 */
public class trainScheduleItemEntity implements Serializable {

    /**
     * int fields default to 0 when never set and accept any value, since nothing limits them to a
     * range.
     */
    private int hasItem;
    private String itemTitle;
    private int isSign;
    private int signCount;
    private int signItem;
    private int isShow;
    private int enableSign;
    /**
     * Begin and end times are stored as text, without parsing them or checking their order.
     */
    private String signBeginTime;
    private String signEndTime;
    private String coverImageUrl;
    private String otherMemberSignInfo;
    /**
     * itemScheduleId is a primitive int, so a missing id cannot be told apart from 0.
     */
    private int itemScheduleId;
    /**
     * The three training fields are plain strings with no length or format check, and any that are
     * never set stay null.
     */
    private String trainName;
    private String trainNotes;
    private String trainItem;

    public int getHasItem() {
        return hasItem;
    }

    public void setHasItem(int hasItem) {
        this.hasItem = hasItem;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public int getSignItem() {
        return signItem;
    }

    public void setSignItem(int signItem) {
        this.signItem = signItem;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getEnableSign() {
        return enableSign;
    }

    public void setEnableSign(int enableSign) {
        this.enableSign = enableSign;
    }

    public String getSignBeginTime() {
        return signBeginTime;
    }

    public void setSignBeginTime(String signBeginTime) {
        this.signBeginTime = signBeginTime;
    }

    public String getSignEndTime() {
        return signEndTime;
    }

    public void setSignEndTime(String signEndTime) {
        this.signEndTime = signEndTime;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public String getOtherMemberSignInfo() {
        return otherMemberSignInfo;
    }

    public void setOtherMemberSignInfo(String otherMemberSignInfo) {
        this.otherMemberSignInfo = otherMemberSignInfo;
    }

    public int getItemScheduleId() {
        return itemScheduleId;
    }

    public void setItemScheduleId(int itemScheduleId) {
        this.itemScheduleId = itemScheduleId;
    }

    public String getTrainName() {
        return trainName;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    public String getTrainNotes() {
        return trainNotes;
    }

    public void setTrainNotes(String trainNotes) {
        this.trainNotes = trainNotes;
    }

    public String getTrainItem() {
        return trainItem;
    }

    public void setTrainItem(String trainItem) {
        this.trainItem = trainItem;
    }

    @Override
    public String toString() {
        // Each String field is quoted, so an unset one shows as 'null' rather than as empty, while
        // int fields appear without quotes.
        return "trainScheduleItemEntity{" +
                "hasItem=" + hasItem +
                ", itemTitle='" + itemTitle + '\'' +
                ", isSign=" + isSign +
                ", signCount=" + signCount +
                ", signItem=" + signItem +
                ", isShow=" + isShow +
                ", enableSign=" + enableSign +
                ", signBeginTime='" + signBeginTime + '\'' +
                ", signEndTime='" + signEndTime + '\'' +
                ", coverImageUrl='" + coverImageUrl + '\'' +
                ", otherMemberSignInfo='" + otherMemberSignInfo + '\'' +
                ", itemScheduleId=" + itemScheduleId +
                ", trainName='" + trainName + '\'' +
                ", trainNotes='" + trainNotes + '\'' +
                ", trainItem='" + trainItem + '\'' +
                '}';
    }
}
