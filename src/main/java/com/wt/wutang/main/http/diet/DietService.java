/*
 * Fetches the diet for a day and sign item by two routes. The first is a raw GET through the
 * shared requester, whose success handler parses the body into a DietEntity using this service's
 * package-visible mapper. The second is a Retrofit call whose callback delivers a DietListEntity
 * from the response envelope.
 */
package com.wt.wutang.main.http.diet;

import android.content.Context;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;
import com.wt.wutang.main.http.ResultCallback;
import com.wt.wutang.main.http.client.RetrofitClient;
import com.wt.wutang.main.http.service.DietDetailService;

public class DietService {

    JsonResponseParser mapper = new JsonResponseParser();

    private HttpRequester requester;
    private RequestHelper parser;
    private Context context;

    public DietService(Context context) {
        this.requester = new HttpRequester(context);
        this.parser = new RequestHelper();
        this.context = context;
    }


    public void getDiet(int day, int signItem, HttpCallbacks.SuccessListener successListener,
                        HttpCallbacks.FailListener failListener) {

        String param = "signItem=" + signItem;
        // The fail listener is also handed to the success handler, so a reply that arrives but
        // lacks a diet value still ends in failure. For example, day 3 and signItem 2 request the
        // path diet/3?signItem=2.
        requester.getData("http://service.example/member240/diet/" + day + "?" + param, new DietSuccessHandler(this, successListener, failListener), new DietFailHandler(this, failListener));

    }

    public void getNewDiet(int day,int signItem,final ResultCallback callback){
        DietDetailService service = RetrofitClient.provideClientApi(DietDetailService.class, context);
        service.getDietDetails(day,signItem)
                .enqueue(new DietListCallback(this,context,callback));
    }
}
