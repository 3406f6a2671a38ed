/*
 * Holds the request-side and response-side rules shared by the HTTP classes. injectToken gives
 * outgoing requests signed headers by hashing a version string, the URL path, a fixed key and a
 * timestamp, and it adds the stored login token. Incoming bodies are read with org.json: getData
 * separates success data from error codes, and the code and message readers fall back to defaults.
 * Login state lives in SpUtils preferences under token, session and id, where an id of -1 means
 * logged out.
 */
package com.wt.wutang.main.http;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.volley.VolleyError;
import com.qiniu.android.dns.util.Hex;
import com.wt.wutang.R;
import com.wt.wutang.main.common.AppPaths;
import com.wt.wutang.main.ui.home.login.LoginActivity;
import com.wt.wutang.main.utils.SpUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestHelper {

    public static String ERR_CODE_KEY = "errCode";
    public static String ERR_MSG_KEY = "errMsg";
    public static String DATA_KEY = "data";
    /**
     * getAndSaveSession looks for this key in response data; injectSession writes the same name as
     * a literal.
     */
    public static String SESSION_HEADER_KEY = "SFSESSION";
    public static String SUCCESS_CODE = "8000";
    public static String FALLBACK_MESSAGE = "服务器返回null";
    public static String DEFAULT_CODE = "0000";

    /**
     * Returns the data value as text for a success body and the error code itself otherwise, so
     * callers cannot tell the two apart by type. For errCode 8000 with a data object it returns
     * that object's JSON text; for errCode 1002 it returns 1002. A missing errCode or non-JSON
     * text gives null.
     */
    public String getData(String source){
        String result = null;
        try {
            JSONObject jsonObject = new JSONObject(source);
            String errCode = jsonObject.getString(ERR_CODE_KEY);
            if (!SUCCESS_CODE.equals(errCode)) result = errCode;
             else  result = jsonObject.getString(DATA_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A missing list key or unparseable text gives [], so a later parseArray yields an empty list
     * instead of null.
     */
    public String getList(String source){
        String list = null;
        try {
            list = new JSONObject(source).getString("list");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (list == null) return "[]";
        return list;
    }

    /**
     * Expects the string that getData returned. When that is an error code or not a JSON object,
     * the JSONException path returns without saving anything.
     */
    public void getAndSaveSession(String source, Context context){
        try {
            if (source == null) return;
            if (new JSONObject(source).has(SESSION_HEADER_KEY)){
                String session = new JSONObject(source).getString(SESSION_HEADER_KEY);
                if (session != null) SpUtils.saveString( context, "session", session);
            }
        } catch (JSONException e) {
            return;
        }
    }

    /**
     * Returns true only when it added the stored session; an existing SFSESSION entry or an empty
     * stored value leaves the map unchanged.
     */
    public boolean injectSession(HashMap<String, String> map, Context context){
        if (!map.containsKey("SFSESSION")){
            String session = SpUtils.getString(context, "session");
            if (session != null && !session.equals("")) {
                map.put("SFSESSION", session);
                return true;
            }
        }
        return false;
    }
    /**
     * Only when map lacks a token key does it add versionId, timestamp and sfToken, plus
     * Authorization if a non-empty token is stored. It returns true only in that last case, so
     * false does not mean no headers were added.
     */
    public boolean injectToken(HashMap<String, String> map, Context context,String api){
        if (!map.containsKey("token")){
            String timestamp=currentTimestamp();
            String token = SpUtils.getString(context, "token");
            map.put("versionId", "member2.4.0");
            map.put("timestamp", timestamp);
            // The header timestamp and the hashed timestamp come from one currentTimestamp call,
            // so the two match exactly.
            String sfToken=calcHash("member2.4.0/"+getApi(api)+"YOUR_SIGN_SECRET"+timestamp);
            map.put("sfToken",sfToken);
            if (token != null && !token.equals("")) {
                map.put("Authorization", token);
                return true;
            }
        }else {
            return false;
        }
        return false;
    }
    private String getApi(String api) {
        String s="";
        int start=api.indexOf("member240");
        int end=api.indexOf("?");
        if (start > -1&&end>-1){
            s=api.substring(start,end);
        }else if (start>-1){
            s=api.substring(start);
        }
        Log.e("TAG", "getApi: "+s);
        return s;
    }

    /**
     * Uses second precision, local time zone and US-English digits, in the form "yyyy/MM/dd
     * HH:mm:ss".
     */
    private String currentTimestamp() {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        return dateFormat.format(date);
    }
    // Input: version + "/" + api path + key + timestamp
    private String calcHash(String input) {
        String str = "";
        try {
            // SHA-1 over the platform-default bytes of input, hex-encoded to 40 characters; if
            // SHA1 is unavailable, the result stays empty.
            MessageDigest md = MessageDigest.getInstance("SHA1");
            md.update(input.getBytes());
            byte[] mdBytes = md.digest();
            str = Hex.encodeHexString(mdBytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        Log.e("TAG", "encryption: "+str);
        return str;
    }

    /**
     * Same SHA-1 hex hashing as calcHash, but public and static, so it needs no instance.
     */
    public static String encryption(String plainText) {
        String str = "";
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            md.update(plainText.getBytes());
            byte[] mdBytes = md.digest();
            str = Hex.encodeHexString(mdBytes);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        Log.e("TAG", "encryption: "+str);
        return str;
    }

    /**
     * Treats an empty stored token like a missing one and returns null for both.
     */
    public String getToken(Context c){
        String accessToken = SpUtils.getString(c, "token");
        if (accessToken == null || accessToken.equals("")) return null;
        return accessToken;
    }

    /**
     * Adds the stored id as a string only when uid is absent and the id is not -1, and returns
     * whether it added it.
     */
    public boolean injectUid(HashMap<String, String> postParams, Context c){
        if (!postParams.containsKey("uid")){
            Integer uid = SpUtils.getIntValue(c, "id", -1);
            if (uid != null && uid != -1) {
                postParams.put("uid", String.valueOf(uid));
                return true;
            }
        }
        return false;
    }

    /**
     * A null URL gives false, and a logged-in user gives true. A logged-out user gets false and is
     * sent to LoginActivity when the URL contains any entry of R.array.url_need_auth; otherwise
     * the result is true.
     */
    public boolean authenticate(Context context, String accessUrl){
        boolean authentcated = false;
        if (accessUrl != null){
            int uid = SpUtils.getIntValue(context, "id", -1);
            if (uid == -1) {
                String[] paths = context.getResources().getStringArray(R.array.url_need_auth);
                for (String url : paths){
                    if (accessUrl.contains(url)){
                        Intent login = new Intent(context, LoginActivity.class);
                        context.startActivity(login);
                        return false;
                    }
                }
                authentcated = true;
            } else {
                authentcated = true;
            }
        }

        return authentcated;
    }

    /**
     * Only an HTTP 401 response marks the user logged out and opens LoginActivity; the stored
     * token is left as it is.
     */
    public void handleError(Context context ,VolleyError error){
        if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 401) {
            SpUtils.saveIntValue(context, "id", -1);
            Intent login = new Intent(context, LoginActivity.class);
            context.startActivity(login);
        }
    }
    /**
     * Returns the errMsg value, or null when the body is not JSON or lacks the key.
     */
    public String getErrMsg(String source){
        String result = null;
        try {
            JSONObject jsonObject = new JSONObject(source);
            result=jsonObject.getString(ERR_MSG_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Falls back to DEFAULT_CODE when code is missing or the body is not JSON.
     */
    public static  String getResponseCode(String source){
        String code = null;
        try {
            code = new JSONObject(source).getString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (code == null) return DEFAULT_CODE;
        return code;
    }
    /**
     * A body that is not JSON or has no "message" key gives AppPaths.errorMessage.
     */
    public static  String getErrorMessage(String source){
        String message = null;
        try {
            message = new JSONObject(source).getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (message == null) return AppPaths.errorMessage;
        return message;
    }

    /**
     * Unlike getResponseCode, it swallows the exception silently and returns an empty string on
     * failure, which never equals checkResponse's logout code.
     */
    public static String getMessageCode(String source) {
        String message = "";
        try {
            message = new JSONObject(source).getString("code");
        } catch (JSONException e) {

        }
        if (message == null) return null;
        return message;
    }
  /**
   * Stores source as it is; injectToken later sends it as the Authorization header.
   */
  public void getAndSaveToken(String source, Context context){
      SpUtils.saveString(context, "token", source);

    }

    /**
     * Stores an empty token, which getToken reports as null and injectToken leaves out of the
     * headers.
     */
    public static void logOut(Context context) {
        SpUtils.saveString(context,"token","");
    }
}
