/*
 * Fetches the gym list with a GET request and passes the resulting Gym objects to the success
 * listener. The list portion of the response is extracted with LoaderUtils.getList and converted
 * with JsonToEntiy.getGymList2. Request failures forward the error string unchanged.
 */
package com.wt.wutang.main.http.gym;

import android.content.Context;

import com.wt.wutang.main.entity.Gym;
import com.wt.wutang.main.http.HttpCallback;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.LoaderUtils;
import com.wt.wutang.main.http.MyData;

import java.util.List;

public class GymLoader {
    private MyData data;
    private LoaderUtils loaderutils;
    private Context context;
    private JsonToEntiy jsonToEntiy = new JsonToEntiy();

    public GymLoader(Context context){
        this.data = new MyData(context);
        this. loaderutils = new LoaderUtils();
        this.context = context;
    }

    //获取健身房列表
    public void getGym(final HttpCallback.MySuccessListener getListener, final HttpCallback.MyErrorListener sfErrorListener) {
        data.getData("http://api.example/member240/gym/extends", new MyData.DataSuccessListener() {
            @Override
            public void onSuccess(String s) {
                // There is no try/catch here, unlike BannerLoader. Handling of a malformed
                // response rests inside getList and getGymList2, and the success listener receives
                // whatever they return.
                String strList = loaderutils.getList(s);
                List<Gym> list = jsonToEntiy.getGymList2(strList);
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
