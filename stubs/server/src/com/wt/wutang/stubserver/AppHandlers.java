// Part of the backend stand-in (stubs/server): start-up links, device registration, update check, files.
package com.wt.wutang.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static com.wt.wutang.stubserver.Router.API;

/**
 * app/index (E1 links), appPush (device registration; with os and marketVersionName it is the
 * update check, E2 UpdateBean), the web pages the links name (page/{name}) and the files under
 * stubs/server/files (covers, videos, the update package) at /files/... on any host.
 */
final class AppHandlers {
    private AppHandlers() {
    }

    static void register(Router r) {
        r.get(API + "app/index", q -> q.json(Env.ok(q.state.db.getJSONObject("links"))));
        r.get(API + "appPush", AppHandlers::appPush);
        r.get(API + "page/{name}", AppHandlers::page);
        r.get("/files/*", AppHandlers::file);
    }

    /**
     * ?deviceToken= registers the device (to the member when a live token comes with it; no login
     * is needed). With os and marketVersionName it answers the latest version (the app compares
     * it with its own): weight "2" (compulsory) below the oldest version still served
     * (minVersionName), else the seed's weight.
     */
    static void appPush(Req q) {
        String device = q.param("deviceToken");
        JSONObject account = q.account();
        if (device != null && !device.isEmpty()) {
            q.state.devices.put(device, account == null ? 0L : account.getLongValue("id"));
        }
        String version = q.param("marketVersionName");
        if (q.param("os") == null && version == null) {
            q.json(Env.ok(""));
            return;
        }
        JSONObject app = q.state.db.getJSONObject("app");
        float current;
        try {
            current = Float.parseFloat(version);
        } catch (RuntimeException e) {
            current = 0;
        }
        JSONObject bean = new JSONObject(true);
        bean.put("toVersionName", app.getString("versionName"));
        boolean unserved = current < Float.parseFloat(app.getString("minVersionName"));
        bean.put("weight", unserved ? "2" : app.getString("weight"));
        bean.put("title", app.getString("title"));
        bean.put("content", app.getString("content"));
        bean.put("packageSourceUrl", app.getString("packageSourceUrl"));
        q.json(Env.flat(bean));
    }

    static void page(Req q) {
        String title = q.state.db.getJSONObject("pages").getString(q.pathParam("name"));
        if (title == null) {
            q.text(404, "no such page");
            return;
        }
        q.send(200, "text/html;charset=UTF-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    static void file(Req q) throws IOException {
        File root = new File(q.state.dir, "files").getCanonicalFile();
        File f = new File(root, q.pathParam("*")).getCanonicalFile();
        if (!f.getPath().startsWith(root.getPath() + File.separator) || !f.isFile()) {
            q.text(404, "no such file");
            return;
        }
        q.send(200, type(f.getName()), Files.readAllBytes(f.toPath()));
    }

    static String type(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg")) return "image/jpeg";
        if (name.endsWith(".mp4")) return "video/mp4";
        if (name.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }
}
