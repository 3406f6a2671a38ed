/*
 * Holds the four values a check-in returns, all as strings with plain getters and setters. Each is
 * null until set, and none is checked to be a valid link.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;

/**
 * Result of a check-in: the text and picture posted, the page to share and the detail page.
 */
public class PunchShareEntity implements Serializable {
    private String text;
    private String imageUrl;
    private String sharedUrl;
    private String dietSignDetailUrl;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSharedUrl() {
        return sharedUrl;
    }

    public void setSharedUrl(String sharedUrl) {
        this.sharedUrl = sharedUrl;
    }

    public String getDietSignDetailUrl() {
        return dietSignDetailUrl;
    }

    public void setDietSignDetailUrl(String dietSignDetailUrl) {
        this.dietSignDetailUrl = dietSignDetailUrl;
    }
}
