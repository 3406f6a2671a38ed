/*
 * Holds the result of an app-update check as three plain strings: the version offered, the address
 * of its package and the update weight; nothing here validates or converts them.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;

/**
 * Newest app version offered; weight "0" means no update, "2" a compulsory one.
 */
public class UpdateBean implements Serializable {
    private String toVersionName;
    private String packageSourceUrl;
    /**
     * Held as text, so a caller tests the values named above with a string comparison, not a
     * numeric one.
     */
    private String weight;

    public String getToVersionName() {
        return toVersionName;
    }

    public void setToVersionName(String toVersionName) {
        this.toVersionName = toVersionName;
    }

    public String getPackageSourceUrl() {
        return packageSourceUrl;
    }

    public void setPackageSourceUrl(String packageSourceUrl) {
        this.packageSourceUrl = packageSourceUrl;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
