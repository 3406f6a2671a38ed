/*
 * Requests update information from the server. getData pads the version name, builds a URL-encoded
 * query string and issues a GET through the requester. It wraps the caller's listeners so that on
 * success the response is first parsed into an update entity.
 */
package com.wt.wutang.main.http.UpdataApp;

import android.content.Context;
import android.net.Uri;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;
import com.wt.wutang.main.http.HttpRequester;

public class UpdateApi {
    private HttpRequester client;

    private RequestHelper tokenHelper;

    /**
     * Package-visible so the success wrapper can parse responses with it.
     */
    JsonResponseParser parser = new JsonResponseParser();

    private Context context;

    public UpdateApi(Context context) {
        client = new HttpRequester(context);
        tokenHelper = new RequestHelper();
        this.context = context;
    }


    public void getData( final String deviceToken, final String marketVersionName, final String deviceSpec,
                         final HttpCallbacks.SuccessListener successListener,
                         final HttpCallbacks.FailListener failListener) {
        String marketVersionNameNew = marketVersionName;
        // A three-character name such as "1.7" becomes "1.70", while "1.10" is left as it is.
        if (marketVersionName.length() == 3) {   // 1.7格式化为1.70
            marketVersionNameNew += "0";
        }

        // 拼接请求参数
        String body = "deviceToken=" + Uri.encode(deviceToken) + "&os=2&marketVersionName="
                + Uri.encode(marketVersionNameNew) + "&deviceSpec=" + Uri.encode(deviceSpec);

        client.getData("http://updates.example/member240/appPush?"+body,
                new UpdateSuccessListener(this,successListener),
                new UpdateFailListener(this,failListener));
    }
}
