/*
 * Signs in to a lesson by posting its id, then decides success or failure from the response code
 * that LoaderUtils extracts. Failures found in the code are reported with the error message
 * LoaderUtils pulls from the body. Successes forward the body unparsed, and transport failures
 * pass their message through unchanged.
 */
package com.wt.wutang.main.http.scan;

import android.content.Context;

import com.wt.wutang.main.http.HttpCallback;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.LoaderUtils;
import com.wt.wutang.main.http.MyData;

import java.util.HashMap;

public class ScanSignLoader {

    private MyData data;
    private JsonToEntiy jsonToEntiy = new JsonToEntiy();
    private LoaderUtils loaderutils;
    private Context context;

    public ScanSignLoader(Context context) {
        data = new MyData(context);
        loaderutils = new LoaderUtils();
        this.context = context;
    }

    public void getSign(String singId, final HttpCallback.MySuccessListener getListener,
                        final HttpCallback.MyErrorListener sfErrorListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("lessonId", singId);
        data.postData(map, "http://app.example/member240/scan/sign?", new MyData.DataSuccessListener() {
            @Override
            public void onSuccess(String response) {
                // a "40" in the response's code is treated as an error code
                if (LoaderUtils.getResponseCode(response).indexOf("40") > -1) {
                    // The test is a substring search: code "401" matches at index 0 and fails,
                    // "200" gives -1 and succeeds, and any code containing 40 anywhere, such as
                    // "1405", also fails.
                    sfErrorListener.onFail(LoaderUtils.getErrorMessage(response));
                } else {
                    getListener.onSuccess(response);
                }
            }
        }, new MyData.DataErrorListener() {
            @Override
            public void onFail(String msg) {
                sfErrorListener.onFail(msg);
            }
        });
    }
}
