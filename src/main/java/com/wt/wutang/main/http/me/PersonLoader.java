/*
 * Fetches the member's profile through a Retrofit PersonInterface client built by
 * ServiceGenerator. getNewPerson enqueues the request. On success it unwraps the RetrofitBaseCall
 * body to its data and then to the profile object, which is what the HttpCallBackData receives.
 * Failures are forwarded as MyCallback reports them.
 */
package com.wt.wutang.main.http.me;

import android.content.Context;

import com.wt.wutang.main.entity.profileEntity;
import com.wt.wutang.main.http.HttpCallBackData;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.LoaderUtils;
import com.wt.wutang.main.http.MyData;
import com.wt.wutang.main.http.RetrofitInterface.PersonInterface;
import com.wt.wutang.main.http.RetrofitReplace.MyCallback;
import com.wt.wutang.main.http.RetrofitReplace.RetrofitBaseCall;
import com.wt.wutang.main.http.RetrofitReplace.ServiceGenerator;

import retrofit2.Response;

public class PersonLoader {
    private MyData data;

    private JsonToEntiy jsonToEntiy = new JsonToEntiy();
    private LoaderUtils loaderutils;
    private Context context;

    public PersonLoader(Context context) {
        data = new MyData(context);
        loaderutils = new LoaderUtils();
        this.context = context;
    }

    public void getNewPerson(final HttpCallBackData callBackData){
        ServiceGenerator.provideClientApi(PersonInterface.class,context).getProsonDetails().enqueue(new MyCallback<RetrofitBaseCall<profileEntity>>(context) {
            @Override
            public void onSuccess(Response<RetrofitBaseCall<profileEntity>> response) {
                // The caller gets only getProfile() of the payload, not the whole profileEntity.
                callBackData.onSuccess(response.body().getData().getProfile());
            }

            @Override
            public void onFail(String msg) {
                callBackData.onFail(msg);
            }
        });
    }

}
