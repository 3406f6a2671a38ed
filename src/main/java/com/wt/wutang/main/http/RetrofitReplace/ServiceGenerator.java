/*
 * Builds Retrofit service proxies that send every request through an OkHttp interceptor, which
 * adds signing headers. For each request the interceptor takes a fresh local timestamp. It then
 * hashes, with SHA-1, the versionId string, a slash, the URL path from "member240" on, a fixed
 * salt and that timestamp, and sends the result as sfToken along with versionId and timestamp.
 * When the stored "token" preference is non-empty, it goes out as Authorization. injectToken
 * writes the same values into a caller's map instead of onto a request.
 */
package com.wt.wutang.main.http.RetrofitReplace;

import android.content.Context;
import android.util.Log;

import com.qiniu.android.dns.util.Hex;
import com.wt.wutang.main.utils.SharedConfiger;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class ServiceGenerator {

    public static final String API_BASE_URL = "http://api.example/member240/";


    /**
     * Builds a new Retrofit and OkHttpClient on each call and uses fastjson to convert bodies;
     * nothing is cached.
     */
    public static <S> S provideClientApi(Class<S> serviceClass, final Context mcontext) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(API_BASE_URL)
                .client(genericClient(mcontext))
                .addConverterFactory(FastJsonConverterFactory.create())
                .build();

        return retrofit.create(serviceClass);
    }

    //自定义的okhttp
    public static OkHttpClient genericClient(final Context mcontext) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {

                        //自定义的一些请求头
                        String myTimeStamp = getMyTimeStamp();
                        // The token is read on every request, so a token saved after the client
                        // was built is still sent.
                        String token = SharedConfiger.getString(mcontext, "token");

                        Request original = chain.request();
                        Request.Builder requestBuilder = original.newBuilder();
                        // header() replaces any existing header with the same name, and the method
                        // and body are carried over unchanged.
                        requestBuilder
                                .header("versionId", "member2.4.0")
                                .header("timestamp", myTimeStamp)
                                .header("sfToken", calcHash(myTimeStamp, original.url().toString()))
                                .method(original.method(), original.body());
                        if (token != null && !token.equals("")) {
                            requestBuilder.header("Authorization", token);
                        }
                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                });

        return httpClient.build();
    }

    /**
     * 自定义的请求头，并加密
     */
    public static boolean injectToken(HashMap<String, String> values, Context mcontext, String url) {
        boolean isAdd=false;
        if (!values.containsKey("token")) {
            // 版本Id + “/” + uri + salt + timeStamp
            String myTimeStamp = getMyTimeStamp();
            String token = SharedConfiger.getString(mcontext, "token");
            values.put("versionId", "member2.4.0");
            values.put("timestamp", myTimeStamp);
            values.put("sfToken", calcHash(myTimeStamp, url));
            if (token != null && !token.equals("")) {
                values.put("Authorization", token);
                isAdd=true;
            }
        }
        return isAdd;
    }

    /**
     * For a URL ending in member240/video/list?day=3, the hashed text is the version string, a
     * slash, member240/video/list, the salt and the timestamp.
     */
    private static String calcHash(String myTimeStamp, String url) {
        String api = getApi(url);
        String hash = "member2.4.0/" + api
                + "YOUR_SALT_HERE" + myTimeStamp;
        hash = encryption(hash);
        return hash;
    }


    /**
     * Returns the SHA-1 digest of the string's default-charset bytes as a hex string, or an empty
     * string if SHA1 is unavailable.
     */
    public static String encryption(String plainText) {
        String ALGORITHM_SHA1 = "SHA1";
        String re_md5 = "";
        try {
            MessageDigest md = MessageDigest.getInstance(ALGORITHM_SHA1);
            md.update(plainText.getBytes());
            byte b[] = md.digest();

            re_md5 = Hex.encodeHexString(b);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        Log.e("TAG", "encryption: "+re_md5 );
        return re_md5;
    }

    /**
     * The result runs from the first "member240" up to, but not including, the first "?". With no
     * "member240" in the URL it is empty.
     */
    private static String getApi(String url) {
        String api = "";
        int begin = url.indexOf("member240");
        int end = url.indexOf("?");
        if (begin > -1 && end > -1) {
            api = url.substring(begin, end);
        } else if (begin > -1) {
            api = url.substring(begin);
        }

        Log.e("TAG", "getApi: "+api );
        return api;
    }

    private static String getMyTimeStamp() {
        Date currentData = new Date();
        // Uses the device's default time zone, Locale.US digits and second precision, so requests
        // made in the same second share a timestamp and an sfToken.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        String myTimeStamp = format.format(currentData);
        return myTimeStamp;
    }

}
