// Part of the backend stand-in (stubs/server): the member's profile and messages.
package com.wt.wutang.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import static com.wt.wutang.stubserver.Router.API;

/** me/profile (GET, POST) and me/messages. */
final class MeHandlers {
    private MeHandlers() {
    }

    static void register(Router r) {
        r.get(API + "me/profile", MeHandlers::profile);
        r.post(API + "me/profile", MeHandlers::updateProfile);
        r.get(API + "me/messages", MeHandlers::messages);
    }

    /** The PersonEntity of an account: its profile plus the account's own values. */
    static JSONObject person(JSONObject account) {
        JSONObject p = new JSONObject(true);
        p.put("id", account.getLongValue("id"));
        p.put("mobile", account.getString("mobile"));
        p.putAll(account.getJSONObject("profile"));
        p.put("beans", account.getIntValue("beans"));
        p.put("isReSettingPWD", account.getIntValue("isReSettingPWD"));
        return p;
    }

    /** E1 {profile: PersonEntity}, with the PersonEntity flat beside it for E2 readers. */
    static void profile(Req q) {
        JSONObject person = person(q.login());
        JSONObject answer = Env.flat(person);
        JSONObject data = new JSONObject();
        data.put("profile", person);
        answer.put("data", data);
        q.json(answer);
    }

    /**
     * JSON body = PersonEntity. Name, avatar, birthday, height, weight and gender are taken when
     * sent and valid; the answer is the stored PersonEntity (E2), or code 500 with the reason.
     */
    static void updateProfile(Req q) {
        JSONObject account = q.login();
        JSONObject in = q.json();
        JSONObject profile = account.getJSONObject("profile");
        String name = in.getString("name");
        if (name != null && (name.trim().isEmpty() || name.trim().length() > 18)) {
            q.json(Env.error(500, "名字长度应为1-18个字符"));
            return;
        }
        String birthday = in.getString("birthday");
        if (birthday != null && !isPastDate(birthday)) {
            q.json(Env.error(500, "生日格式不正确"));
            return;
        }
        String height = in.getString("height");
        if (height != null && !height.matches("\\d{2,3}")) {
            q.json(Env.error(500, "身高应为整数厘米"));
            return;
        }
        String weight = in.getString("weight");
        if (weight != null && !weight.matches("\\d{1,3}(\\.\\d+)?")) {
            q.json(Env.error(500, "体重格式不正确"));
            return;
        }
        if (name != null) profile.put("name", name.trim());
        if (birthday != null) profile.put("birthday", birthday);
        if (height != null) profile.put("height", height);
        if (weight != null) profile.put("weight", weight);
        if (in.getString("avatar") != null) profile.put("avatar", in.getString("avatar"));
        if (in.getString("gender") != null) profile.put("gender", in.getString("gender"));
        q.json(Env.flat(person(account)));
    }

    /** ?timestamp=: the system and course messages newer than it (ms), newest first (E2). */
    static void messages(Req q) {
        JSONObject account = q.login();
        long since;
        try {
            since = Long.parseLong(q.param("timestamp") == null ? "0" : q.param("timestamp").trim());
        } catch (NumberFormatException e) {
            since = 0;
        }
        JSONObject messages = account.getJSONObject("messages");
        JSONObject answer = new JSONObject(true);
        for (String box : new String[]{"system", "course"}) {
            JSONArray list = new JSONArray();
            JSONArray all = messages == null ? null : messages.getJSONArray(box);
            if (all != null) {
                for (Object o : all) {
                    if (Long.parseLong(((JSONObject) o).getString("time")) > since) list.add(o);
                }
            }
            list.sort((a, b) -> Long.compare(Long.parseLong(((JSONObject) b).getString("time")),
                    Long.parseLong(((JSONObject) a).getString("time"))));
            answer.put(box, list);
        }
        q.json(Env.flat(answer));
    }

    private static boolean isPastDate(String s) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd");
        f.setLenient(false);
        try {
            Date d = f.parse(s);
            return !d.after(new Date()) && f.format(d).equals(s);
        } catch (ParseException e) {
            return false;
        }
    }
}
