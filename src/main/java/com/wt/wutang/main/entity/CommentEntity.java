/*
 * Holds a comment's text and rating with plain getters and setters.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;

/**
 * A receipt comment: its text and star rating.
 */
public class CommentEntity implements Serializable {
    private String content;
    /**
     * A boxed Integer, so the rating is null when never set. Unboxing it without a check throws.
     */
    private Integer rate;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getRate() {
        return rate;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }
}
