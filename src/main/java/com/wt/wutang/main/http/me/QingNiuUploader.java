/*
 * Sends body-fat scale readings to the server and fetches related data. postData copies each
 * non-null field of a QingNiuEntity into a form map, posts it through MyData and hands the raw
 * response to the caller. getQiNiuList and getQiNiuWeightState go through Retrofit services built
 * by ServiceGenerator and answered through MyCallback. The first sends five measured values and
 * returns the decoded data object to an HttpCallBackData. The second stores the returned string in
 * shared preferences under "weightRangeList" for later reads.
 */
package com.wt.wutang.main.http.me;

import android.content.Context;

import com.wt.wutang.main.entity.QiNieListNewEntity;
import com.wt.wutang.main.entity.QingNiuEntity;
import com.wt.wutang.main.http.HttpCallBackData;
import com.wt.wutang.main.http.HttpCallback;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.LoaderUtils;
import com.wt.wutang.main.http.MyData;
import com.wt.wutang.main.http.RetrofitReplace.MyCallback;
import com.wt.wutang.main.http.RetrofitReplace.RetrofitBaseCall;
import com.wt.wutang.main.http.RetrofitReplace.ServiceGenerator;
import com.wt.wutang.main.utils.SharedConfiger;
import com.wt.wutang.qingniu.QingNiuInterface;
import com.wt.wutang.qingniu.WeighStateInterface;

import java.util.HashMap;

import retrofit2.Response;

/**
 * 上传体脂秤数据
 */

public class QingNiuUploader {
    private JsonToEntiy jsonToEntiy = new JsonToEntiy();
    private MyData data;
    private LoaderUtils loaderutils;
    private Context context;

    public QingNiuUploader(Context context) {
        data = new MyData(context);
        loaderutils = new LoaderUtils();
        this.context=context;
    }

    /**
     * Only non-null fields are added, so a partial reading posts just the values present, and an
     * entity with every field null posts an empty form. The entity itself must be non-null,
     * because its fields are read directly.
     */
    public void postData(QingNiuEntity entity, final HttpCallback.MySuccessListener getListener, final HttpCallback.MyErrorListener sfErrorListener) {
        HashMap<String, String> map = new HashMap<>();
        if(entity.qnHeight!=null){
            map.put("qnHeight", entity.qnHeight);
        }
        if(entity.qnGender!=null){
            map.put("qnGender", entity.qnGender);
        }
        if(entity.qnWeight!=null){
            map.put("qnWeight", entity.qnWeight);
        }
        if(entity.qnBirthday!=null){
            map.put("qnBirthday", entity.qnBirthday);
        }
        if(entity.bodyFatRate!=null){
            map.put("bodyFatRate", entity.bodyFatRate);//体脂率
        }
        if(entity.bodyWater!=null) {
            map.put("bodyWater", entity.bodyWater);//水分率（体内含水量百分比）
        }
        if(entity.metabolism!=null) {
            map.put("metabolism", entity.metabolism);//新陈代谢
        }
        if(entity.subFateRate!=null){
            map.put("subFateRate", entity.subFateRate);//皮下脂肪率
        }
        if(entity.internalFateLevel!=null){
            map.put("internalFateLevel", entity.internalFateLevel);//内脏脂肪等级
        }
        if(entity.boneMuscleRate!=null){
            map.put("boneMuscleRate", entity.boneMuscleRate);//骨骼肌含量
        }
        if(entity.boneMass!=null) {
            map.put("boneMass", entity.boneMass);//骨量
        }
        if(entity.protein!=null){
            map.put("protein", entity.protein);//蛋白质率（蛋白质占身体百分比）
        }
        if(entity.qnBMI!=null){
            map.put("qnBMI", entity.qnBMI);//bmi
        }

        // The raw response string is passed on unparsed, so callers judge the outcome from its
        // content.
        data.postData(map, "https://api.wellness-app.example/member240/me/qnadd", new MyData.DataSuccessListener() {
            @Override
            public void onSuccess(String response) {
                getListener.onSuccess(response);
            }
        }, new MyData.DataErrorListener() {
            @Override
            public void onFail(String msg) {
                sfErrorListener.onFail(msg);
            }
        });
    }

    //云端获取说明  retrofit
    public void getQiNiuList(final HttpCallBackData httpCallBackData, float bodyFatVal, float boneMassVal, float metabolismVal, float visceralFatLevelVal, float bmiVal) {
        // The five readings go to the service method in this order: body fat, bone mass,
        // metabolism, visceral fat level and BMI. The data object of the wrapped response is then
        // given to httpCallBackData.onSuccess.
        ServiceGenerator.provideClientApi(QingNiuInterface.class, context).getQiNieNewlIST(bodyFatVal, boneMassVal, metabolismVal, visceralFatLevelVal, bmiVal).enqueue(new MyCallback<RetrofitBaseCall<QiNieListNewEntity>>(context) {
            @Override
            public void onSuccess(Response<RetrofitBaseCall<QiNieListNewEntity>> response) {

                httpCallBackData.onSuccess(response.body().getData());

            }

            @Override
            public void onFail(String message) {
                httpCallBackData.onFail(message);
            }
        });

    }

    //获取体重预判数据
    public void getQiNiuWeightState() {
        ServiceGenerator.provideClientApi(WeighStateInterface.class, context).getWeighState().enqueue(new MyCallback<RetrofitBaseCall<String>>(context) {
            @Override
            public void onSuccess(Response<RetrofitBaseCall<String>> response) {
                // The stored string replaces any earlier "weightRangeList" value. On failure
                // nothing is saved, so the last stored value stays in place.
                SharedConfiger.saveString(QingNiuUploader.this.context, "weightRangeList", response.body().getData());
            }

            @Override
            public void onFail(String message) {

            }
        });
    }
}
