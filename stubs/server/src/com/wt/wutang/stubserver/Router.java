// Part of the backend stand-in (stubs/server): maps method and path to a handler.
package com.wt.wutang.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Paths are matched segment by segment after collapsing repeated slashes ("member240//code/x" is
 * "member240/code/x"); "{name}" takes one segment, a trailing "*" the rest. The host is not
 * looked at: every host name of the app reaches the same routes. One request runs at a time,
 * holding the state's lock.
 */
public class Router implements HttpHandler {
    /** The prefix every app path has. */
    static final String API = "/member240/";

    interface Handler {
        void handle(Req req) throws Exception;
    }

    private static class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = split(pattern);
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final State state;

    Router(State state) {
        this.state = state;
    }

    void get(String pattern, Handler h) {
        routes.add(new Route("GET", pattern, h));
    }

    void post(String pattern, Handler h) {
        routes.add(new Route("POST", pattern, h));
    }

    /** GET and POST alike. */
    void any(String pattern, Handler h) {
        get(pattern, h);
        post(pattern, h);
    }

    @Override
    public void handle(HttpExchange ex) {
        String path = "/" + String.join("/", split(ex.getRequestURI().getPath()));
        Req req = new Req(ex, state, path);
        Route route = find(req);
        try {
            synchronized (state) {
                if (route == null) {
                    req.json(Env.error(404, "no such path: " + ex.getRequestMethod() + " " + path));
                } else {
                    route.handler.handle(req);
                }
            }
        } catch (Req.Halt halt) {
            req.json(halt.body);
        } catch (Exception e) {
            e.printStackTrace();
            req.json(Env.error(500, "stand-in error: " + e));
        } finally {
            if (!req.answered) req.json(Env.error(500, "no answer"));
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI());
        }
    }

    private Route find(Req req) {
        String[] got = split(req.path);
        for (Route r : routes) {
            if (!r.method.equals(req.method)) continue;
            boolean tail = r.parts.length > 0 && r.parts[r.parts.length - 1].equals("*");
            int fixed = tail ? r.parts.length - 1 : r.parts.length;
            if (tail ? got.length < fixed : got.length != fixed) continue;
            boolean match = true;
            req.pathParams.clear();
            for (int i = 0; i < fixed && match; i++) {
                String p = r.parts[i];
                if (p.startsWith("{") && p.endsWith("}")) {
                    req.pathParams.put(p.substring(1, p.length() - 1), got[i]);
                } else {
                    match = p.equals(got[i]);
                }
            }
            if (match) {
                if (tail) req.pathParams.put("*", String.join("/", java.util.Arrays.copyOfRange(got, fixed, got.length)));
                return r;
            }
        }
        return null;
    }

    private static String[] split(String path) {
        List<String> parts = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) parts.add(s);
        }
        return parts.toArray(new String[0]);
    }
}
