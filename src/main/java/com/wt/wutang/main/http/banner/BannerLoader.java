/*
 * Fetches the banner list with a GET request and gives the caller a parsed list of BannerEntity
 * objects, or an error string. MyData performs the request and reports back through one of two
 * listeners. On success, the "bannerList" field is read from the response JSON and converted by
 * JsonToEntiy before the caller's success listener runs.
 */
package com.wt.wutang.main.http.banner;

import android.content.Context;

import com.wt.wutang.main.entity.BannerEntity;
import com.wt.wutang.main.http.HttpCallback;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.LoaderUtils;
import com.wt.wutang.main.http.MyData;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerLoader {

    private MyData data;
    private LoaderUtils loaderutils;
    private Context context;
    private JsonToEntiy jsonToEntiy = new JsonToEntiy();

    public BannerLoader(Context context){
        this.data = new MyData(context);
        this. loaderutils = new LoaderUtils();
        this.context = context;
    }

    //获取banner数据
    public void getDate(final HttpCallback.MySuccessListener getListener, final HttpCallback.MyErrorListener sfErrorListener) {
        data.getData("http://api.example/member240/banner/list", new MyData.DataSuccessListener() {
            @Override
            public void onSuccess(String s) {
                String strList ="";
                JSONObject jsonObject;
                // A body that is not a JSON object, or that has no "bannerList" key, makes the
                // parse or getString throw. The raw response body then goes to the error listener,
                // and the return keeps the success listener from also firing.
                try {
                    jsonObject = new JSONObject(s);
                    strList = jsonObject.getString("bannerList");
                } catch (JSONException e) {
                    e.printStackTrace();
                    sfErrorListener.onFail(s);
                    return;
                }
                // Only reached after the field was read, so strList holds the extracted value
                // rather than the empty default.
                List<BannerEntity> list  =jsonToEntiy.getBannerList(strList);
                getListener.onSuccess(list);
            }
        }, new MyData.DataErrorListener() {
            @Override
            public void onFail(String s) {
                sfErrorListener.onFail(s);
            }
        });
    }

}
