/*
 * Holds the four strings a share needs, with plain getters and setters. Each is null until set,
 * and none is checked to be a valid link.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;

/**
 * What a share dialog sends: title, link, text and picture.
 */
public class ShareEntity implements Serializable {
    private String title;
    private String url;
    /**
     * Any text is accepted, with no length limit enforced here.
     */
    private String description;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
