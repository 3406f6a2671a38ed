// Part of the backend stand-in (stubs/server): the member's schedule and statistics.
package com.wt.wutang.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.Set;

import static com.wt.wutang.stubserver.Router.API;

/**
 * scheme/schedule (record tab, E1: every day of the plan), AppConfig.SCHEDULE_PATH =
 * scheme/daySchedule (home cards, E2: today and the next two days) and statistics/info (both
 * shapes). Only today's unsigned items can be signed.
 */
final class SchemeHandlers {
    static final String SCHEDULE_PATH = "scheme/daySchedule";

    private SchemeHandlers() {
    }

    static void register(Router r) {
        r.get(API + "scheme/schedule", SchemeHandlers::schedule);
        r.get(API + SCHEDULE_PATH, SchemeHandlers::daySchedule);
        r.get(API + "statistics/info", SchemeHandlers::statistics);
    }

    /** scheduleListEntity{scheduleList:[scheduleitemEntitiy]}; 24000 when the member has no plan. */
    static void schedule(Req q) {
        JSONObject account = q.login();
        if (Plans.plan(account) == null) {
            q.json(Env.e1(Env.EMPTY, "当前没有减脂方案", null));
            return;
        }
        int today = Plans.today(account);
        JSONArray list = new JSONArray();
        for (Object o : Plans.days(q.state, account)) {
            JSONObject day = (JSONObject) o;
            int n = day.getIntValue("day");
            JSONObject e = new JSONObject(true);
            e.put("hasSchedule", "1");
            e.put("dayAlias", alias(n - today, Plans.dateOf(account, n)));
            e.put("memberSchemeId", Plans.plan(account).getString("memberSchemeId"));
            e.put("day", String.valueOf(n));
            JSONArray items = new JSONArray();
            JSONObject train = null;
            for (Object so : q.state.db.getJSONArray("slots")) {
                JSONObject slot = (JSONObject) so;
                String kind = slot.getString("kind");
                if ("snack".equals(kind)) {
                    continue;
                }
                if ("train".equals(kind)) {
                    train = item(q.state, account, day, n == today, slot);
                    train.put("itemTitle", train.getIntValue("isSign") == 1 ? "已训练" : slot.getString("title"));
                    JSONObject t = day.getJSONObject("train");
                    train.put("trainName", t == null ? null : t.getString("name"));
                    train.put("trainNotes", t == null ? null : t.getString("notes"));
                    StringBuilder titles = new StringBuilder();
                    for (Object v : Plans.videos(q.state, day)) {
                        titles.append(titles.length() == 0 ? "" : "、").append(((JSONObject) v).getString("title"));
                    }
                    train.put("trainItem", titles.toString());
                } else if (Plans.has(day, slot)) {
                    items.add(item(q.state, account, day, n == today, slot));
                }
            }
            e.put("trainScheduleItem", train);
            e.put("upDietScheduleItem", snacks(q.state, account, day, n == today));
            e.put("scheduleItems", items);
            list.add(e);
        }
        JSONObject data = new JSONObject();
        data.put("scheduleList", list);
        q.json(Env.ok(data));
    }

    /** One schedule item (scheduleItemsEntity / trainScheduleItemEntity fields). */
    private static JSONObject item(State s, JSONObject account, JSONObject day, boolean isToday, JSONObject slot) {
        int n = day.getIntValue("day");
        int signItem = slot.getIntValue("signItem");
        boolean has = Plans.has(day, slot);
        boolean signed = Plans.signed(account, n, signItem);
        int others = Plans.othersSigned(s, account, Plans.dateOf(account, n), signItem);
        JSONObject i = new JSONObject(true);
        i.put("hasItem", has ? 1 : 0);
        i.put("itemTitle", slot.getString("title"));
        i.put("isSign", signed ? 1 : 0);
        i.put("signCount", signed ? 1 : 0);
        i.put("signItem", signItem);
        i.put("isShow", has ? 1 : 0);
        // today's items are open for signing; a signed one shows as signed (scheme/sign refuses it again)
        i.put("enableSign", has && isToday ? 1 : 0);
        i.put("signBeginTime", slot.getString("begin"));
        i.put("signEndTime", slot.getString("end"));
        i.put("coverImageUrl", cover(s, day, slot));
        i.put("otherMemberSignInfo", others == 0 ? "" : others + "位伙伴已完成" + slot.getString("title") + "打卡");
        i.put("itemScheduleId", Plans.itemScheduleId(n, signItem));
        return i;
    }

    /**
     * The record tab shows one snack item for the day's snack slots: the first unsigned one the
     * day has (the last one when all are signed), counting the signed ones.
     */
    private static JSONObject snacks(State s, JSONObject account, JSONObject day, boolean isToday) {
        JSONObject shown = null;
        int count = 0;
        for (Object so : s.db.getJSONArray("slots")) {
            JSONObject slot = (JSONObject) so;
            if (!"snack".equals(slot.getString("kind"))) continue;
            JSONObject i = item(s, account, day, isToday, slot);
            if (shown == null || (i.getIntValue("hasItem") == 1 && (shown.getIntValue("hasItem") == 0 || shown.getIntValue("isSign") == 1))) {
                shown = i;
            }
            count += i.getIntValue("isSign");
        }
        if (shown != null) shown.put("signCount", count);
        return shown;
    }

