/*
 * Holds three figures as text, each with its own unit string. Value and unit are set and read
 * separately, and nothing here parses or joins them.
 */
package com.wt.wutang.main.entity;

public class StatisticsEntity {
    private String todaySignCount;    //todaySignCount 今日完成项
    private String persistenceDays;   //persistenceDays 坚持天数
    /**
     * A String like the other two values, so decimals or an empty value pass through unchanged.
     */
    private String subCalorie;

    /**
     * Each value field has a matching unit field. They are set independently, so the pairing holds
     * only by name.
     */
    private String persistenceDaysUnit;
    public String getPersistenceDaysUnit() {
        return persistenceDaysUnit;
    }

    public void setPersistenceDaysUnit(String persistenceDaysUnit) {
        this.persistenceDaysUnit = persistenceDaysUnit;
    }
    /**
     * Unit for subCalorie; null until set, even when subCalorie has a value.
     */
    private String subCalorieUnit;
    public String getSubCalorieUnit() {
        return subCalorieUnit;
    }

    public void setSubCalorieUnit(String subCalorieUnit) {
        this.subCalorieUnit = subCalorieUnit;
    }

    /**
     * Unit for todaySignCount, set separately from the count itself.
     */
    private String todaySignCountUnit;
    public String getTodaySignCountUnit() {
        return todaySignCountUnit;
    }

    public void setTodaySignCountUnit(String todaySignCountUnit) {
        this.todaySignCountUnit = todaySignCountUnit;
    }

    public String getPersistenceDays() {
        return persistenceDays;
    }

    public void setPersistenceDays(String persistenceDays) {
        this.persistenceDays = persistenceDays;
    }

    public String getSubCalorie() {
        return subCalorie;
    }

    public void setSubCalorie(String subCalorie) {
        this.subCalorie = subCalorie;
    }

    public String getTodaySignCount() {
        return todaySignCount;
    }

    public void setTodaySignCount(String todaySignCount) {
        this.todaySignCount = todaySignCount;
    }
}
