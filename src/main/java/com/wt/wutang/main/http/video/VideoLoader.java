/*
 * Fetches a member's video list for a given scheme and day through two separate request paths.
 * getVideo issues a GET through MyData with a hand-built query string, converts the raw response
 * with JsonToEntiy into a VideoListEntity, and only then calls the success listener. getNewVideo
 * goes through a Retrofit service from ServiceGenerator and hands the unwrapped data payload to an
 * HttpCallBackData. Both methods return at once and report their results only through their
 * callbacks.
 */
package com.wt.wutang.main.http.video;

import android.content.Context;

import com.wt.wutang.main.entity.VideoListEntity;
import com.wt.wutang.main.entity.singleVideoListEntity;
import com.wt.wutang.main.http.HttpCallBackData;
import com.wt.wutang.main.http.HttpCallback;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.LoaderUtils;
import com.wt.wutang.main.http.MyData;
import com.wt.wutang.main.http.RetrofitInterface.VideoloaderInterface;
import com.wt.wutang.main.http.RetrofitReplace.MyCallback;
import com.wt.wutang.main.http.RetrofitReplace.RetrofitBaseCall;
import com.wt.wutang.main.http.RetrofitReplace.ServiceGenerator;

import retrofit2.Response;

public class VideoLoader {
    private MyData data;
    private LoaderUtils loaderutils;
    private JsonToEntiy jsonToEntiy = new JsonToEntiy();
    private Context context;

    public VideoLoader(Context context) {
        data = new MyData(context);
        loaderutils = new LoaderUtils();
        this.context = context;
    }

    public void getVideo(String memberSchemeId, String day, final HttpCallback.MySuccessListener getListener,
                         final HttpCallback.MyErrorListener sfErrorListener) {
        // Both values are appended exactly as given, so memberSchemeId 12 and day 3 produce the
        // query memberSchemeId=12&day=3.
        String param = "memberSchemeId=" + memberSchemeId + "&day=" + day;
        data.getData("http://api.example/member240/video/list?" + param, new MyData.DataSuccessListener() {

            @Override
            public void onSuccess(String response) {
                // Parsing runs before the listener is called, so the caller always receives an
                // entity and never the raw JSON string.
                VideoListEntity listEntity = jsonToEntiy.getVideo(response);
                getListener.onSuccess(listEntity);
            }
        }, new MyData.DataErrorListener() {

            @Override
            public void onFail(String msg) {
                sfErrorListener.onFail(msg);
            }
        });
    }

    public void getNewVideo(String memberSchemeId, String day, final HttpCallBackData httpcall) {
        ServiceGenerator.provideClientApi(VideoloaderInterface.class, context)
                .getVideoList(memberSchemeId, day)
                .enqueue(new MyCallback<RetrofitBaseCall<singleVideoListEntity>>(context) {
                    @Override
                    public void onSuccess(Response<RetrofitBaseCall<singleVideoListEntity>> response) {
                        // The RetrofitBaseCall wrapper is stripped here, so the callback receives
                        // only what getData() returns from the response body.
                        httpcall.onSuccess(response.body().getData());
                    }

                    @Override
                    public void onFail(String str) {
                        httpcall.onFail(str);
                    }
                });
    }
}
