/*
 * Loads the user's profile by one of two routes. getPerson sends a GET to me/profile through
 * HttpRequester and uses PersonCallback and PersonFailCallback. getNewPerson uses a Retrofit
 * ProfileService built by RetrofitClient from the stored Context and enqueues the call to run
 * asynchronously. Both report to one ResultCallback.
 */
package com.wt.wutang.main.http.message;

import android.content.Context;

import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;
import com.wt.wutang.main.http.ResultCallback;
import com.wt.wutang.main.http.client.RetrofitClient;
import com.wt.wutang.main.http.service.ProfileService;

public class ProfileApi {
    private HttpRequester client;
    private RequestHelper helper;
    private Context context;
    private JsonResponseParser parser = new JsonResponseParser();


    public ProfileApi(Context context) {
        client = new HttpRequester(context);
        helper = new RequestHelper();
        this.context = context;
    }

    /**
     * 获取个人资料
     */
    public void getPerson(ResultCallback resultCallback) {
        // The same resultCallback is wrapped twice, once for the success path and once for the
        // failure path.
        client.getData("http://app-server.example/member240/" + "me/profile",
            new PersonCallback(resultCallback),
            new PersonFailCallback(resultCallback));
    }


    /**
     * The success value here is the profile object from the response's data wrapper, which is a
     * different type from getPerson's PersonEntity.
     */
    public void getNewPerson(ResultCallback resultCallback) {
        RetrofitClient.provideClientApi(ProfileService.class, context).getProsonDetails()
            .enqueue(new PersonRetrofitCallback(context, resultCallback));
    }
}
