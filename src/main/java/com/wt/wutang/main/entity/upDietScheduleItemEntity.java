/*
 * Serializable holder for a diet item in a day's schedule, with a title, sign-in state and window,
 * display and enable values, a cover image, other members' sign-in text and an id. Getters and
 * setters store and return values as given, and toString lists all twelve fields for logging.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;

/**
 * No explicit serialVersionUID is declared, so the runtime derives one from the class shape, and
 * changing the fields alters it.
 */
public class upDietScheduleItemEntity implements Serializable {

    /**
     * Unset int fields read as 0, so code reading hasItem or isSign cannot tell a value that was
     * never set from a stored 0.
     */
    private int hasItem;
    private String itemTitle;
    private int isSign;
    private int signCount;
    private int signItem;
    private int isShow;
    private int enableSign;
    private String signBeginTime;
    private String signEndTime;
    private String coverImageUrl;
    /**
     * otherMemberSignInfo is held as a single string, and this class neither splits nor interprets
     * it.
     */
    private String otherMemberSignInfo;
    private int itemScheduleId;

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

    /**
     * signCount is stored as given: negative values are not rejected, and nothing keeps it in step
     * with isSign.
     */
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

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and null ones print as 'null'.
        return "upDietScheduleItemEntity{" +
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
                '}';
    }
}
