// Part of the backend stand-in (stubs/server): the in-memory state, seeded from seed.json.
package com.wt.wutang.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the stand-in knows. {@link #db} is a fresh copy of seed.json on every reset; areas
 * keep their data in it (accounts carry their own per-member data). Tokens, SMS codes and uploads
 * live beside it. Callers hold the lock of this object (the router takes it for every request).
 */
public class State {
    static final long TOKEN_LIFE_MS = 7L * 24 * 3600 * 1000;
    static final long SMS_LIFE_MS = 10L * 60 * 1000;

    final File dir;
    final SecureRandom random = new SecureRandom();
    private final String seedText;

    JSONObject db;
    /** token -> {accountId, expires} */
    final Map<String, long[]> tokens = new HashMap<>();
    /** mobile -> {code, purpose, issued} */
    final Map<String, String[]> smsCodes = new HashMap<>();
    /** deviceToken -> account id (0 when registered without login) */
    final Map<String, Long> devices = new HashMap<>();
    /** Qiniu hash -> stored upload {bytes, mime} */
    final Map<String, Object[]> uploads = new HashMap<>();

    State(File dir) throws IOException {
        this.dir = dir;
        this.seedText = new String(Files.readAllBytes(new File(dir, "seed.json").toPath()), StandardCharsets.UTF_8);
        reset();
    }

    /** Back to the seed: a new copy of the data, no tokens, codes, devices or uploads. */
    synchronized void reset() {
        db = JSON.parseObject(seedText);
        tokens.clear();
        smsCodes.clear();
        devices.clear();
        uploads.clear();
        LocalDate today = LocalDate.now();
        long now = System.currentTimeMillis();
        for (JSONObject account : accounts()) {
            JSONObject plan = account.getJSONObject("plan");
            if (plan != null) {
                plan.put("startDate", today.plusDays(plan.getIntValue("startOffset")).toString());
                JSONArray seeded = account.getJSONArray("signs");
                account.put("signs", new JSONArray());
                if (seeded != null) {
                    for (int i = 0; i < seeded.size(); i++) {
                        JSONObject s = seeded.getJSONObject(i);
                        Plans.sign(this, account, s.getIntValue("day"), s.getIntValue("signItem"), s.getString("text"), s.getString("imageUrl"));
                    }
                }
            }
            JSONObject messages = account.getJSONObject("messages");
            if (messages != null) {
                for (String box : messages.keySet()) {
                    for (Object o : messages.getJSONArray(box)) {
                        JSONObject m = (JSONObject) o;
                        m.put("time", String.valueOf(now - m.getLongValue("hoursAgo") * 3600 * 1000));
                        m.remove("hoursAgo");
                    }
                }
            }
        }
    }

    // ---- accounts ----

    List<JSONObject> accounts() {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : db.getJSONArray("accounts")) list.add((JSONObject) o);
        return list;
    }

    JSONObject accountByMobile(String mobile) {
        if (mobile == null) return null;
        for (JSONObject a : accounts()) {
            if (mobile.equals(a.getString("mobile"))) return a;
        }
        return null;
    }

    JSONObject accountById(long id) {
        for (JSONObject a : accounts()) {
            if (a.getLongValue("id") == id) return a;
        }
        return null;
    }

    /** A new member as sign-up makes it: no password yet, no plan, no beans, a welcome message. */
    JSONObject createAccount(String mobile) {
        long id = 0;
        for (JSONObject a : accounts()) id = Math.max(id, a.getLongValue("id"));
        JSONObject account = new JSONObject();
        account.put("id", id + 1);
        account.put("mobile", mobile);
        account.put("password", null);
        account.put("isReSettingPWD", 0);
        account.put("beans", 0);
        JSONObject profile = new JSONObject();
        profile.put("name", "用户" + mobile.substring(mobile.length() - 4));
        profile.put("avatar", null);
        profile.put("birthday", null);
        profile.put("height", null);
        profile.put("weight", null);
        profile.put("gender", null);
        account.put("profile", profile);
        account.put("signs", new JSONArray());
        JSONObject welcome = new JSONObject();
        welcome.put("id", 1);
        welcome.put("title", "欢迎");
        welcome.put("content", "欢迎加入无糖，完成诊断后即可领取你的减脂方案。");
        welcome.put("time", String.valueOf(System.currentTimeMillis()));
        JSONObject messages = new JSONObject();
        messages.put("system", new JSONArray());
        messages.getJSONArray("system").add(welcome);
        messages.put("course", new JSONArray());
        account.put("messages", messages);
        db.getJSONArray("accounts").add(account);
        return account;
    }

    // ---- tokens ----

    String newToken(JSONObject account) {
        String token = hex(20);
        tokens.put(token, new long[]{account.getLongValue("id"), System.currentTimeMillis() + TOKEN_LIFE_MS});
        return token;
    }

    /** The account of a live token, or null for an unknown or expired one. */
    JSONObject accountOfToken(String token) {
        long[] t = token == null ? null : tokens.get(token);
        if (t == null || t[1] < System.currentTimeMillis()) return null;
        return accountById(t[0]);
    }

    /** Expires the given token, or every token of the account with that mobile; returns how many. */
    int expire(String token, String mobile) {
        int n = 0;
        JSONObject account = accountByMobile(mobile);
        for (Map.Entry<String, long[]> e : tokens.entrySet()) {
            boolean match = e.getKey().equals(token) || (account != null && e.getValue()[0] == account.getLongValue("id"));
            if (match && e.getValue()[1] >= System.currentTimeMillis()) {
                e.getValue()[1] = System.currentTimeMillis() - 1;
                n++;
            }
        }
        return n;
    }

    // ---- SMS codes ----

    /** Makes a fresh six-digit code for the mobile, replacing any earlier one. */
    String issueSms(String mobile, String purpose) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(mobile, new String[]{code, purpose, String.valueOf(System.currentTimeMillis())});
        return code;
    }

    /** True when the code is the live one made for this mobile and purpose; it is used up then. */
    boolean useSms(String mobile, String purpose, String code) {
        String[] s = mobile == null ? null : smsCodes.get(mobile);
        if (s == null || code == null || !s[0].equals(code.trim()) || !s[1].equals(purpose)
                || Long.parseLong(s[2]) + SMS_LIFE_MS < System.currentTimeMillis()) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }

    String lastSms(String mobile) {
        String[] s = smsCodes.get(mobile);
        return s == null ? null : s[0];
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static boolean isMobile(String s) {
        return s != null && s.matches("1\\d{10}");
    }
}
