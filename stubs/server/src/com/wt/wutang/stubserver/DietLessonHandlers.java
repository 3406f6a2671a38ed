// Part of the backend stand-in (stubs/server): meals, check-ins, videos, the plan record, upgrades, gyms and the scale's records.
package com.wt.wutang.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static com.wt.wutang.stubserver.Router.API;

/**
 * diet/{dietId} and diet/schedule/{itemScheduleId} (a meal of the seed), scheme/sign POST (signs
 * today's item, query or form fields) and GET (the plan record), the sign's result page,
 * video/list, AppConfig.UPDATE_STATUS_PATH = me/updateStatus, online/package/list and
 * online/package/{id}/up/list, gym/extends, and the scale's me/qnadd (stores a measurement on the
 * account's "measurements"), me/qnlist and qingniu/post (quota list of five measured values).
 */
final class DietLessonHandlers {
    static final String UPDATE_STATUS_PATH = "me/updateStatus";
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy.MM.dd");

    private DietLessonHandlers() {
    }

    static void register(Router r) {
        r.get(API + "diet/schedule/{id}", DietLessonHandlers::dietList);
        r.get(API + "diet/{id}", DietLessonHandlers::diet);
        r.post(API + "scheme/sign", DietLessonHandlers::sign);
        r.get(API + "scheme/sign", DietLessonHandlers::record);
        r.get(API + "scheme/signDetail/{id}", DietLessonHandlers::signPage);
        r.get(API + "video/list", DietLessonHandlers::videos);
        r.get(API + UPDATE_STATUS_PATH, DietLessonHandlers::updateStatus);
        r.get(API + "online/package/list", DietLessonHandlers::packages);
        r.get(API + "online/package/{id}/up/list", DietLessonHandlers::upgrades);
        r.get(API + "gym/extends", DietLessonHandlers::gyms);
        r.post(API + "me/qnadd", DietLessonHandlers::addMeasurement);
        r.post(API + "me/qnlist", DietLessonHandlers::measurements);
        r.get(API + "qingniu/post", DietLessonHandlers::quotas);
    }

    // ---- meals ----

    /** E2 {diet: DietEntity{dietId, dietName, dietDescription, dietTime, imageUrl, calorie, signItem}}. */
    static void diet(Req q) {
        q.login();
        JSONObject d = Plans.byId(q.state.db.getJSONArray("diets"), (long) number(q.pathParam("id")));
        if (d == null) throw new Req.Halt(Env.error(6404, "没有这份餐食"));
        JSONObject e = new JSONObject(true);
        e.put("dietId", d.getIntValue("id"));
        e.put("dietName", d.getString("name"));
        e.put("dietDescription", d.getString("description"));
        e.put("dietTime", d.getString("time"));
        e.put("imageUrl", d.getString("image"));
        e.put("calorie", d.getIntValue("calorie"));
        e.put("signItem", (int) number(q.param("signItem")));
        JSONObject answer = new JSONObject();
        answer.put("diet", e);
        q.json(Env.flat(answer));
    }

    /** E1 DietListEntity{dietList:[NewDietEntity]}: the dishes of that day's slot (id = day * 100 + signItem). */
    static void dietList(Req q) {
        JSONObject account = plannedAccount(q);
        int id = (int) number(q.pathParam("id"));
        int signItem = q.param("signItem") == null ? id % 100 : (int) number(q.param("signItem"));
        JSONArray list = new JSONArray();
        for (Object o : Plans.diets(q.state, Plans.day(q.state, account, id / 100), signItem)) {
            JSONObject d = (JSONObject) o;
            JSONObject e = new JSONObject(true);
            e.put("name", d.getString("name"));
            e.put("foodTypeName", d.getString("type"));
            e.put("imageUrl", d.getString("image"));
            e.put("dietDescription", d.getString("description"));
            e.put("cookingToolsDesc", d.getString("tools"));
            e.put("cookingFunDesc", d.getString("method"));
            e.put("warningItem", d.getString("warning"));
            list.add(e);
        }
        if (list.isEmpty()) throw new Req.Halt(Env.error(6404, "这一项没有餐食"));
        JSONObject data = new JSONObject();
        data.put("dietList", list);
        q.json(Env.ok(data));
    }

