/*
 * Uploads one image in two steps. It first posts rid to the comment upload endpoint to get an
 * upload token, then passes the file path and that token to Qiniu's UploadManager. The caller's
 * success listener fires only after the upload completes with a response body. A missing token and
 * an empty upload response both reach the error listener as Constant.NETWORKERROR, while a failed
 * token request passes MyData's own message through.
 */
package com.wt.wutang.main.http;

import android.content.Context;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.wt.wutang.main.config.Constant;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UpLoadImageLoader {
    private Context context ;
    private MyData data;
    private LoaderUtils loaderutils;
    private JsonToEntiy jte = new JsonToEntiy();

    public UpLoadImageLoader(Context context) {
        data = new MyData(context);
        loaderutils = new LoaderUtils();
        this.context = context;
    }

    public void uptoken (String rid ,final String imagePath,final HttpCallback.MySuccessListener uptokenListener, final HttpCallback.MyErrorListener sfErrorListener){
        HashMap<String,String>map = new HashMap<>();
        // Concatenating with "" turns a null rid into the text "null".
        map.put("rid",rid+"");
        data.postData(map, "http://backend.example/member240/comment/upload", new MyData.DataSuccessListener() {
            @Override
            public void onSuccess(String s) {
                String uptoken = "";
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    uptoken  = jsonObject.getString("token");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // An unparsable body or a missing token field leaves the empty default, which ends
                // the flow before any upload starts.
                if(uptoken.equals("")){
                    sfErrorListener.onFail(Constant.NETWORKERROR);
                    return;
                }
                UploadManager uploadManager = new UploadManager();
                // The key and the upload options are both passed as null; the handler below runs
                // once the upload ends.
                uploadManager.put(imagePath, null, uptoken, new UpCompletionHandler() {
                    @Override
                    public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                        // Success is judged only by a non-null response JSON, and the listener
                        // gets the fixed string "successful", not the server's reply.
                        if(jsonObject==null){
                            sfErrorListener.onFail(Constant.NETWORKERROR);
                        }else {
                            uptokenListener.onSuccess("successful");
                        }
                    }
                },null);
            }
        }, new MyData.DataErrorListener() {
            @Override
            public void onFail(String failString) {
                sfErrorListener.onFail(failString);
            }
        });


    }
}
