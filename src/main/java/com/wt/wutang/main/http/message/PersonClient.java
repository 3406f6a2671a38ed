/*
 * Updates the member profile. updatePerson rejects a null entity through the FailListener;
 * otherwise it serialises the entity to JSON and posts it as the request body.
 * UpdatePersonSuccessForwarder reads this client's package-visible helper to separate server
 * errors from real success.
 */
package com.wt.wutang.main.http.message;

import android.content.Context;

import com.wt.wutang.main.entity.PersonEntity;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;

public class PersonClient {
    private HttpRequester httpClient;
    private JsonResponseParser parser=new JsonResponseParser();
    RequestHelper helper;
   private  Context context;
    public PersonClient(Context context){
        httpClient = new HttpRequester(context);
        helper = new RequestHelper();
        this.context = context;
    }

    public  void updatePerson(PersonEntity entity, HttpCallbacks.SuccessListener successCallback, final HttpCallbacks.FailListener failCallback ){
        if(entity==null){
            failCallback.onFail("person is null");
            return;
        }
        String json = parser.PersonToJson(entity);
        // failCallback is given to both forwarders because a transport-level success can still
        // carry a server error that must reach the fail listener.
        httpClient.postDataByBody(json,"http://api.example/member240/me/profile",  new UpdatePersonSuccessForwarder(this,failCallback,successCallback), new UpdatePersonFailForwarder(this, failCallback));

    }

}
