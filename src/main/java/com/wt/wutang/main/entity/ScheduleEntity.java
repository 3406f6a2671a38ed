/*
 * Gathers one day's data: five diet objects, a training entry and a sleep entry, plus member
 * scheme id, schedule flag and day as text. Any part not set stays null.
 */
package com.wt.wutang.main.entity;

public class ScheduleEntity {
    public String memberSchemeId;
    public String hasSchedule;
    public String day;
    public EveningDiet eveningDiet;
    public NoonUpDiet noonUpDiet;
    public NoonDiet noonDiet;
    public MorningUpDiet morningUpDiet;
    public MorningDiet morningDiet;
    public OffTrain train;
    public Sleep sleep;

}
