/*
 * Builds a comment form from an entity and a record id and posts it to the comment-create endpoint
 * through the shared requester. Paired success and fail handlers relay the raw outcome to the
 * caller's listeners.
 */
package com.wt.wutang.main.http.comment;

import android.content.Context;

import com.wt.wutang.main.entity.CommentEntity;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;

import java.util.HashMap;

public class CommentService {

    private JsonResponseParser mapper = new JsonResponseParser();
    private HttpRequester requester;
    private RequestHelper parser;
    private Context context;

    public CommentService(Context context) {
        this.requester = new HttpRequester(context);
        this.parser = new RequestHelper();
        this.context = context;
    }


    public void getComment(String r_id,

                           CommentEntity entity, HttpCallbacks.SuccessListener successListener,
                           HttpCallbacks.FailListener failListener) {

        // The entity must be non-null because its getters are called directly. Only non-null
        // fields go into the form, so a missing content, rate or id is left out rather than sent.
        // Appending "" turns the rate into its string form, for example 4 becomes "4".
        HashMap<String, String> param = new HashMap<>();


        if (entity.getContent() != null)
            param.put("content", entity.getContent() + "");
        if (entity.getRate() != null)
            param.put("liked", entity.getRate() + "");
        if (r_id != null)
            param.put("rid", r_id + "");

        requester.postData(param, "http://service.example/member240/comment/create",
                new CommentSuccessHandler(this, successListener),
                new CommentFailHandler(this, failListener));

    }
}
