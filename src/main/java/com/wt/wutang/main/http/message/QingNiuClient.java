/*
 * Sends body-scale measurements to the server and fetches related data. postData copies the
 * non-null fields of a QingNiuEntity into a form map and posts it through HttpRequester.
 * getQiNiuList and getQiNiuWeightState use Retrofit APIs created on each call from this client's
 * context. The weight-state call has no caller callback; WeightStateCallback saves the returned
 * data through SpUtils, reading the package-visible context field.
 */
package com.wt.wutang.main.http.message;

import android.content.Context;

import com.wt.wutang.main.entity.QingNiuEntity;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;
import com.wt.wutang.main.http.ResultCallback;
import com.wt.wutang.main.http.client.RetrofitClient;
import com.wt.wutang.qingniu.QiNieListApi;
import com.wt.wutang.qingniu.WeighStateApi;

import java.util.HashMap;

public class QingNiuClient {
    private HttpRequester httpClient;
    private RequestHelper helper;
    private JsonResponseParser parser=new JsonResponseParser();
    Context context;
    public QingNiuClient(Context context){
        httpClient = new HttpRequester(context);
        helper = new RequestHelper();
        this.context = context;
    }

    public  void postData(QingNiuEntity entity, HttpCallbacks.SuccessListener successCallback, final HttpCallbacks.FailListener failCallback ){
        // The entity must not be null, because its fields are read without a check. Only non-null
        // fields are added, so a missing measurement is left out of the form rather than sent
        // empty. An entity whose fields are all null posts an empty map.
        HashMap<String,String >  map = new HashMap<>();
        if (entity.qnHeight!=null){
            map.put("qnHeight",entity.qnHeight);
        }
        if (entity.qnGender!=null){
            map.put("qnGender",entity.qnGender);
        }
        if (entity.qnWeight!=null){
            map.put("qnWeight",entity.qnWeight);
        }

        if (entity.qnBirthday!=null){
            map.put("qnBirthday",entity.qnBirthday);
        }
        if (entity.bodyFatRate!=null){
            map.put("bodyFatRate",entity.bodyFatRate);
        }
        if (entity.bodyWater!=null){
            map.put("bodyWater",entity.bodyWater);
        }
        if (entity.metabolism!=null){
            map.put("metabolism",entity.metabolism);
        }
        if (entity.subFateRate!=null){
            map.put("subFateRate",entity.subFateRate);
        }
        if (entity.internalFateLevel!=null){
            map.put("internalFateLevel",entity.internalFateLevel);
        }
        if (entity.boneMuscleRate!=null){
            map.put("boneMuscleRate",entity.boneMuscleRate);
        }
        if (entity.boneMass!=null){
            map.put("boneMass",entity.boneMass);
        }
        if (entity.protein!=null){
            map.put("protein",entity.protein);
        }
        if (entity.qnBMI!=null){
            map.put("qnBMI",entity.qnBMI);
        }

        httpClient.postData(map,"http://api.example/member240/me/qnadd", new QingNiuAddSuccessForwarder(this,successCallback), new QingNiuAddFailForwarder(this, failCallback));

    }

    /***
     * 秤去更新历史称量数据
     */
    public void getQiNiuList(ResultCallback callback,float latestWeightKg, float walkingBMD,float basalMetabolism,float boneMineral,float visceralFatGrade){
        // The five floats go to getQiNieNewlIST in the order they arrive. QiNiuListCallback
        // delivers the unwrapped payload to the ResultCallback.
        QiNieListApi qiNeiQiApi = RetrofitClient.provideClientApi(QiNieListApi.class,context);
        qiNeiQiApi.getQiNieNewlIST(latestWeightKg,walkingBMD,basalMetabolism,boneMineral,visceralFatGrade).enqueue(new QiNiuListCallback(this,context,callback));
    }

    /**
     * 获取称重状态
     */
    public void getQiNiuWeightState(){
        // From the caller's side the request is fire-and-forget: the result is written by
        // WeightStateCallback, and no failure is reported back.
        WeighStateApi stateApi = RetrofitClient.provideClientApi(WeighStateApi.class,context);
        stateApi.getWeighState().enqueue(new WeightStateCallback(this,context));
    }
}