    // ---- check-ins ----

    /**
     * Signs today's item (memberSchemeId, day, signItem, text, imageUrl: query or form). Both
     * shapes: PunchShareEntity{dietSignDetailUrl (meals only), sharedUrl, text, imageUrl}.
     */
    static void sign(Req q) {
        JSONObject account = schemeAccount(q);
        int day = (int) number(q.param("day"));
        int signItem = (int) number(q.param("signItem"));
        JSONObject slot = Plans.slot(q.state, signItem);
        if (slot == null || !Plans.has(Plans.day(q.state, account, day), slot)) {
            throw new Req.Halt(Env.error(6404, "没有这一项打卡"));
        }
        if (Plans.signed(account, day, signItem)) throw new Req.Halt(Env.error(6401, "已经打过卡了"));
        if (day != Plans.today(account)) throw new Req.Halt(Env.error(6402, "不在打卡时间"));
        JSONObject s = Plans.sign(q.state, account, day, signItem, blankToNull(q.param("text")), blankToNull(q.param("imageUrl")));
        String page = "http://app.example" + API + "scheme/signDetail/" + account.getLongValue("id") + "-" + day + "-" + signItem;
        String kind = slot.getString("kind");
        JSONObject e = new JSONObject(true);
        e.put("dietSignDetailUrl", "diet".equals(kind) || "snack".equals(kind) ? page : null);
        e.put("sharedUrl", page);
        e.put("text", s.getString("text"));
        e.put("imageUrl", s.getString("imageUrl"));
        q.json(Env.union(e));
    }

