package com.wt.wutang.main.entity;

import java.io.Serializable;

/**
 * A package offered for upgrade, shown by its logo.
 */
public class OnPackage implements Serializable {
    private String id;
    private String logo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
