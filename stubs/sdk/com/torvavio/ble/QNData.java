// Stand-in for the QN scale SDK: a finished measurement, its values computed from weight, height, gender and age with textbook formulas where there are any.
package com.torvavio.ble;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class QNData {
    private final float weight;
    private final List<QNItemData> all = new ArrayList<>();

    QNData(float weight, int height, int gender, Date birthday) {
        this.weight = weight;
        double m = height / 100.0;
        int age = age(birthday);
        int male = gender == 1 ? 1 : 0;
        double bmi = weight / (m * m);
        // Deurenberg et al. (1991): body fat % from BMI, age and sex.
        double fat = Math.max(3, 1.2 * bmi + 0.23 * age - 10.8 * male - 5.4);
        // Fat-free mass split as the reference body: 73.8 % water, 19.4 % protein, 6.8 % mineral.
        double fatFree = weight * (1 - fat / 100);
        // Mifflin-St Jeor (1990) resting energy expenditure, kcal/day.
        double bmr = 10 * weight + 6.25 * height - 5 * age + (male == 1 ? 5 : -161);
        // Plain estimates (no textbook formula): 85 % of body fat under the skin, a visceral fat level
        // from BMI and age, skeletal muscle as half the fat-free mass.
        double visceralLevel = Math.max(1, Math.min(30, bmi - 15 + Math.max(0, age - 20) / 10.0));
        add("体重", weight);
        add("BMI", bmi);
        add("脂肪率", fat);
        add("体水分", 73.8 * fatFree / weight);
        add("基础代谢量", Math.round(bmr));
        add("皮下脂肪率", 0.85 * fat);
        add("内脏脂肪等级", Math.round(visceralLevel));
        add("骨骼肌率", 50 * fatFree / weight);
        add("骨量", 0.068 * fatFree);
        add("蛋白质", 19.4 * fatFree / weight);
    }

    public float getWeight() {
        return weight;
    }

    public List<QNItemData> getAll() {
        return all;
    }

    private void add(String name, double value) {
        all.add(new QNItemData(name, Math.round(value * 10) / 10f));
    }

    private static int age(Date birthday) {
        if (birthday == null) {
            return 30;
        }
        Calendar now = Calendar.getInstance();
        Calendar born = Calendar.getInstance();
        born.setTime(birthday);
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return Math.max(age, 0);
    }
}
