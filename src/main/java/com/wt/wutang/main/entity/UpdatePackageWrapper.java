/*
 * Serializable holder pairing the member's current package name and title with the list of
 * packages it can move to; setters store the values as given.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The member's current package and the packages it can be upgraded to.
 */
public class UpdatePackageWrapper implements Serializable {
    private String name;
    private String packageTitle;
    /**
     * Stays null until setPackageList is called, and keeps the caller's list by reference, so
     * later changes to that list show through here.
     */
    private List<OnPackage> packageList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageTitle() {
        return packageTitle;
    }

    public void setPackageTitle(String packageTitle) {
        this.packageTitle = packageTitle;
    }

    public List<OnPackage> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<OnPackage> packageList) {
        this.packageList = packageList;
    }
}