    /** The page of one sign ({accountId}-{day}-{signItem}): what was signed, its text and photo. */
    static void signPage(Req q) {
        String[] parts = q.pathParam("id").split("-");
        JSONObject account = parts.length == 3 ? q.state.accountById((long) number(parts[0])) : null;
        JSONObject s = account == null ? null : Plans.signOf(account, (int) number(parts[1]), (int) number(parts[2]));
        if (s == null) {
            q.send(404, "text/html;charset=UTF-8", "<html><body>没有这次打卡</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JSONObject slot = Plans.slot(q.state, s.getIntValue("signItem"));
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
        html.append("<h3>").append(html(account.getJSONObject("profile").getString("name"))).append(" 的")
                .append(html(slot.getString("title"))).append("打卡</h3><p>").append(s.getString("date")).append("</p>");
        if (s.getString("text") != null) html.append("<p>").append(html(s.getString("text"))).append("</p>");
        if (s.getString("imageUrl") != null) html.append("<img width=\"100%\" src=\"").append(html(s.getString("imageUrl"))).append("\">");
        q.send(200, "text/html;charset=UTF-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * E2 PlanWrapper{schemeInfo{schemeName, validityPeriod}, signInfoList:[{dateText, signCount,
     * signItemList:[{itemName, signText, isSign}]}]}: the plan's days up to today, newest first;
     * code 6404 without a plan.
     */
    static void record(Req q) {
        JSONObject account = q.login();
        JSONObject scheme = Plans.scheme(q.state, account);
        if (scheme == null) throw new Req.Halt(Env.error(6404, "当前没有减脂方案"));
        JSONArray days = Plans.days(q.state, account);
        int last = days.getJSONObject(days.size() - 1).getIntValue("day");
        JSONObject info = new JSONObject(true);
        info.put("schemeName", scheme.getString("name"));
        info.put("validityPeriod", Plans.dateOf(account, 1).format(DAY) + "-" + Plans.dateOf(account, last).format(DAY));
        JSONArray groups = new JSONArray();
        for (int n = Math.min(Plans.today(account), last); n >= 1; n--) {
            JSONObject day = Plans.day(q.state, account, n);
            JSONArray items = new JSONArray();
            int count = 0;
            for (Object so : q.state.db.getJSONArray("slots")) {
                JSONObject slot = (JSONObject) so;
                if (!Plans.has(day, slot)) continue;
                boolean signed = Plans.signed(account, n, slot.getIntValue("signItem"));
                JSONObject i = new JSONObject(true);
                i.put("itemName", slot.getString("title"));
                i.put("signText", signed ? "已打卡" : "未打卡");
                i.put("isSign", signed ? 1 : 0);
                items.add(i);
                count += signed ? 1 : 0;
            }
            LocalDate date = Plans.dateOf(account, n);
            JSONObject g = new JSONObject(true);
            g.put("dateText", date.getMonthValue() + "月" + date.getDayOfMonth() + "日 第" + n + "天");
            g.put("signCount", count);
            g.put("signItemList", items);
            groups.add(g);
        }
        JSONObject wrapper = new JSONObject(true);
        wrapper.put("schemeInfo", info);
        wrapper.put("signInfoList", groups);
        q.json(Env.flat(wrapper));
    }

    // ---- videos ----

    /**
     * The training videos of that day: E2 VideoListEntity{singleVideoList, doubleVideoList} and E1
     * data singleVideoListEntity in one body; isFinish follows the day's training sign.
     */
    static void videos(Req q) {
        JSONObject account = schemeAccount(q);
        int n = (int) number(q.param("day"));
        JSONObject day = Plans.day(q.state, account, n);
        if (day == null || day.getJSONObject("train") == null) throw new Req.Halt(Env.error(6404, "这一天没有训练"));
        boolean done = false;
        for (Object so : q.state.db.getJSONArray("slots")) {
            JSONObject slot = (JSONObject) so;
            if ("train".equals(slot.getString("kind"))) done |= Plans.signed(account, n, slot.getIntValue("signItem"));
        }
        JSONArray single = new JSONArray();
        JSONArray two = new JSONArray();
        for (Object o : Plans.videos(q.state, day)) {
            JSONObject v = (JSONObject) o;
            JSONArray list = "double".equals(v.getString("kind")) ? two : single;
            JSONObject e = new JSONObject(true);
            e.put("videoScheduleVideoId", v.getIntValue("id"));
            e.put("title", v.getString("title"));
            e.put("url", v.getString("url"));
            e.put("image_url", v.getString("cover"));
            e.put("videoTime", v.getIntValue("length"));
            e.put("restTime", v.getIntValue("rest"));
            e.put("videoDescription", v.getString("description"));
            e.put("isFinish", done ? 1 : 0);
            e.put("sort", list.size() + 1);
            list.add(e);
        }
        JSONObject entity = new JSONObject(true);
        entity.put("singleVideoList", single);
        entity.put("doubleVideoList", two);
        q.json(Env.union(entity));
    }

    // ---- upgrades ----

    /**
     * E2 UpdateService: "8888" with the package of the member's order to attend (its upgrades),
     * else "6666" (the whole package list).
     */
    static void updateStatus(Req q) {
        JSONObject account = q.login();
        String packageId = null;
        JSONArray receipts = account.getJSONArray("receipts");
        for (Object o : receipts == null ? new JSONArray() : receipts) {
            JSONObject r = (JSONObject) o;
            if (r.getIntValue("status") == MineHandlers.TO_ATTEND) packageId = r.getString("packageId");
        }
        JSONObject e = new JSONObject(true);
        e.put("optionCode", packageId == null ? "6666" : "8888");
        e.put("optionText", packageId == null ? "选择套餐" : "升级套餐");
        e.put("packageId", packageId);
        q.json(Env.flat(e));
    }

    /** E2 {packageList:[OnPackage{id, logo, ...}]}: every package. */
    static void packages(Req q) {
        q.login();
        JSONArray list = new JSONArray();
        for (Object o : q.state.db.getJSONArray("packages")) list.add(onPackage((JSONObject) o));
        JSONObject answer = new JSONObject();
        answer.put("packageList", list);
        q.json(Env.flat(answer));
    }

    /** E2 UpdatePackageWrapper{name, packageTitle, packageList}: the package and the dearer ones of its gym. */
    static void upgrades(Req q) {
        q.login();
        JSONObject p = packageById(q.state, q.pathParam("id"));
        if (p == null) throw new Req.Halt(Env.error(6404, "套餐不存在"));
        JSONArray list = new JSONArray();
        for (Object o : q.state.db.getJSONArray("packages")) {
            JSONObject other = (JSONObject) o;
            if (p.getString("gymId").equals(other.getString("gymId")) && other.getIntValue("price") > p.getIntValue("price")) {
                list.add(onPackage(other));
            }
        }
        JSONObject wrapper = new JSONObject(true);
        wrapper.put("name", p.getString("name"));
        wrapper.put("packageTitle", p.getString("title"));
        wrapper.put("packageList", list);
        q.json(Env.flat(wrapper));
    }

    private static JSONObject onPackage(JSONObject p) {
        JSONObject e = new JSONObject(true);
        e.put("id", p.getString("id"));
        e.put("logo", p.getString("logo"));
        e.put("name", p.getString("name"));
        e.put("title", p.getString("title"));
        return e;
    }

    private static JSONObject packageById(State s, String id) {
        for (Object o : s.db.getJSONArray("packages")) {
            if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
        }
        return null;
    }

    // ---- gyms ----

    /** E2 {list:[Gym{id, name, address, logo, lat, lng, urls, count}]}: count = the gym's packages. */
    static void gyms(Req q) {
        q.login();
        JSONArray list = new JSONArray();
        for (Object o : q.state.db.getJSONArray("gyms")) {
            JSONObject g = (JSONObject) o;
            int count = 0;
            for (Object p : q.state.db.getJSONArray("packages")) {
                if (g.getString("id").equals(((JSONObject) p).getString("gymId"))) count++;
            }
            JSONObject e = new JSONObject(true);
            for (String k : new String[]{"id", "name", "address", "logo", "lat", "lng"}) e.put(k, g.getString(k));
            e.put("urls", "http://app.example" + API + "gym/" + g.getString("id"));
            e.put("count", String.valueOf(count));
            list.add(e);
        }
        JSONObject answer = new JSONObject();
        answer.put("list", list);
        q.json(Env.flat(answer));
    }

    // ---- the scale ----

    private static final String[][] MEASURED = {
            // form field of me/qnadd, field of QNHistoryEntity
            {"qnWeight", "qnweight"}, {"bodyFatRate", "bodyfatrate"}, {"subFateRate", "subfaterate"},
            {"boneMuscleRate", "bonemusclerate"}, {"bodyWater", "bodywater"},
            {"internalFateLevel", "internalfatelevel"}, {"protein", "protein"},
            {"metabolism", "metabolism"}, {"boneMass", "bonemass"}, {"qnBMI", "qnbmi"}};

    /**
     * Stores the measurement sent as form fields (weight required) with its time, and keeps the
     * weight as the profile's; answers code "0" (the screen reads any other code as an error).
     */
    static void addMeasurement(Req q) {
        JSONObject account = q.login();
        JSONObject m = new JSONObject(true);
        for (String[] f : MEASURED) {
            String v = q.param(f[0]);
            if (v != null) m.put(f[0], v);
        }
        JSONObject answer = new JSONObject(true);
        if (number(m.getString("qnWeight")) <= 0) {
            answer.put("code", "1");
            answer.put("message", "体重数据不完整");
            q.json(answer);
            return;
        }
        m.put("time", LocalDateTime.now().withNano(0).toString());
        if (account.getJSONArray("measurements") == null) account.put("measurements", new JSONArray());
        account.getJSONArray("measurements").add(m);
        account.getJSONObject("profile").put("weight", m.getString("qnWeight"));
        answer.put("code", "0");
        answer.put("message", "保存成功");
        q.json(answer);
    }

    /**
     * E2 {list:[QNHistoryEntity]}: the stored measurements, oldest first, each value's status
     * against the one before ("0" same, "1" up, "2" down).
     */
    static void measurements(Req q) {
        JSONObject account = q.login();
        JSONArray list = new JSONArray();
        JSONArray stored = account.getJSONArray("measurements");
        JSONObject before = null;
        for (Object o : stored == null ? new JSONArray() : stored) {
            JSONObject m = (JSONObject) o;
            LocalDateTime time = LocalDateTime.parse(m.getString("time"));
            JSONObject e = new JSONObject(true);
            e.put("qnid", time.format(MINUTE));
            for (String[] f : MEASURED) {
                e.put(f[1], m.getString(f[0]));
                String status = f[1].equals("qnbmi") ? "bimStatus" : f[1].equals("qnweight") ? "weightStatus" : f[1] + "Status";
                e.put(status, before == null ? "0" : trend(before.getString(f[0]), m.getString(f[0])));
            }
            e.put("createtime", time.format(MINUTE));
            e.put("createDate", time.getMonthValue() + "月" + time.getDayOfMonth() + "日");
            list.add(e);
            before = m;
        }
        JSONObject answer = new JSONObject();
        answer.put("list", list);
        q.json(Env.flat(answer));
    }

    private static String trend(String before, String now) {
        if (before == null || now == null) return "0";
        double a = number(before);
        double b = number(now);
        return a == b ? "0" : b > a ? "1" : "2";
    }

    /**
     * E1 QiNieListNewEntity{quotaList:[QuotaItem{title, val, unit, optimum, what, define}]}: the
     * five values (body fat, bone mass, metabolism, visceral fat level, BMI), each judged against
     * its normal range for the member's gender.
     */
    static void quotas(Req q) {
        JSONObject account = q.login();
        boolean male = !"0".equals(account.getJSONObject("profile").getString("gender"));
        JSONArray list = new JSONArray();
        list.add(quota("脂肪率", number(q.param("bodyFatVal")), "%", male ? 10 : 20, male ? 20 : 30,
                "体内脂肪重量占体重的比例"));
        list.add(quota("骨量", number(q.param("boneMassVal")), "kg", male ? 2.5 : 1.8, male ? 3.5 : 2.8,
                "骨骼中矿物质的含量"));
        list.add(quota("基础代谢", number(q.param("metabolismVal")), "kcal", male ? 1500 : 1200, Double.NaN,
                "静卧时维持生命所需的最低热量"));
        list.add(quota("内脏脂肪等级", number(q.param("visceralFatLevelVal")), "", 1, 9,
                "腹腔内包裹脏器的脂肪多少"));
        list.add(quota("BMI", number(q.param("bmiVal")), "", 18.5, 24,
                "体重(kg)除以身高(m)的平方"));
        JSONObject data = new JSONObject();
        data.put("quotaList", list);
        q.json(Env.ok(data));
    }

    /** One quota; high is NaN for a value that has only a lower bound. */
    private static JSONObject quota(String title, double val, String unit, double low, double high, String meaning) {
        String judged = val < low ? "偏低" : !Double.isNaN(high) && val > high ? "偏高" : "标准";
        JSONObject e = new JSONObject(true);
        e.put("title", title);
        e.put("val", Math.round(val * 10) / 10.0);
        e.put("unit", unit);
        e.put("optimum", "正常范围: " + (Double.isNaN(high) ? "≥" + trim(low) : trim(low) + "-" + trim(high)) + unit);
        e.put("what", "什么是" + title + "?");
        e.put("define", meaning + "。本次测量" + judged + "。");
        return e;
    }

    // ---- helpers ----

    /** The logged-in member with a plan; otherwise the request ends with code 6404. */
    private static JSONObject plannedAccount(Req q) {
        JSONObject account = q.login();
        if (Plans.plan(account) == null) throw new Req.Halt(Env.error(6404, "当前没有减脂方案"));
        return account;
    }

    /** The signed-in account whose plan is the request's memberSchemeId. */
    private static JSONObject schemeAccount(Req q) {
        JSONObject account = plannedAccount(q);
        if (!Plans.plan(account).getString("memberSchemeId").equals(q.param("memberSchemeId"))) {
            throw new Req.Halt(Env.error(6404, "减脂方案不存在"));
        }
        return account;
    }

    /** A number sent as text; 0 when absent or not a number. */
    private static double number(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String trim(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    /** Absent for blank text and for the "null" the query-string form sends for a missing value. */
    private static String blankToNull(String s) {
        return s == null || s.trim().isEmpty() || "null".equals(s) ? null : s;
    }

    private static String html(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
