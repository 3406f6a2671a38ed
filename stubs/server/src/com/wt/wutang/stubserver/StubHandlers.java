// Part of the backend stand-in (stubs/server): the stand-in-only paths tests use.
package com.wt.wutang.stubserver;

/**
 * /stub/ping (is this the stand-in?), /stub/sms?mobile= (the last code made for a mobile),
 * /stub/expireToken?token= or ?mobile= (ends tokens), /stub/reset (back to seed.json).
 * The app never calls these.
 */
final class StubHandlers {
    static final String PING = "backend stand-in";

    private StubHandlers() {
    }

    static void register(Router r) {
        r.get("/stub/ping", q -> q.text(200, PING));
        r.get("/stub/sms", q -> {
            String code = q.state.lastSms(q.param("mobile"));
            q.text(code == null ? 404 : 200, code == null ? "" : code);
        });
        r.any("/stub/expireToken", q -> q.text(200, String.valueOf(q.state.expire(q.param("token"), q.param("mobile")))));
        r.any("/stub/reset", q -> {
            q.state.reset();
            q.text(200, "reset");
        });
    }
}
