/*
 * Every field is a public String read and written directly, so values such as weight, height or
 * rates must be parsed before any arithmetic.
 */
package com.wt.wutang.main.entity;

public class QingNiuEntity {
    public String qnWeight;
    public String qnBirthday;
    public String bodyFatRate;
    public String subFateRate;
    public String boneMuscleRate;
    public String bodyWater;
    public String internalFateLevel;
    public String protein;
    public String metabolism;
    public String boneMass;
    public String qnBMI;
    public String qnGender;
    public String qnHeight;
    public String createtime;
    public String createDate;
}
