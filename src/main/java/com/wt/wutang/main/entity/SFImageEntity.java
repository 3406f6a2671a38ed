/*
 * Wraps one picture's address with a getter and setter.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;

/**
 * One picture.
 */
public class SFImageEntity implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
