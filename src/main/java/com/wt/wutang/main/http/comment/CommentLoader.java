/*
 * Submits a comment by POSTing a parameter map built from a CommentEntity and a record id. The
 * server's raw response string goes to the caller's success listener without parsing, and any
 * failure string goes to the error listener.
 */
package com.wt.wutang.main.http.comment;

import android.content.Context;

import com.wt.wutang.main.entity.CommentEntity;
import com.wt.wutang.main.http.HttpCallback;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.LoaderUtils;
import com.wt.wutang.main.http.MyData;

import java.util.HashMap;
import java.util.Map;

public class CommentLoader {
    private MyData data;
    private LoaderUtils loaderutils;
    private Context context;
    private JsonToEntiy jsonToEntiy = new JsonToEntiy();

    public CommentLoader(Context context){
        this.data = new MyData(context);
        this. loaderutils = new LoaderUtils();
        this.context = context;
    }

    //提交评论
    public void getComment(String id, CommentEntity commentEntity, final HttpCallback.MySuccessListener getListener, final HttpCallback.MyErrorListener sfErrorListener) {
        // Each value is added only when it is non-null, so a missing content, rate or id is left
        // out of the request rather than sent. The rate travels under the key "liked" and the id
        // under "rid", and concatenating with "" turns each value into a String.
        Map<String, String> map = new HashMap<>();//请求参数
        if (commentEntity.getContent() != null){
            map.put("content", "" + commentEntity.getContent());
        }
        if (commentEntity.getRate() != null){
            map.put("liked", "" + commentEntity.getRate());
        }

        if (id != null){
            map.put("rid", "" + id);
        }

        data.postData(map, "http://api.example/member240/comment/create", new MyData.DataSuccessListener() {
            @Override
            public void onSuccess(String s) {
                getListener.onSuccess(s);
            }
        }, new MyData.DataErrorListener() {
            @Override
            public void onFail(String s) {
                sfErrorListener.onFail(s);
            }
        });
    }
}
