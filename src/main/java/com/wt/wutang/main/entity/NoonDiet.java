/*
 * Holds one noon diet entry: presence and signed flags, the diet id, a title and cover image, a
 * show flag, a sign window given as begin and end text, a sign enable flag, sign info and a sign
 * item. Flags are ints rather than booleans, so any number the caller stores comes back unchanged.
 * An unset int reads as 0 and an unset string as null. ScheduleEntity holds one of these in its
 * noonDiet field.
 */
package com.wt.wutang.main.entity;

public class NoonDiet {
    /**
     * An int, not a boolean, so this class never limits it to 0 and 1.
     */
    private int hasNoonDiet;
    private int isNoonDietSign;
    private int dietId;
    private String title;
    private String coverImageUrl;
    private int isShow;
    /**
     * Begin and end are kept as plain text, so this class checks neither their format nor that
     * begin comes before end.
     */
    private String signBeginTime;
    private String signEndTime;
    private int enableSign;
    private String signInfo;
    /**
     * Set independently of isNoonDietSign and enableSign, so nothing here keeps these three ints
     * consistent with each other.
     */
    private int signItem;

    public int getHasNoonDiet() {
        return hasNoonDiet;
    }

    public void setHasNoonDiet(int hasNoonDiet) {
        this.hasNoonDiet = hasNoonDiet;
    }

    public int getIsNoonDietSign() {
        return isNoonDietSign;
    }

    public void setIsNoonDietSign(int isNoonDietSign) {
        this.isNoonDietSign = isNoonDietSign;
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
