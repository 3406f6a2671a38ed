// Part of the backend stand-in (stubs/server): one request and its answer.
package com.wt.wutang.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads what the app sends (query, url-encoded form or JSON body, headers, the Authorization
 * token) and writes the answer. Handlers stop early by throwing {@link Halt} with an answer.
 */
public class Req {
    final HttpExchange ex;
    final State state;
    final String method;
    final String path;
    final Map<String, String> pathParams = new HashMap<>();
    private final Map<String, String> query;
    private byte[] body;
    private Map<String, String> form;
    boolean answered;

    Req(HttpExchange ex, State state, String path) {
        this.ex = ex;
        this.state = state;
        this.method = ex.getRequestMethod();
        this.path = path;
        this.query = decode(ex.getRequestURI().getRawQuery());
    }

    // ---- what was sent ----

    String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    String pathParam(String name) {
        return pathParams.get(name);
    }

    /** A query parameter, else a form field; null when neither is there. */
    String param(String name) {
        if (query.containsKey(name)) return query.get(name);
        return form().get(name);
    }

    Map<String, String> form() {
        if (form == null) {
            String text = text();
            form = text.trim().startsWith("{") ? new HashMap<>() : decode(text);
        }
        return form;
    }

    byte[] body() {
        if (body == null) {
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                body = out.toByteArray();
            } catch (IOException e) {
                body = new byte[0];
            }
        }
        return body;
    }

    String text() {
        return new String(body(), StandardCharsets.UTF_8);
    }

    /** The body as a JSON object (JSON posts such as me/profile); an empty object when it isn't one. */
    JSONObject json() {
        try {
            JSONObject o = JSON.parseObject(text());
            return o == null ? new JSONObject() : o;
        } catch (RuntimeException e) {
            return new JSONObject();
        }
    }

    /**
     * The token the app sent in Authorization. The app also stores whole login/sign-up answers as
     * its token, so a JSON value is searched for the AuthToken it holds.
     */
    String token() {
        String auth = header("Authorization");
        if (auth == null || auth.trim().isEmpty()) return null;
        auth = auth.trim();
        if (auth.startsWith("{")) {
            try {
                JSONObject o = JSON.parseObject(auth);
                JSONObject holder = o.getJSONObject("data") != null ? o.getJSONObject("data") : o;
                JSONObject t = holder.getJSONObject("AuthToken");
                return t == null ? holder.getString("token") : t.getString("token");
            } catch (RuntimeException e) {
                return auth;
            }
        }
        return auth;
    }

    /** The logged-in member, or null when no live token came. */
    JSONObject account() {
        return state.accountOfToken(token());
    }

    /** The logged-in member; otherwise the request ends with 999401 (token unknown or expired). */
    JSONObject login() {
        JSONObject account = account();
        if (account == null) throw new Halt(Env.tokenInvalid());
        return account;
    }

    // ---- the answer ----

    void json(Object body) {
        send(200, "application/json;charset=UTF-8",
                JSON.toJSONString(body, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect)
                        .getBytes(StandardCharsets.UTF_8));
    }

    void text(int status, String text) {
        send(status, "text/plain;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    void send(int status, String type, byte[] bytes) {
        try {
            answered = true;
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(bytes);
                }
            }
        } catch (IOException e) {
            // the client went away; nothing more to do
        } finally {
            ex.close();
        }
    }

    static Map<String, String> decode(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                map.put(k, v);
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // a malformed pair is skipped
            }
        }
        return map;
    }

    /** Ends a request early with the given JSON answer. */
    static class Halt extends RuntimeException {
        final Object body;

        Halt(Object body) {
            super(null, null, false, false);
            this.body = body;
        }
    }
}
