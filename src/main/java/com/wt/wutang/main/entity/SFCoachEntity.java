/*
 * Holds a coach's name, avatar, description, certificate text and photo list, with plain getters
 * and setters.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A coach's profile with photos.
 */
public class SFCoachEntity implements Serializable {
    private String name;
    private String avatar;
    private String description;
    /**
     * Certificates are kept as one string and never split here.
     */
    private String certificateStr;
    /**
     * Stored and returned as the same list object, so changes made by the caller show here. It is
     * null until set.
     */
    private List<SFImageEntity> images;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCertificateStr() {
        return certificateStr;
    }

    public void setCertificateStr(String certificateStr) {
        this.certificateStr = certificateStr;
    }

    public List<SFImageEntity> getImages() {
        return images;
    }

    public void setImages(List<SFImageEntity> images) {
        this.images = images;
    }
}
