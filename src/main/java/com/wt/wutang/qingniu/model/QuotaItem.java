/*
 * Mutable bean describing one measurement for display: its numeric value, unit, formal name,
 * evaluation text, normal range and title. It exposes these through plain getters and setters with
 * no validation or defaults beyond Java's.
 */
package com.wt.wutang.qingniu.model;

/**
 * Description:青牛数据的实体
 */

public class QuotaItem {
    private double val;//数值

    private String unit;//单位

    private String what;//正式叫法

    private String define;//评价

    /**
     * The normal range is kept as text, so comparing it with val requires parsing it first.
     */
    private String optimum;//正常值范围

    private String title;

    public double getVal() {
        return val;
    }

    public void setVal(double val) {
        this.val = val;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getWhat() {
        return what;
    }

    public void setWhat(String what) {
        this.what = what;
    }

    public String getDefine() {
        return define;
    }

    public void setDefine(String define) {
        this.define = define;
    }

    public String getOptimum() {
        return optimum;
    }

    public void setOptimum(String optimum) {
        this.optimum = optimum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
