/*
 * Builds Retrofit service proxies against the member240 base URL and supplies the request-signing
 * pieces: a timestamp, an API path cut from the URL, and a SHA-1 hash over them. Each
 * provideClientApi call creates a new Retrofit and OkHttpClient with TokenInterceptor attached, so
 * every call made through the proxy carries the signing headers. injectToken puts the same fields
 * into a parameter map instead.
 */
package com.wt.wutang.main.http.client;

import android.content.Context;
import android.util.Log;

import com.qiniu.android.dns.util.Hex;
import com.wt.wutang.main.utils.SpUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public class RetrofitClient {
    /**
     * Relative service paths such as "auth/login" resolve under the base URL, which Retrofit
     * requires to end in a slash. Bodies are converted with FastJson.
     */
    public static <S> S provideClientApi(Class<S> server,
                                         Context context) {
        return new Retrofit.Builder()
                /*设置baseUrl*/
                .baseUrl("https://backend.example/member240/")
                /*设置okHttp*/
                .client(genericClient(context))
                .addConverterFactory(retrofit2.converter.fastjson.FastJsonConverterFactory.create())
                .build()
                /*通过Class<Interface>返回接口实例*/
                .create(server);
    }

    public static OkHttpClient genericClient(Context context) {
        return new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor(context))
                .build();
    }

    /**
     * 接口中添加token
     *
     * @param map params
     * @param url 请求地址
     */
    public static boolean injectToken(HashMap<String, String> map, Context context, String url) {
        boolean hasToken = false;
        // A map that already has a "token" key is left untouched and false is returned. Otherwise
        // versionId, timestamp and sfToken are always added, and Authorization is added only when
        // a non-empty token is stored, which is also the only case that returns true.
        if (!map.containsKey("token")) {
            String timestamp = currentTimestamp();
            String token = SpUtils.getString(context, "token");
            String versionId = "member2.4.0";
            map.put("versionId", versionId);
            map.put("timestamp", timestamp);
            map.put("sfToken", buildSfToken(timestamp, url));
            if (token != null && !token.equals("")) {
                map.put("Authorization", token);
                hasToken = true;
            }
        }
        return hasToken;
    }

    static String buildSfToken(String timestamp, String url) {
        String versionId = "member2.4.0";
        String apiPath = extractApiPath(url);
        String key = versionId + "/" + apiPath + "YOUR_SF_TOKEN_SECRET" + timestamp;
        return encryption(key);
    }

    public static String encryption(String plainText) {

        String hash = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
            messageDigest.update(plainText.getBytes());
            // The result is the hex text of the 20-byte SHA-1 digest, 40 characters long. If SHA1
            // is unavailable, the empty string is returned. The input bytes use the platform
            // default charset.
            hash = Hex.encodeHexString(messageDigest.digest());

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        Log.e("TAG", "encryption: " + hash);

        return hash;
    }

    /*
    eg: extractApiPath("http://backend.example/member240/auth/passcode") return "member240/auth/passcode"
     */
    private static String extractApiPath(String url) {
        // find member240
        String api = "";
        int startIndex = url.indexOf("member240");
        // find ?
        int endIndex = url.indexOf("?");

        if (startIndex > -1 && endIndex > -1) {
            api = url.substring(startIndex, endIndex);
        } else if (startIndex > -1) {
            api = url.substring(startIndex);
        }
        Log.e("TAG", "getApi: " + api);
        return api;

    }

    static String currentTimestamp() {
        Date date = new Date();
        // Locale.US keeps the digits ASCII. The device's default time zone is used, and the value
        // has second resolution.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        return simpleDateFormat.format(date);
    }
}
