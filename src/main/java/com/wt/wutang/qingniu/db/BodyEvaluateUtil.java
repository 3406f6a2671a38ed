/*
 * Rates body measurements (body water, bone mass, muscle) as low, middle or high by parsing string
 * inputs to integers and comparing them against fixed bands. The bands are chosen by gender code
 * and, for body water only, by age bracket. Each public method returns null when a required input
 * is null, and otherwise delegates to the three-argument evaluation. Gender "0" selects one set of
 * bands, and any other non-null value selects the other.
 */
package com.wt.wutang.qingniu.db;

/**
 * Description:人体机能的评估
 */

public class BodyEvaluateUtil {

    /**
     * These are the only values the public methods return apart from null, so callers can compare
     * results against these fields.
     */
    public static String HIGH = "high";
    public static String MIDDLE = "middle";
    public static String LOW = "low";

    //体水分
    public String bodyWater(String strAge, String gender, String bodyWater) {

        int age;
        int water;
        if (strAge != null && gender != null) {

            age = Integer.valueOf(strAge);
            // Only strAge and gender are null-checked, so a null or non-integer bodyWater such as
            // "45.5" makes Integer.valueOf throw NumberFormatException.
            water = Integer.valueOf(bodyWater);

            if ("0".equals(gender)) {//女
                // Brackets are inclusive upper bounds. For example, a woman aged 30 falls into the
                // 47-57 band, where water 57 rates middle and 58 rates high.
                if (age <= 15) {
                    return evaluation(water, 57, 67);
                } else if (age <= 30) {//16-30
                    return evaluation(water, 47, 57);
                } else if (age <= 60) {//31-60
                    return evaluation(water, 42, 52);
                } else {//61-max
                    return evaluation(water, 37, 47);
                }
            } else {//男
                if (age <= 15) {
                    return evaluation(water, 58, 72);
                } else if (age <= 30) {//16-30
                    return evaluation(water, 53, 67);
                } else if (age <= 60) {//31-60
                    return evaluation(water, 47, 61);
                } else {//61-max
                    return evaluation(water, 42, 56);
                }
            }

        }

        return null;
    }

    //骨量评估
    public String bodyMass(String gender, String boneMass) {
        int bone;
        if (gender != null) {

            bone = Integer.valueOf(boneMass);
            if ("0".equals(gender)) {//女
                return evaluation(bone, 40, 60);
            } else {
                return evaluation(bone, 55, 75);
            }

        }
        return null;
    }

    //肌肉的评估
    public String muscle(String gender, String strMuscle) {

        int bone;
        if (gender != null) {

            bone = Integer.valueOf(strMuscle);
            if ("0".equals(gender)) {//女
                return evaluation(bone, 40, 60);
            } else {
                return evaluation(bone, 55, 75);
            }

        }

        return null;
    }

    private String evaluation(int cur, int low, int high) {
        // Both bounds count as middle. For example, evaluation(40, 40, 60) gives MIDDLE and
        // evaluation(39, 40, 60) gives LOW.
        return cur < low ? LOW : (cur <= high ? MIDDLE : HIGH);
    }

    private String evaluation(int cur, int low, int l_high, int high) {
        return cur < low ? LOW : (cur < l_high ? MIDDLE : HIGH);
    }

}
