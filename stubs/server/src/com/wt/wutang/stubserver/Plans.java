// Part of the backend stand-in (stubs/server): a member's plan, its days and what is signed.
package com.wt.wutang.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/**
 * A member's plan names a scheme of seed.json and the date its day 1 fell on. Every schedule item
 * is one slot of seed.json ("slots": signItem, title, time window, cover) on one day of the
 * scheme; a sign is {day, signItem, date, time, text, imageUrl} in the member's "signs".
 */
final class Plans {
    private Plans() {
    }

    static JSONObject plan(JSONObject account) {
        return account.getJSONObject("plan");
    }

    static JSONObject scheme(State s, JSONObject account) {
        JSONObject plan = plan(account);
        if (plan == null) return null;
        return byId(s.db.getJSONArray("schemes"), plan.getLongValue("schemeId"));
    }

    /** The scheme's days, in order. */
    static JSONArray days(State s, JSONObject account) {
        JSONObject scheme = scheme(s, account);
        return scheme == null ? new JSONArray() : scheme.getJSONArray("days");
    }

    static JSONObject day(State s, JSONObject account, int day) {
        for (Object o : days(s, account)) {
            if (((JSONObject) o).getIntValue("day") == day) return (JSONObject) o;
        }
        return null;
    }

    static LocalDate dateOf(JSONObject account, int day) {
        return LocalDate.parse(plan(account).getString("startDate")).plusDays(day - 1);
    }

    /** Today's day number of the plan (may lie before 1 or past the last day). */
    static int today(JSONObject account) {
        return (int) ChronoUnit.DAYS.between(LocalDate.parse(plan(account).getString("startDate")), LocalDate.now()) + 1;
    }

    static JSONObject slot(State s, int signItem) {
        for (Object o : s.db.getJSONArray("slots")) {
            if (((JSONObject) o).getIntValue("signItem") == signItem) return (JSONObject) o;
        }
        return null;
    }

    /** Whether the day holds the slot: diets listed for it, a training, or its sleep. */
    static boolean has(JSONObject day, JSONObject slot) {
        if (day == null) return false;
        String kind = slot.getString("kind");
        if ("train".equals(kind)) return day.getJSONObject("train") != null;
        if ("sleep".equals(kind)) return !Boolean.FALSE.equals(day.getBoolean("sleep"));
        JSONObject diets = day.getJSONObject("diets");
        return diets != null && diets.getJSONArray(slot.getString("signItem")) != null;
    }

    static boolean signed(JSONObject account, int day, int signItem) {
        return signOf(account, day, signItem) != null;
    }

    static JSONObject signOf(JSONObject account, int day, int signItem) {
        JSONArray signs = account.getJSONArray("signs");
        if (signs == null) return null;
        for (Object o : signs) {
            JSONObject sign = (JSONObject) o;
            if (sign.getIntValue("day") == day && sign.getIntValue("signItem") == signItem) return sign;
        }
        return null;
    }

    /** Marks the item signed (once); returns the sign record. */
    static JSONObject sign(State s, JSONObject account, int day, int signItem, String text, String imageUrl) {
        JSONObject sign = signOf(account, day, signItem);
        if (sign != null) return sign;
        sign = new JSONObject(true);
        sign.put("day", day);
        sign.put("signItem", signItem);
        sign.put("date", dateOf(account, day).toString());
        sign.put("time", System.currentTimeMillis());
        sign.put("text", text);
        sign.put("imageUrl", imageUrl);
        if (account.getJSONArray("signs") == null) account.put("signs", new JSONArray());
        account.getJSONArray("signs").add(sign);
        return sign;
    }

    /** How many members, other than the given one (may be null), signed this slot on that date. */
    static int othersSigned(State s, JSONObject except, LocalDate date, int signItem) {
        int n = 0;
        for (JSONObject a : s.accounts()) {
            if (a == except || a.getJSONArray("signs") == null) continue;
            for (Object o : a.getJSONArray("signs")) {
                JSONObject sign = (JSONObject) o;
                if (sign.getIntValue("signItem") == signItem && date.toString().equals(sign.getString("date"))) {
                    n++;
                    break;
                }
            }
        }
        return n;
    }

    /** The diets of the seed listed for a slot of a day. */
    static JSONArray diets(State s, JSONObject day, int signItem) {
        JSONArray list = new JSONArray();
        JSONObject diets = day == null ? null : day.getJSONObject("diets");
        JSONArray ids = diets == null ? null : diets.getJSONArray(String.valueOf(signItem));
        if (ids == null) return list;
        for (Object id : ids) list.add(byId(s.db.getJSONArray("diets"), ((Number) id).longValue()));
        return list;
    }

    /** The videos of the seed a day's training lists. */
    static JSONArray videos(State s, JSONObject day) {
        JSONArray list = new JSONArray();
        JSONObject train = day == null ? null : day.getJSONObject("train");
        if (train == null) return list;
        for (Object id : train.getJSONArray("videos")) list.add(byId(s.db.getJSONArray("videos"), ((Number) id).longValue()));
        return list;
    }

    /** The id of a schedule item: day * 100 + signItem. */
    static int itemScheduleId(int day, int signItem) {
        return day * 100 + signItem;
    }

    static JSONObject byId(JSONArray array, long id) {
        if (array == null) return null;
        for (Object o : array) {
            if (((JSONObject) o).getLongValue("id") == id) return (JSONObject) o;
        }
        return null;
    }
}
