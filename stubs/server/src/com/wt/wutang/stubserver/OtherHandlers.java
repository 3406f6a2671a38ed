// Part of the backend stand-in (stubs/server): sign-in by scanning a gym's code, and push details.
package com.wt.wutang.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;

import static com.wt.wutang.stubserver.Router.API;

/**
 * scan/lessons?gymId= (E2 ScanListEntity: the gym's info and the member's booked lessons there
 * that are not signed yet, today's and earlier ones), scan/sign (form lessonId; E3: an error code
 * holding "40" with the reason, else a body without "40") and appPush/detail?type=&id= (E2
 * PushEntity). Lessons and pushes come from the seed's "scan" and "pushes"; a lesson's day is
 * today plus its dayOffset.
 */
final class OtherHandlers {
    private OtherHandlers() {
    }

    static void register(Router r) {
        r.get(API + "scan/lessons", OtherHandlers::scanLessons);
        r.post(API + "scan/sign", OtherHandlers::scanSign);
        r.get(API + "appPush/detail", OtherHandlers::pushDetail);
    }

    static void scanLessons(Req q) {
        JSONObject account = q.login();
        String gymId = q.param("gymId");
        JSONObject scan = q.state.db.getJSONObject("scan");
        JSONObject info = null;
        for (Object o : scan.getJSONArray("gyms")) {
            JSONObject gym = (JSONObject) o;
            if (gym.getString("id").equals(gymId)) {
                info = new JSONObject(true);
                info.put("name", gym.getString("name"));
                info.put("address", gym.getString("address"));
                info.put("packageTitle", gym.getString("packageTitle"));
            }
        }
        JSONArray today = new JSONArray();
        JSONArray before = new JSONArray();
        for (Object o : scan.getJSONArray("lessons")) {
            JSONObject lesson = (JSONObject) o;
            if (!lesson.getString("gymId").equals(gymId) || !ofMember(lesson, account) || lesson.getBooleanValue("signed")) {
                continue;
            }
            int offset = lesson.getIntValue("dayOffset");
            JSONObject item = new JSONObject(true);
            item.put("id", lesson.getString("id"));
            item.put("time", LocalDate.now().plusDays(offset) + " " + lesson.getString("hours"));
            item.put("title", lesson.getString("title"));
            if (offset == 0) today.add(item);
            else if (offset < 0) before.add(item);
        }
        JSONObject entity = new JSONObject(true);
        entity.put("info", info);
        entity.put("todayList", today);
        entity.put("beforeList", before);
        q.json(entity);
    }

    static void scanSign(Req q) {
        JSONObject account = q.login();
        String lessonId = q.param("lessonId");
        JSONObject lesson = null;
        for (Object o : q.state.db.getJSONObject("scan").getJSONArray("lessons")) {
            JSONObject l = (JSONObject) o;
            if (l.getString("id").equals(lessonId) && ofMember(l, account)) lesson = l;
        }
        if (lesson == null) {
            q.json(Env.error(4041, "没有找到这节课的预约"));
        } else if (lesson.getBooleanValue("signed")) {
            q.json(Env.error(4042, "这节课已经签到过了"));
        } else if (lesson.getIntValue("dayOffset") > 0) {
            q.json(Env.error(4043, "课程还没有开始，不能签到"));
        } else {
            lesson.put("signed", true);
            q.json(Env.ok(null));
        }
    }

    static void pushDetail(Req q) {
        String type = q.param("type");
        String id = q.param("id");
        for (Object o : q.state.db.getJSONArray("pushes")) {
            JSONObject push = (JSONObject) o;
            if (push.getString("type").equals(type) && push.getString("id").equals(id)) {
                q.json(push);
                return;
            }
        }
        q.json(Env.error(Env.EMPTY, "没有这条推送"));
    }

    private static boolean ofMember(JSONObject lesson, JSONObject account) {
        return lesson.getLongValue("member") == account.getLongValue("id");
    }
}
