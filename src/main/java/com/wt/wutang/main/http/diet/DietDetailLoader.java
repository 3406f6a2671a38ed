/*
 * Loads one diet's details in two ways. getDiet builds the URL by hand, reads it through MyData,
 * extracts the "diet" JSON field and converts it with JsonToEntiy into a DietEntity. getNewDiet
 * makes its request through a Retrofit DietDetailInterface from ServiceGenerator and hands the
 * unwrapped DietListEntity payload to an HttpCallBackData.
 */
package com.wt.wutang.main.http.diet;

import android.content.Context;

import com.wt.wutang.main.entity.DietEntity;
import com.wt.wutang.main.entity.DietListEntity;
import com.wt.wutang.main.http.HttpCallBackData;
import com.wt.wutang.main.http.HttpCallback;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.LoaderUtils;
import com.wt.wutang.main.http.MyData;
import com.wt.wutang.main.http.RetrofitInterface.DietDetailInterface;
import com.wt.wutang.main.http.RetrofitReplace.MyCallback;
import com.wt.wutang.main.http.RetrofitReplace.RetrofitBaseCall;
import com.wt.wutang.main.http.RetrofitReplace.ServiceGenerator;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class DietDetailLoader {
    private MyData data;
    private LoaderUtils loaderutils;
    private Context context;
    private JsonToEntiy jsonToEntiy = new JsonToEntiy();
    public DietDetailLoader(Context context) {
        this.data = new MyData(context);
        this. loaderutils = new LoaderUtils();
        this.context = context;
    }

    //获取饮食详情
    public void getDiet(int deitId, int siginItemInt, final HttpCallback.MySuccessListener getListener, final HttpCallback.MyErrorListener sfErrorListener) {
        // The id becomes a path segment and the sign item a query parameter. For example, deitId
        // 12 and siginItemInt 3 give ".../diet/12?signItem=3"; both are ints, so no escaping is
        // needed.
        String siginItem = "signItem=" + siginItemInt;
        data.getData("http://api.example/member240/diet/" + deitId + "?"+ siginItem, new MyData.DataSuccessListener() {
            @Override
            public void onSuccess(String s) {
                String eventStr ="";
                JSONObject jsonObject;
                // Unlike BannerLoader, a parse failure here passes the exception message, not the
                // response body, to the error listener. The return keeps the success listener from
                // running with the empty default.
                try {
                    jsonObject = new JSONObject(s);
                    eventStr = jsonObject.getString("diet");
                } catch (JSONException e) {
                    e.printStackTrace();
                    sfErrorListener.onFail(e.getMessage());
                    return;
                }
                DietEntity event = jsonToEntiy.getDiet(eventStr);
                getListener.onSuccess(event);
            }
        }, new MyData.DataErrorListener() {
            @Override
            public void onFail(String s) {
                sfErrorListener.onFail(s);
            }
        });
    }

    /**
     * Retrofit variant: the service is obtained from ServiceGenerator with the context. The
     * enqueued MyCallback, also built with the context, routes the outcome into its onSuccess or
     * onFail, and each is forwarded to the single HttpCallBackData.
     */
    public void getNewDiet(int deitId, int siginItemInt, final HttpCallBackData httpCallBackData) {
        ServiceGenerator.provideClientApi(DietDetailInterface.class, context)
                .getDietDetails(deitId, siginItemInt)
                .enqueue(new MyCallback<RetrofitBaseCall<DietListEntity>>(context) {
                    @Override
                    public void onSuccess(Response<RetrofitBaseCall<DietListEntity>> response) {
                        // body() is the deserialized RetrofitBaseCall wrapper, and getData()
                        // unwraps it, so the caller receives only the DietListEntity payload.
                        httpCallBackData.onSuccess(response.body().getData());
                    }

                    @Override
                    public void onFail(String erroMsg) {
                        httpCallBackData.onFail(erroMsg);
                    }
                });
    }
}
