/*
 * Top-level plan holder: a code string, a PlanInfo, and a list of PlanList entries, each of which
 * holds the rows for one date.
 */
package com.wt.wutang.main.entity;

import java.util.List;

public class PlanWrapper {
    private String code;
    private PlanInfo schemeInfo;

    /**
     * Null until set, with no empty list created here, so a caller iterating it must check for
     * null first.
     */
    private List<PlanList> signInfoList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public PlanInfo getSchemeInfo() {
        return schemeInfo;
    }

    public void setSchemeInfo(PlanInfo schemeInfo) {
        this.schemeInfo = schemeInfo;
    }

    public List<PlanList> getSignInfoList() {
        return signInfoList;
    }

    public void setSignInfoList(List<PlanList> signInfoList) {
        this.signInfoList = signInfoList;
    }
}
