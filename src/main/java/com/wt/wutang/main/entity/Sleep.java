/*
 * Holds one day's sleep entry. The title and cover image are text, the sign window and info are
 * unparsed strings, and the flags and sign item are ints with plain getters and setters.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;

/**
 * Sleep entry of a schedule day; the flags are ints that read 0 when unset.
 */
public class Sleep implements Serializable {
    private String title;
    private String coverImageUrl;
    /**
     * The int flags (isShow, isSleepSign, enableSign) read 0 when not set, which cannot be told
     * apart from an explicit 0.
     */
    private int isShow;
    private int isSleepSign;
    /**
     * The begin and end times are kept as strings and never compared or parsed here, so their
     * order is not checked.
     */
    private String signBeginTime;
    private String signEndTime;
    private String signInfo;
    private int enableSign;
    /**
     * An int that reads 0 when unset. Its values are not checked here.
     */
    private int signItem;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getIsSleepSign() {
        return isSleepSign;
    }

    public void setIsSleepSign(int isSleepSign) {
        this.isSleepSign = isSleepSign;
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

    public String getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(String signInfo) {
        this.signInfo = signInfo;
    }

    public int getEnableSign() {
        return enableSign;
    }

    public void setEnableSign(int enableSign) {
        this.enableSign = enableSign;
    }

    public int getSignItem() {
        return signItem;
    }

    public void setSignItem(int signItem) {
        this.signItem = signItem;
    }
}
