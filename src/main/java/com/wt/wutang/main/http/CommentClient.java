/*
 * Uploads a comment file in two steps. uptoken posts the rid to get an upload token. On success,
 * CommentTokenSuccessCallback reads the token and uploads filePath; if the token request itself
 * fails, CommentFailCallback reports it.
 */
package com.wt.wutang.main.http;

import android.content.Context;

import java.util.HashMap;

public class CommentClient {
    private JsonResponseParser parser;
    private HttpRequester client;
    private RequestHelper logger;
    private Context context;

    public CommentClient(Context context) {
        parser = new JsonResponseParser();
        client = new HttpRequester(context);
        logger = new RequestHelper();
        this.context = context;
    }

    public void uptoken(String rid, String filePath, final HttpCallbacks.SuccessListener successListener, final HttpCallbacks.FailListener failListener) {
        HashMap<String, String> param = new HashMap<>();
        // Because of rid + "", a null rid is sent as the text "null" rather than being left out.
        param.put("rid", rid + "");
        client.postData(param, "https://api.example/member240/comment/upload", new CommentTokenSuccessCallback(CommentClient.this, failListener, filePath, successListener),
                new CommentFailCallback(CommentClient.this, failListener));

    }
}
