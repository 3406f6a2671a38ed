/*
 * Shared helpers for HTTP loaders. They unwrap fields from JSON response envelopes and fill
 * request parameter maps with the stored session, user id, token and a SHA-1 request hash. State
 * lives in SharedConfiger under the keys "session", "token" and "id", so getAndSaveSession or
 * getAndSaveToken must run before the inject methods have anything to add. Login is enforced in
 * two places: authenticate opens LoginActivity for listed APIs when no user id is stored, and
 * handleError clears the id and opens it on an HTTP 401.
 */
package com.wt.wutang.main.http;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.volley.VolleyError;
import com.qiniu.android.dns.util.Hex;
import com.wt.wutang.R;
import com.wt.wutang.main.config.Constant;
import com.wt.wutang.main.ui.home.login.LoginActivity;
import com.wt.wutang.main.utils.SharedConfiger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LoaderUtils {
    public static String ERRCODE = "errCode";
    public static String ERRMSG = "errMsg";
    public static String DATA = "data";
    public static String SESSION = "SFSESSION";

    /**
     * Only this errCode makes getData return the data field; for any other code, the code itself
     * is returned.
     */
    public static String CODESUCCESS = "8000";
    /**
     * Fallback that getResponseCode returns when the body has no readable code.
     */
    public static String CODENULL = "0000";
    public static String isnull = "服务器返回null";


    /**
     * For {"errCode":"8000","data":"x"} this returns x, and for {"errCode":"1001"} it returns
     * 1001. If the body or the expected field can't be read, the result is null.
     */
    public String getData(String s) {
        String data = null;
        String errcode = null;

        try {
            JSONObject jo = new JSONObject(s);
            errcode = jo.getString(ERRCODE);
            if (CODESUCCESS.equals(errcode)) {
                data = jo.getString(DATA);
            } else {
                data = errcode;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * 获取列表
     *
     * @param s
     * @return
     */
    public String getList(String s) {
        String data = null;
        try {
            JSONObject jo = new JSONObject(s);
            data = jo.getString("list");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A missing "list" key or an unparsable body falls back to an empty JSON array text, so
        // array parsers get "[]" instead of null.
        if (data == null) {
            data = "[]";
        }
        return data;
    }

    /**
     * 从HTTP Response中获得SFSession并保存
     *
     * @param s
     * @param context
     */
    public void getAndSaveSession(String s, Context context) {
        // Parse errors are silently ignored, and a body without SFSESSION leaves any stored
        // session unchanged.
        if (s != null) {
            String session;

            try {
                JSONObject jo = new JSONObject(s);

                if (jo.has(SESSION)) {
                    session = jo.getString(SESSION);
                    if (session != null) {
                        SharedConfiger.saveString(context, "session", session);
                    }
                }
            } catch (JSONException e) {
            }
        }
    }

    public boolean injectSession(HashMap<String, String> map, Context context) {
        boolean r = false;
        // A session already in the map takes precedence. The stored one is added only when it is
        // non-empty, and the return value reports whether it was added.
        if (!map.containsKey(SESSION)) {
            String session = SharedConfiger.getString(context, "session");
            if (session != null && !session.equals("")) {
                map.put(SESSION, session);
                r = true;
            }
        }

        return r;
    }

    public boolean injectToken(HashMap<String, String> map, Context context, String api) {
        boolean r = false;
        // The guard is a "token" key in the map. When that key is absent, versionId, timestamp and
        // sfToken are always added, but Authorization is added, and true returned, only if a
        // non-empty token is stored.
        if (!map.containsKey("token")) {

            // One timestamp string is both sent and hashed, so both uses must take it from this
            // single call.
            String timestamp = getMyTimeStamp();
            String token = SharedConfiger.getString(context, "token");

            map.put("versionId", "member2.4.0");
            map.put("timestamp", timestamp);
            map.put("sfToken", calcHash(timestamp, api));
            if (token != null && !token.equals("")) {
                map.put("Authorization", token);
                r = true;
            }
        }

        return r;
    }

    private String calcHash(String timestamp, String api) {
        String hash;

        api = getApi(api);
        hash = "member2.4.0/" + api + "YOUR_SECRET_KEY" + timestamp;
        return encryption(hash);
    }

    private String getApi(String api) {
        String r = "";
        // Takes the text from "member240" up to, but not including, the first "?", or to the end
        // of the string when there is no "?". Without "member240" the result is empty.
        int beginPos = api.indexOf("member240");
        int endPos = api.indexOf("?");

        if (beginPos > -1 && endPos > -1) {
            r = api.substring(beginPos, endPos);
        } else if (beginPos > -1) {
            r = api.substring(beginPos);
        }
        Log.e("TAG", "getApi: " + r);
        return r;
    }

    private String getMyTimeStamp() {
        String r;
        Date date = new Date();

        // Uses the device's default time zone with second precision; Locale.US keeps the digits
        // ASCII whatever the device language.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        r = simpleDateFormat.format(date);

        return r;
    }

    /**
     * Returns the hex text of the SHA-1 digest of the input's bytes in the platform default
     * charset, so a 20-byte digest gives 40 characters. If SHA1 is unavailable, it returns an
     * empty string.
     */
    public static String encryption(String plainText) {
        String ALGORITHM_SHA1 = "SHA1";
        String re_sha1 = "";
        try {
            MessageDigest md = MessageDigest.getInstance(ALGORITHM_SHA1);
            md.update(plainText.getBytes());
            byte b[] = md.digest();
            re_sha1 = Hex.encodeHexString(b);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        Log.e("TAG", "encryption: " + re_sha1);
        return re_sha1;
    }

    public String getToken(Context context) {
        String token = SharedConfiger.getString(context, "token");
        // An empty stored token is turned into null, so after logOut this method returns null.
        if (token == null || token.equals("")) {
            token = null;
        }
        return token;
    }

    /**
     * 将uid拼到URL参数中
     *
     * @param map
     * @param context
     * @return
     */
    public boolean injectUid(HashMap<String, String> map, Context context) {
        boolean r = false;
        if (!map.containsKey("uid")) {
            // -1 is the stored marker for no logged-in user; handleError writes it on a 401.
            Integer uid = SharedConfiger.getIntValue(context, "id", -1);
            if (uid != null && uid != -1) {
                map.put("uid", String.valueOf(uid));
                r = true;
            }
        }

        return r;
    }

    public boolean authenticate(Context context, String api) {
        boolean r = false;
        if (api != null) {
            Integer uid = SharedConfiger.getIntValue(context, "id", -1);
            // With no user id, any API whose URL contains an entry of url_need_auth opens
            // LoginActivity and returns false, while other APIs pass. A stored id always passes,
            // and a null api always returns false.
            if (uid == -1) {
                String[] exemptedApis = context.getResources().getStringArray(R.array.url_need_auth);
                for (String exemptedApi : exemptedApis) {
                    if (api.contains(exemptedApi)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        return r;
                    }
                }

                r = true;
            } else {
                r = true;
            }
        }

        return r;
    }

    /**
     * 统一处理网络错误
     *
     * @param volleyError
     */
    public void handleError(Context context, VolleyError volleyError) {
        // Only an HTTP 401 triggers action: it resets the stored id to -1 and opens login, and the
        // stored token is left as it is. Other errors, and errors without a network response, are
        // ignored.
        if (volleyError != null && volleyError.networkResponse != null && volleyError.networkResponse.statusCode == 401) {
            SharedConfiger.saveIntValue(context, "id", -1);
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    public String getErrMsg(String s) {
        String errmsg = null;
        try {
            JSONObject jo = new JSONObject(s);
            // Returns null when the body or the errMsg field can't be read.
            errmsg = jo.getString(ERRMSG);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return errmsg;
    }

    /**
     * 取得新后台的相应代码
     *
     * @param s
     * @return
     */
    public static String getResponseCode(String s) {
        String data = null;
        try {
            JSONObject jo = new JSONObject(s);
            data = jo.getString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A body that can't be parsed or has no "code" field yields CODENULL rather than null.
        if (data == null) {
            data = CODENULL;
        }
        return data;
    }

    /**
     * 取得新后台的错误信息
     *
     * @param respose
     * @return
     */
    public static String getErrorMessage(String respose) {
        String strError = null;
        try {
            JSONObject jo = new JSONObject(respose);
            strError = jo.getString("message");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Falls back to Constant.NETWORKERROR, so callers always get text they can display.
        if (strError == null) {
            strError = Constant.NETWORKERROR;
        }
        return strError;
    }

    /**
     * 取得新后台的相应代码
     *
     * @param respose
     * @return
     */
    public static String getMessageCode(String respose) {
        // Unlike getResponseCode, this falls back to an empty string instead of CODENULL, and it
        // prints nothing on failure.
        String strCode = "";
        try {
            JSONObject jo = new JSONObject(respose);
            strCode = jo.getString("code");
        } catch (JSONException e) {
        }
        if (strCode == null) {
            strCode = null;
        }
        return strCode;
    }

    public void getAndSaveToken(String s, Context context) {
        // Stores the given string as is, as the token that injectToken later sends as
        // Authorization.
        SharedConfiger.saveString(context, "token", s);
    }

    public static void logOut(Context context) {
        // Setting it to an empty string makes getToken return null and stops injectToken from
        // adding Authorization; the stored user id is not changed.
        SharedConfiger.saveString(context, "token", "");
    }

}
