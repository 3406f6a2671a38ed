// Part of the backend stand-in (stubs/server): the answer envelopes of the app's backend.
package com.wt.wutang.stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * E1 is {code, message, data} (8000 ok, 24000 empty, 999401 token invalid); E2 is the entity at
 * the top level; a union carries both, for paths that E1 and E2 clients share. E3 answers are E1
 * bodies whose message holds the phrase a screen looks for; their error codes all contain "40".
 */
final class Env {
    static final int OK = 8000;
    static final int EMPTY = 24000;
    static final int TOKEN_INVALID = 999401;

    private Env() {
    }

    static JSONObject e1(int code, String message, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        o.put("data", data);
        return o;
    }

    static JSONObject ok(Object data) {
        return e1(OK, "", data);
    }

    static JSONObject error(int code, String message) {
        return e1(code, message, null);
    }

    /** E2: the entity's own fields at the top level, with code 8000 beside them. */
    static JSONObject flat(JSONObject entity) {
        JSONObject o = new JSONObject(true);
        o.put("code", OK);
        o.put("message", "");
        o.putAll(entity);
        return o;
    }

    /** Both shapes in one body: E1's data and E2's top-level fields. */
    static JSONObject union(JSONObject entity) {
        JSONObject o = flat(entity);
        o.put("data", entity);
        return o;
    }

    /** Read by E1 clients (code) and E2 clients (top-level code "999401") alike: forced logout. */
    static JSONObject tokenInvalid() {
        return error(TOKEN_INVALID, "登录已失效，请重新登录");
    }
}
