/*
 * Submits a punch by two routes. getPunch posts through the shared requester with all values in
 * the query string, and PunchSuccessHandler checks the reply's message code before building a
 * PunchShareEntity. getNewPunch sends a field map through Retrofit and lets PunchCallback unwrap
 * the entity. The parser and mapper fields are package-visible because the success handler reads
 * them through its owner.
 */
package com.wt.wutang.main.http.diet;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;
import com.wt.wutang.main.http.ResultCallback;
import com.wt.wutang.main.http.client.RetrofitClient;
import com.wt.wutang.main.http.service.SchemeSignService;

import java.util.HashMap;

public class PunchService {

    JsonResponseParser mapper = new JsonResponseParser();
    private HttpRequester requester;
    RequestHelper parser;
    private Context context;

    public PunchService(Context context) {
        this.requester = new HttpRequester(context);
        this.parser = new RequestHelper();
        this.context = context;
    }


    /**
     * The image URL and text are URL-encoded before being placed in the query string.
     */
    public void getPunch(String id, int day, int sign,
                         String imageUrl,
                         String text,
                         HttpCallbacks.SuccessListener successListener,
                         HttpCallbacks.FailListener failListener) {

        // For id "7", day 2, sign 1, image "a b" and text "ok", the query becomes
        // memberSchemeId=7&day=2&signItem=1&imageUrl=a%20b&text=ok. The id is not encoded, so it
        // must already be query-safe.
        String param = "memberSchemeId=" + id + "&day=" + day + "&signItem=" + sign + "&imageUrl=" + Uri.encode(imageUrl)
                + "&text=" + Uri.encode(text);

        // the values travel in the query string; the posted body stays empty
        HashMap<String, String> map = new HashMap<>();



        requester.postData(map, "http://service.example/member240/scheme/sign?" + param, new PunchSuccessHandler(this, successListener, failListener),
                new PunchFailHandler(this, failListener));

    }


    public void getNewPunch(String memberSchemeId, String day,
                            String signItem,
                            String imageUrl,
                            String text,
                            String itemScheduleId,
                            final ResultCallback callback) {
        HashMap<String, String> options = new HashMap<>();
        options.put("memberSchemeId", memberSchemeId);
        options.put("day", day + "");
        options.put("signItem", signItem + "");
        // TextUtils.isEmpty treats null and "" alike, so the optional image, text and schedule
        // fields are left out of the map instead of being sent blank. The first three fields are
        // always put.
        if (!TextUtils.isEmpty(imageUrl))
            options.put("imageUrl", imageUrl);
        if (!TextUtils.isEmpty(text))
            options.put("text", text);
        if (!TextUtils.isEmpty(itemScheduleId))
            options.put("itemScheduleId", itemScheduleId);

        SchemeSignService service = RetrofitClient.provideClientApi(SchemeSignService.class, context);
        service.getDietDetails(options)
                .enqueue(new PunchCallback(this, context, callback));
    }
}
