/*
 * Holds a plan's name and validity period as text, with plain getters and setters.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;

/**
 * Name and validity period of the member's plan.
 */
public class PlanInfo implements Serializable {
    private String schemeName;
    /**
     * Kept as text and never parsed here, so any format passes through.
     */
    private String validityPeriod;

    public String getSchemeName() {
        return schemeName;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    public String getValidityPeriod() {
        return validityPeriod;
    }

    public void setValidityPeriod(String validityPeriod) {
        this.validityPeriod = validityPeriod;
    }
}