    /** List of ScheduleEntity for today and the two days after; code 6404 when there is no plan. */
    static void daySchedule(Req q) {
        JSONObject account = q.login();
        if (Plans.plan(account) == null) {
            q.json(Env.error(6404, "当前没有减脂方案"));
            return;
        }
        int today = Plans.today(account);
        JSONArray list = new JSONArray();
        for (int n = today; n < today + 3; n++) {
            JSONObject day = Plans.day(q.state, account, n);
            if (day == null) continue;
            JSONObject e = new JSONObject(true);
            e.put("memberSchemeId", Plans.plan(account).getString("memberSchemeId"));
            e.put("hasSchedule", "1");
            e.put("day", String.valueOf(n));
            for (Object so : q.state.db.getJSONArray("slots")) {
                JSONObject slot = (JSONObject) so;
                e.put(slot.getString("key"), card(q.state, account, day, n == today, slot));
            }
            list.add(e);
        }
        JSONObject answer = new JSONObject();
        answer.put("scheduleList", list);
        q.json(Env.flat(answer));
    }

    /** A home card: MorningDiet, NoonUpDiet, OffTrain, Sleep... fields (has<Key>, is<Key>Sign). */
    private static JSONObject card(State s, JSONObject account, JSONObject day, boolean isToday, JSONObject slot) {
        int n = day.getIntValue("day");
        int signItem = slot.getIntValue("signItem");
        String key = slot.getString("key");
        String cap = Character.toUpperCase(key.charAt(0)) + key.substring(1);
        boolean has = Plans.has(day, slot);
        boolean signed = Plans.signed(account, n, signItem);
        int all = Plans.othersSigned(s, null, Plans.dateOf(account, n), signItem);
        JSONObject c = new JSONObject(true);
        c.put("has" + cap, has ? 1 : 0);
        c.put("is" + cap + "Sign", signed ? 1 : 0);
        c.put("isShow", has ? 1 : 0);
        c.put("enableSign", has && isToday && !signed ? 1 : 0);
        c.put("signBeginTime", slot.getString("begin"));
        c.put("signEndTime", slot.getString("end"));
        c.put("coverImageUrl", cover(s, day, slot));
        c.put("title", slot.getString("title"));
        c.put("signInfo", signed ? "已打卡" : all + "人已打卡");
        c.put("signItem", signItem);
        JSONArray diets = Plans.diets(s, day, signItem);
        if (!diets.isEmpty()) c.put("dietId", diets.getJSONObject(0).getIntValue("id"));
        JSONObject train = day.getJSONObject("train");
        if ("train".equals(slot.getString("kind")) && train != null) {
            c.put("isOfflineTrain", 0);
            c.put("trainName", train.getString("name"));
        }
        return c;
    }

    private static String cover(State s, JSONObject day, JSONObject slot) {
        JSONArray diets = Plans.diets(s, day, slot.getIntValue("signItem"));
        if (!diets.isEmpty()) return diets.getJSONObject(0).getString("image");
        JSONArray videos = "train".equals(slot.getString("kind")) ? Plans.videos(s, day) : new JSONArray();
        if (!videos.isEmpty()) return videos.getJSONObject(0).getString("cover");
        return slot.getString("cover");
    }

    private static String alias(int offset, LocalDate date) {
        switch (offset) {
            case -1:
                return "昨天";
            case 0:
                return "今天";
            case 1:
                return "明天";
            case 2:
                return "后天";
            default:
                return date.getMonthValue() + "月" + date.getDayOfMonth() + "日";
        }
    }

    /**
     * StatisticsEntity from the signs: today's signed items, the days with at least one sign up to
     * today, and the calories of the signed trainings.
     */
    static void statistics(Req q) {
        JSONObject account = q.login();
        String today = LocalDate.now().toString();
        int todayCount = 0;
        int calories = 0;
        Set<String> days = new HashSet<>();
        JSONArray signs = account.getJSONArray("signs");
        for (Object o : signs == null ? new JSONArray() : signs) {
            JSONObject sign = (JSONObject) o;
            String date = sign.getString("date");
            if (date.compareTo(today) > 0) continue;
            days.add(date);
            if (date.equals(today)) todayCount++;
            JSONObject slot = Plans.slot(q.state, sign.getIntValue("signItem"));
            JSONObject day = Plans.day(q.state, account, sign.getIntValue("day"));
            if (slot != null && "train".equals(slot.getString("kind")) && day != null && day.getJSONObject("train") != null) {
                calories += day.getJSONObject("train").getIntValue("calorie");
            }
        }
        JSONObject st = new JSONObject(true);
        st.put("todaySignCount", String.valueOf(todayCount));
        st.put("todaySignCountUnit", "项");
        st.put("persistenceDays", String.valueOf(days.size()));
        st.put("persistenceDaysUnit", "天");
        st.put("subCalorie", String.valueOf(calories));
        st.put("subCalorieUnit", "千卡");
        q.json(Env.union(st));
    }
}
