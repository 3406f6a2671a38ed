// Part of the backend stand-in (stubs/server): upload tokens and the upload host of the Qiniu SDK.
package com.wt.wutang.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static com.wt.wutang.stubserver.Router.API;

/**
 * The app asks its backend for an upload token (me/upload, AppConfig.tokenPath = upload/token:
 * E2 {token, domain}) and hands it to the real Qiniu SDK. The SDK asks its zone host
 * (uc.qbox.me /v2/query) for upload hosts and posts the file there as a multipart form (token,
 * key, crc32, file); the answer is {hash, key} with an X-Reqid header. Files are kept in memory
 * and served back at http://{domain}/{hash} (or /{key}).
 */
final class UploadHandlers {
    static final String TOKEN_PATH = "upload/token";
    static final String ACCESS_KEY = "stand-in";
    static final String[] UP_HOSTS = {"upload.qiniup.com", "up.qiniup.com"};
    private static final byte[] SECRET = new byte[20];

    static {
        new java.security.SecureRandom().nextBytes(SECRET);
    }

    private UploadHandlers() {
    }

    static void register(Router r) {
        r.get(API + "me/upload", UploadHandlers::token);
        r.get(API + TOKEN_PATH, UploadHandlers::token);
        r.get("/v2/query", UploadHandlers::zone);
        r.post("/", UploadHandlers::upload);
        r.post("/log/*", q -> q.text(200, ""));
        r.get("/{name}", UploadHandlers::serve);
    }

