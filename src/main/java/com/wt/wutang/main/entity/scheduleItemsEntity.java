/*
 * Serializable holder for one entry of a day's schedule, with a title, sign-in state, counts and
 * window, display and enable values, a cover image, other members' sign-in text and an id, plus a
 * boolean flag that only toggle can change. Values go in and out through getters and setters that
 * store whatever they are given, and toString prints every field, flag included.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;

/**
 * No explicit serialVersionUID is declared, so Java derives one from the class shape; adding,
 * removing or retyping a field changes it, and copies serialized earlier will no longer
 * deserialize.
 */
public class scheduleItemsEntity implements Serializable {

    /**
     * The int status fields accept any value because no setter checks a range, and any field never
     * set reads as 0.
     */
    private int hasItem;
    private String itemTitle;
    private int isSign;
    private int signCount;
    private int signItem;
    private int isShow;
    private int enableSign;
    /**
     * Sign-in begin and end times are kept as raw strings; nothing here parses or compares them,
     * so an end earlier than the begin is accepted.
     */
    private String signBeginTime;
    private String signEndTime;
    private String coverImageUrl;
    private String otherMemberSignInfo;
    private int itemScheduleId;
    /**
     * flag has no setter, so it starts false and changes only through toggle; two toggles bring it
     * back to false.
     */
    private boolean flag=false;

    public boolean isFlag() {
        return flag;
    }

    /**
     * Inverts flag in place; the read and the write are not one atomic step, so an instance shared
     * across threads can lose a toggle.
     */
    public void toggle() {
        flag = !flag;
    }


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

    @Override
    public String toString() {
        // String fields are printed inside single quotes and an unset one prints as 'null'; flag
        // comes last.
        return "scheduleItemsEntity{" +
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
                ", flag=" + flag +
                '}';
    }
}
