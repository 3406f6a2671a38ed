/*
 * Holds the same kind of data as NoonDiet: presence and signed flags, diet id, title, cover image,
 * show flag, a begin and end sign window as text, a sign enable flag, a sign item and sign info.
 * Only the two flag names differ. Being a separate type, it cannot be passed where a NoonDiet is
 * expected even though the fields match, and ScheduleEntity keeps the two in separate fields.
 * Unset ints read as 0 and unset strings as null.
 */
package com.wt.wutang.main.entity;

public class NoonUpDiet {

    /**
     * An int flag, so any value stored is returned as is; 0 until set.
     */
    private int hasNoonUpDiet;
    private int isNoonUpDietSign;
    private int dietId;
    private String title;
    private String coverImageUrl;
    private int isShow;
    /**
     * Stored as text with no parsing, so no order between begin and end is enforced here.
     */
    private String signBeginTime;
    private String signEndTime;
    private int enableSign;
    /**
     * Declared before signInfo here, the reverse of NoonDiet, which only matters to code that
     * relies on field order.
     */
    private int signItem;
    private String signInfo;

    public int getHasNoonUpDiet() {
        return hasNoonUpDiet;
    }

    public void setHasNoonUpDiet(int hasNoonUpDiet) {
        this.hasNoonUpDiet = hasNoonUpDiet;
    }

    public int getIsNoonUpDietSign() {
        return isNoonUpDietSign;
    }

    public void setIsNoonUpDietSign(int isNoonUpDietSign) {
        this.isNoonUpDietSign = isNoonUpDietSign;
    }

    public int getDietId() {
        return dietId;
    }

    public void setDietId(int dietId) {
        this.dietId = dietId;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSignItem() {
        return signItem;
    }

    public void setSignItem(int signItem) {
        this.signItem = signItem;
    }

    public String getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(String signInfo) {
        this.signInfo = signInfo;
    }
}