    /** E2 TokenEntity{token, domain} for the logged-in member. */
    static void token(Req q) {
        q.login();
        JSONObject upload = q.state.db.getJSONObject("upload");
        JSONObject policy = new JSONObject(true);
        policy.put("scope", upload.getString("bucket"));
        policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = b64(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
        JSONObject t = new JSONObject(true);
        t.put("token", ACCESS_KEY + ":" + b64(hmac(encoded)) + ":" + encoded);
        t.put("domain", upload.getString("domain"));
        q.json(Env.flat(t));
    }

    /** The zone answer: the upload hosts for the token's bucket. */
    static void zone(Req q) {
        if (!ACCESS_KEY.equals(q.param("ak")) || !q.state.db.getJSONObject("upload").getString("bucket").equals(q.param("bucket"))) {
            q.ex.getResponseHeaders().set("X-Reqid", q.state.hex(8));
            q.send(400, "application/json", "{\"error\":\"unknown bucket\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JSONObject up = new JSONObject(true);
        for (String k : new String[]{"acc", "src", "old_acc", "old_src"}) {
            JSONObject hosts = new JSONObject(true);
            hosts.put("main", new JSONArray(Arrays.asList((Object) UP_HOSTS[0])));
            hosts.put("backup", new JSONArray(Arrays.asList((Object) UP_HOSTS[1])));
            up.put(k, hosts);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("ttl", 86400);
        answer.put("up", up);
        q.ex.getResponseHeaders().set("X-Reqid", q.state.hex(8));
        q.send(200, "application/json", JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** The SDK's form upload. */
    static void upload(Req q) {
        q.ex.getResponseHeaders().set("X-Reqid", q.state.hex(8));
        Map<String, Object[]> parts = multipart(q);
        String token = field(parts, "token");
        String error = checkToken(token);
        Object[] file = parts.get("file");
        if (error == null && file == null) error = "file is empty";
        if (error != null) {
            q.send(401, "application/json", ("{\"error\":\"" + error + "\"}").getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] data = (byte[]) file[0];
        String crc = field(parts, "crc32");
        if (crc != null) {
            CRC32 c = new CRC32();
            c.update(data);
            if (!String.valueOf(c.getValue()).equals(crc)) {
                q.send(406, "application/json", "{\"error\":\"crc32 not match\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        String hash = etag(data);
        String key = field(parts, "key") == null ? hash : field(parts, "key");
        Object[] stored = {data, mime((String) file[1], data)};
        q.state.uploads.put(hash, stored);
        // The file is kept under its hash as well as its key, so serve finds it by either, whereas
        // Qiniu serves a file by its key only; a later upload with the same key or the same
        // content simply replaces the earlier entry here.
        q.state.uploads.put(key, stored);
        JSONObject answer = new JSONObject(true);
        answer.put("hash", hash);
        answer.put("key", key);
        q.send(200, "application/json", JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
    }

    static void serve(Req q) {
        Object[] stored = q.state.uploads.get(q.pathParam("name"));
        if (stored == null) {
            q.text(404, "no such file");
        } else {
            q.send(200, (String) stored[1], (byte[]) stored[0]);
        }
    }

    /** Null when the token is one this stand-in made and its deadline has not passed. */
    private static String checkToken(String token) {
        String[] p = token == null ? new String[0] : token.split(":");
        // Only the access key and the signature are checked here, against a secret made afresh
        // each time this class loads, so a token from an earlier run is refused; the policy's
        // scope is never compared with a bucket, unlike Qiniu, which refuses an upload outside the
        // token's scope.
        if (p.length != 3 || !p[0].equals(ACCESS_KEY) || !p[1].equals(b64(hmac(p[2])))) return "bad token";
        JSONObject policy = JSON.parseObject(new String(Base64.getUrlDecoder().decode(p[2]), StandardCharsets.UTF_8));
        if (policy.getLongValue("deadline") < System.currentTimeMillis() / 1000) return "expired token";
        return null;
    }

    /** Qiniu's file hash: 0x16 + SHA-1 of the data up to 4 MB, else 0x96 + SHA-1 of the blocks' SHA-1s. */
    static String etag(byte[] data) {
        int block = 4 << 20;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (data.length <= block) {
            out.write(0x16);
            out.write(sha1(data), 0, 20);
        } else {
            ByteArrayOutputStream sums = new ByteArrayOutputStream();
            for (int i = 0; i < data.length; i += block) {
                sums.write(sha1(Arrays.copyOfRange(data, i, Math.min(data.length, i + block))), 0, 20);
            }
            out.write(0x96);
            out.write(sha1(sums.toByteArray()), 0, 20);
        }
        return b64(out.toByteArray());
    }

    /** name -> {bytes, content type, file name} of each part of a multipart/form-data body. */
    static Map<String, Object[]> multipart(Req q) {
        Map<String, Object[]> parts = new HashMap<>();
        String type = q.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return parts;
        String boundary = type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        byte[] body = q.body();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headersEnd);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            String name = attribute(headers, "name");
            String partType = null;
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) partType = line.substring(13).trim();
            }
            if (name != null) {
                parts.put(name, new Object[]{Arrays.copyOfRange(body, headersEnd + 4, next), partType, attribute(headers, "filename")});
            }
            pos = next + 2;
        }
        return parts;
    }

    private static String field(Map<String, Object[]> parts, String name) {
        Object[] p = parts.get(name);
        return p == null ? null : new String((byte[]) p[0], StandardCharsets.UTF_8);
    }

    private static String attribute(String headers, String name) {
        int i = headers.indexOf(" " + name + "=\"");
        if (i < 0) i = headers.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int from = i + name.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] find, int from) {
        if (from < 0) return -1;
        outer:
        for (int i = from; i <= data.length - find.length; i++) {
            for (int j = 0; j < find.length; j++) {
                if (data[i + j] != find[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String mime(String declared, byte[] data) {
        if (declared != null && !declared.isEmpty() && !declared.startsWith("application/octet-stream")) return declared;
        if (data.length > 3 && (data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') return "image/png";
        if (data.length > 2 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8) return "image/jpeg";
        if (data.length > 2 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F') return "image/gif";
        return "application/octet-stream";
    }

    private static String b64(byte[] b) {
        return Base64.getUrlEncoder().encodeToString(b);
    }

    private static byte[] hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA1"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] sha1(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
