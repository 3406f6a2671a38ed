/*
 * Fetches a member's video list for one day in two independent ways. getVideo builds a GET query
 * for HttpRequester and parses the reply into a VideoListEntity through VideoListCallback.
 * getNewVideo calls a Retrofit service and delivers a singleVideoListEntity to a ResultCallback
 * through VideoCallback. Only the context is shared between the two paths.
 */
package com.wt.wutang.main.http.o;

import android.content.Context;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;
import com.wt.wutang.main.http.ResultCallback;
import com.wt.wutang.main.http.client.RetrofitClient;
import com.wt.wutang.main.http.service.VideoListService;

/**
 * 获取视频列表的api
 */
public class VideoApi {
    private HttpRequester client;
    private RequestHelper errorParser;
    private Context context;
    JsonResponseParser parser = new JsonResponseParser();

    public VideoApi(Context context) {
        client = new HttpRequester(context);
        errorParser = new RequestHelper();
        this.context = context;
    }

    public void getVideo(String memberSchemeId, String day, final HttpCallbacks.SuccessListener successListener, final HttpCallbacks.FailListener failListener) {

        // Both values are joined as given, without URL encoding.
        String url = "memberSchemeId=" + memberSchemeId + "&day=" + day;

        client.getData("http://app.example/member240/video/list?" + url, new VideoListCallback(this, successListener), new VideoFailCallback(this, failListener));
    }

    public void getNewVideo(String memberSchemeId, String day, final ResultCallback callback) {
        // A service instance is requested from RetrofitClient on every call, using this object's
        // context.
        VideoListService service = RetrofitClient.provideClientApi(VideoListService.class, context);
        service.getVideoList(memberSchemeId, day).enqueue(new VideoCallback(this, context, callback));
    }
}
