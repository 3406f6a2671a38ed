// Part of the backend stand-in (stubs/server): wallet, bills, orders, payment requests, body test.
package com.wt.wutang.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static com.wt.wutang.stubserver.Router.API;

/**
 * The "my center" paths. A member's beans, "bills" ({daysAgo or at, content, type}), "receipts"
 * (orders: {id, packageId, status 2 to attend / 4 finished, isComment, createdDaysAgo or
 * created, lessons [{id, title, dayOffset, hours, signed}]}), "charges" (payment requests, never
 * paid here) and "diagnose" (the last body test) live on the account; the seed's "packages" carry
 * price (beans), gymId and days, its "payParts" the payment channels. Billing stays unpaid: only
 * beans already held buy a package (receipt/create, else an answer holding "700"), and nothing
 * here adds beans; an exchange code is never valid.
 */
final class MineHandlers {
    static final String PAY_ORDER_PATH = "pay/cmbOrder";
    static final String DIAGNOSE_PATH = "me/diagnose";
    static final int TO_ATTEND = 2;
    static final int FINISHED = 4;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy.MM.dd");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private MineHandlers() {
    }

    static void register(Router r) {
        r.get(API + "me/wallet", MineHandlers::wallet);
        r.get(API + "me/orders", MineHandlers::bills);
        r.post(API + "me/suggest", MineHandlers::suggest);
        r.get(API + "receipt/list", MineHandlers::receipts);
        r.get(API + "receipt/create", MineHandlers::createReceipt);
        r.get(API + "receipt/{id}", MineHandlers::lessons);
        r.post(API + "receipt/further", MineHandlers::further);
        r.post(API + "charge/charge", MineHandlers::charge);
        r.get(API + PAY_ORDER_PATH, MineHandlers::cmbOrder);
        r.get(API + "code/exchange", MineHandlers::exchange);
        r.get(API + "package/updates", MineHandlers::updates);
        r.get(API + DIAGNOSE_PATH, MineHandlers::diagnose);
        r.post(API + DIAGNOSE_PATH, MineHandlers::updateDiagnose);
    }

    /** E2 {beans} as text. */
    static void wallet(Req q) {
        JSONObject answer = new JSONObject();
        answer.put("beans", String.valueOf(q.login().getIntValue("beans")));
        q.json(Env.flat(answer));
    }

    /** Bare array [MonthBillEntity{month, records:[{content, time, type}]}], the latest month first. */
    static void bills(Req q) {
        JSONArray bills = list(q.login(), "bills");
        JSONArray months = new JSONArray();
        JSONObject current = null;
        for (int i = bills.size() - 1; i >= 0; i--) {
            JSONObject bill = bills.getJSONObject(i);
            LocalDateTime at = bill.containsKey("at") ? LocalDateTime.parse(bill.getString("at"))
                    : LocalDate.now().minusDays(bill.getIntValue("daysAgo")).atTime(10, 0);
            String month = at.getYear() + "年" + at.getMonthValue() + "月";
            if (current == null || !month.equals(current.getString("month"))) {
                current = new JSONObject(true);
                current.put("month", month);
                current.put("records", new JSONArray());
                months.add(current);
            }
            JSONObject record = new JSONObject(true);
            record.put("content", bill.getString("content"));
            record.put("time", at.format(MINUTE));
            record.put("type", bill.getString("type"));
            current.getJSONArray("records").add(record);
        }
        q.json(months);
    }

    /** Form content: kept with the member and the time. */
    static void suggest(Req q) {
        JSONObject account = q.login();
        String content = q.param("content");
        if (content == null || content.trim().isEmpty()) {
            q.json(Env.error(4031, "内容不能为空"));
            return;
        }
        if (q.state.db.getJSONArray("suggestions") == null) q.state.db.put("suggestions", new JSONArray());
        JSONObject s = new JSONObject(true);
        s.put("member", account.getLongValue("id"));
        s.put("content", content.trim());
        s.put("time", System.currentTimeMillis());
        q.state.db.getJSONArray("suggestions").add(s);
        q.json(Env.e1(Env.OK, "提交成功", null));
    }

    /** ?status=: bare array [MyReceiptEntity{title, id, packageId, time, name, gymId, address, isComment}]. */
    static void receipts(Req q) {
        JSONObject account = q.login();
        String status = q.param("status");
        JSONArray answer = new JSONArray();
        JSONArray receipts = list(account, "receipts");
        for (int i = receipts.size() - 1; i >= 0; i--) {
            JSONObject r = receipts.getJSONObject(i);
            if (!String.valueOf(r.getIntValue("status")).equals(status)) continue;
            JSONObject p = pack(q.state, r.getString("packageId"));
            JSONObject gym = p == null ? null : gym(q.state, p.getString("gymId"));
            JSONObject e = new JSONObject(true);
            e.put("id", r.getString("id"));
            e.put("packageId", r.getString("packageId"));
            e.put("title", p == null ? null : p.getString("title"));
            LocalDate begin = created(r);
            e.put("time", begin.format(DAY) + "-" + begin.plusDays(p == null ? 0 : p.getIntValue("days") - 1).format(DAY));
            e.put("gymId", gym == null ? null : gym.getString("id"));
            e.put("name", gym == null ? null : gym.getString("name"));
            e.put("address", gym == null ? null : gym.getString("address"));
            e.put("isComment", String.valueOf(r.getIntValue("isComment")));
            answer.add(e);
        }
        q.json(answer);
    }

    /** receipt/{id}: bare array of its lessons [{id, isOn, isSign, time, title}]; [] for no such order. */
    static void lessons(Req q) {
        JSONObject r = receipt(q.login(), q.pathParam("id"));
        JSONArray answer = new JSONArray();
        for (Object o : r == null ? new JSONArray() : list(r, "lessons")) {
            JSONObject l = (JSONObject) o;
            JSONObject e = new JSONObject(true);
            e.put("id", l.getString("id"));
            e.put("title", l.getString("title"));
            e.put("time", LocalDate.now().plusDays(l.getIntValue("dayOffset")).format(DAY) + " " + l.getString("hours"));
            e.put("isOn", l.getIntValue("dayOffset") >= 0 ? "1" : "0");
            e.put("isSign", l.getBooleanValue("signed") ? "1" : "0");
            answer.add(e);
        }
        q.json(answer);
    }

    /**
     * Form packageId: E2 ReceiptEntity{beans, priceint, address, begintime, endtime, title,
     * packageID, days, payPartList} of an order of that package starting today.
     */
    static void further(Req q) {
        JSONObject account = q.login();
        JSONObject p = pack(q.state, q.param("packageId"));
        if (p == null) {
            q.json(Env.error(4032, "训练营不存在"));
            return;
        }
        JSONObject gym = gym(q.state, p.getString("gymId"));
        JSONObject e = new JSONObject(true);
        e.put("beans", account.getIntValue("beans"));
        e.put("priceint", p.getIntValue("price"));
        e.put("title", p.getString("title"));
        e.put("address", gym == null ? null : gym.getString("address"));
        e.put("begintime", LocalDate.now().format(DAY));
        e.put("endtime", LocalDate.now().plusDays(p.getIntValue("days") - 1).format(DAY));
        e.put("packageID", p.getLongValue("id"));
        e.put("days", p.getIntValue("days"));
        e.put("payPartList", q.state.db.getJSONArray("payParts"));
        q.json(Env.flat(e));
    }

    /**
     * ?packageId=: orders the package with the member's beans. Read as raw text: an answer holding
     * "700" is refused (too few beans, no such package); otherwise message is the new order's id.
     */
    static void createReceipt(Req q) {
        JSONObject account = q.login();
        JSONObject p = pack(q.state, q.param("packageId"));
        if (p == null) {
            q.json(Env.error(700, "训练营不存在"));
            return;
        }
        int beans = account.getIntValue("beans");
        if (beans < p.getIntValue("price")) {
            q.json(Env.error(700, "糖豆不足，请先充值"));
            return;
        }
        account.put("beans", beans - p.getIntValue("price"));
        long id = 200;
        for (Object o : list(account, "receipts")) id = Math.max(id, ((JSONObject) o).getLongValue("id"));
        do {
            id++;
        } while (String.valueOf(id).contains("700"));
        JSONObject r = new JSONObject(true);
        r.put("id", String.valueOf(id));
        r.put("packageId", p.getString("id"));
        r.put("status", TO_ATTEND);
        r.put("isComment", 0);
        r.put("created", LocalDate.now().toString());
        r.put("lessons", new JSONArray());
        add(account, "receipts", r);
        JSONObject bill = new JSONObject(true);
        bill.put("at", LocalDateTime.now().withNano(0).toString());
        bill.put("content", "购买 " + p.getString("title"));
        bill.put("type", "-" + p.getIntValue("price"));
        add(account, "bills", bill);
        q.json(Env.e1(Env.OK, String.valueOf(id), null));
    }

    /**
     * Form channel (alipay, wx, upacp), amount (yuan), deviceType: the raw charge the payment
     * screen gets. It is kept with the member, unpaid; nothing here pays it.
     */
    static void charge(Req q) {
        JSONObject account = q.login();
        String channel = q.param("channel");
        int amount = amount(q.param("amount"));
        if (!"alipay".equals(channel) && !"wx".equals(channel) && !"upacp".equals(channel)) {
            q.json(Env.error(4033, "不支持的支付方式"));
            return;
        }
        if (amount <= 0) {
            q.json(Env.error(4034, "充值金额要求大于0"));
            return;
        }
        JSONObject c = new JSONObject(true);
        c.put("id", "ch_" + q.state.hex(12));
        c.put("object", "charge");
        c.put("created", System.currentTimeMillis() / 1000);
        c.put("livemode", false);
        c.put("paid", false);
        c.put("channel", channel);
        c.put("order_no", orderNo(account));
        c.put("amount", amount * 100);
        c.put("currency", "cny");
        c.put("subject", "糖豆充值");
        c.put("body", amount + "糖豆");
        add(account, "charges", c);
        q.json(c);
    }

    /** ?amount=&packageId=: E2 CMBPay, the fields of the bank's pay page for an unpaid order. */
    static void cmbOrder(Req q) {
        JSONObject account = q.login();
        int amount = amount(q.param("amount"));
        if (amount <= 0) {
            q.json(Env.error(4034, "充值金额要求大于0"));
            return;
        }
        String billNo = orderNo(account);
        String date = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        JSONObject cmb = q.state.db.getJSONObject("cmb");
        JSONObject e = new JSONObject(true);
        e.put("BranchID", cmb.getString("branchId"));
        e.put("CoNo", cmb.getString("coNo"));
        e.put("BillNo", billNo);
        e.put("Amount", amount + ".00");
        e.put("Date", date);
        e.put("ExpireTimeSpan", "30");
        e.put("MerchantURL", "http://app-server.example/member240/pay/cmbNotify");
        e.put("MerchantPara", "member=" + account.getLongValue("id") + "|packageId=" + q.param("packageId"));
        e.put("MerchantRetURL", "http://app-server.example/member240/pay/cmbReturn");
        e.put("MerchantRetPara", "billNo=" + billNo);
        e.put("MerchantCode", sha1(cmb.getString("branchId") + cmb.getString("coNo") + billNo + e.getString("Amount") + date));
        JSONObject c = new JSONObject(true);
        c.put("id", billNo);
        c.put("channel", "cmb");
        c.put("amount", amount * 100);
        c.put("paid", false);
        add(account, "charges", c);
        q.json(Env.flat(e));
    }

    /** ?code=: read as raw text; no code is valid here, so the answer never says "兑换成功". */
    static void exchange(Req q) {
        q.login();
        String code = q.param("code");
        if (code == null || code.trim().isEmpty()) {
            q.json(Env.error(4035, "请输入兑换码"));
        } else {
            q.json(Env.error(4036, "兑换码无效"));
        }
    }

    /**
     * E2 with code "0" and {list:[UpdatePackage{id, title, address, priceInt, time, gymId,
     * gymName}]}: the dearer packages of the gyms where the member has an order to attend.
     */
    static void updates(Req q) {
        JSONObject account = q.login();
        JSONArray list = new JSONArray();
        for (Object o : q.state.db.getJSONArray("packages")) {
            JSONObject p = (JSONObject) o;
            boolean upgrade = false;
            for (Object ro : list(account, "receipts")) {
                JSONObject r = (JSONObject) ro;
                JSONObject owned = pack(q.state, r.getString("packageId"));
                if (owned == p) {
                    upgrade = false;
                    break;
                }
                upgrade |= owned != null && r.getIntValue("status") == TO_ATTEND
                        && owned.getString("gymId").equals(p.getString("gymId")) && p.getIntValue("price") > owned.getIntValue("price");
            }
            if (!upgrade) continue;
            JSONObject gym = gym(q.state, p.getString("gymId"));
            JSONObject e = new JSONObject(true);
            e.put("id", p.getString("id"));
            e.put("title", p.getString("title"));
            e.put("address", gym == null ? null : gym.getString("address"));
            e.put("priceInt", String.valueOf(p.getIntValue("price")));
            e.put("time", p.getIntValue("days") + "天");
            e.put("gymId", p.getString("gymId"));
            e.put("gymName", gym == null ? null : gym.getString("name"));
            list.add(e);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("code", "0");
        answer.put("message", "");
        answer.put("list", list);
        q.json(answer);
    }

    /**
     * E2 MemberEntity{receiptId, isShowDiagnose, isDiagnose, hint, memberDetail}: the last body
     * test, or one begun from the profile (name, avatar, birthday, height, weight).
     */
    static void diagnose(Req q) {
        JSONObject account = q.login();
        JSONObject detail = account.getJSONObject("diagnose");
        boolean done = detail != null;
        if (detail == null) {
            JSONObject profile = account.getJSONObject("profile");
            detail = new JSONObject(true);
            for (String k : new String[]{"name", "avatar", "birthday", "height", "weight"}) {
                detail.put(k, profile == null ? null : profile.getString(k));
            }
            detail.put("myrole", -1);
            detail.put("mysport", -1);
        }
        String receiptId = "";
        for (Object o : list(account, "receipts")) {
            JSONObject r = (JSONObject) o;
            if (r.getIntValue("status") == TO_ATTEND) receiptId = r.getString("id");
        }
        JSONObject e = new JSONObject(true);
        e.put("receiptId", receiptId);
        e.put("isShowDiagnose", done ? "0" : "1");
        e.put("isDiagnose", done ? "1" : "0");
        e.put("hint", done ? "可以随时更新你的体测信息，方案会随之调整" : "完成体测后，我们将为你生成专属减脂方案");
        e.put("memberDetail", detail);
        q.json(Env.flat(e));
    }

    /**
     * JSON body = MemberDetail: kept as the member's body test. A complete one (last period, cycle,
     * weight, height, birthday) gives a member without a plan the first scheme from today. The
     * answer is E2 DGOverivewEntity: a hint from the BMI and, per item, how many days of the plan
     * hold it.
     */
    static void updateDiagnose(Req q) {
        JSONObject account = q.login();
        JSONObject detail = q.json();
        account.put("diagnose", detail);
        boolean complete = true;
        for (String k : new String[]{"physiology", "cycle", "weight", "height", "birthday"}) {
            complete &= detail.getString(k) != null && !detail.getString(k).trim().isEmpty();
        }
        JSONObject e = new JSONObject(true);
        if (!complete) {
            e.put("hint", "体测信息未填写完整，完善后即可生成减脂方案");
        } else {
            if (Plans.plan(account) == null) {
                JSONObject plan = new JSONObject(true);
                plan.put("schemeId", q.state.db.getJSONArray("schemes").getJSONObject(0).getLongValue("id"));
                plan.put("memberSchemeId", String.valueOf(2100 + account.getLongValue("id")));
                plan.put("startOffset", 0);
                plan.put("startDate", LocalDate.now().toString());
                account.put("plan", plan);
            }
            e.put("hint", hint(detail));
        }
        String[] keys = {"morningDietSign", "morningUpDietSign", "noonDietSign", "noonUpDietSign", "eveningDietSign", "trainSignCount", "sleepSignCount"};
        for (int signItem = 1; signItem <= keys.length; signItem++) {
            int n = 0;
            JSONObject slot = Plans.slot(q.state, signItem);
            for (Object d : complete ? Plans.days(q.state, account) : new JSONArray()) {
                if (Plans.has((JSONObject) d, slot)) n++;
            }
            e.put(keys[signItem - 1], n);
        }
        q.json(Env.flat(e));
    }

    // ---- helpers ----

    private static String hint(JSONObject detail) {
        double kg = Double.parseDouble(detail.getString("weight").replaceAll("[^0-9.]", ""));
        double m = Double.parseDouble(detail.getString("height").replaceAll("[^0-9.]", "")) / 100;
        double bmi = m > 0 ? kg / (m * m) : 0;
        String range = bmi < 18.5 ? "偏瘦，方案以增肌塑形为主" : bmi < 24 ? "正常，方案以减脂塑形为主" : bmi < 28 ? "偏胖，方案以减脂为主" : "肥胖，方案以控制饮食和减脂为主";
        return String.format("你的BMI为%.1f，属于%s", bmi, range);
    }

    private static int amount(String text) {
        try {
            return (int) Double.parseDouble(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String orderNo(JSONObject account) {
        return LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + account.getLongValue("id") + (list(account, "charges").size() + 1);
    }

    private static LocalDate created(JSONObject receipt) {
        return receipt.containsKey("created") ? LocalDate.parse(receipt.getString("created"))
                : LocalDate.now().minusDays(receipt.getIntValue("createdDaysAgo"));
    }

    private static JSONObject receipt(JSONObject account, String id) {
        for (Object o : list(account, "receipts")) {
            if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
        }
        return null;
    }

    private static JSONObject pack(State s, String id) {
        return byId(s.db.getJSONArray("packages"), id);
    }

    private static JSONObject gym(State s, String id) {
        return byId(s.db.getJSONArray("gyms"), id);
    }

    private static JSONObject byId(JSONArray all, String id) {
        if (all == null || id == null) return null;
        for (Object o : all) {
            if (((JSONObject) o).getString("id").equals(id.trim())) return (JSONObject) o;
        }
        return null;
    }

    private static JSONArray list(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    private static void add(JSONObject o, String key, JSONObject item) {
        if (o.getJSONArray(key) == null) o.put(key, new JSONArray());
        o.getJSONArray(key).add(item);
    }

    private static String sha1(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
