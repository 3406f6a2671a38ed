/*
 * Reads and updates a member's diagnosis record at one endpoint. getDiagnose GETs it through
 * MyData and converts the body to a MemberEntity with JsonToEntiy. updateDiagnose serialises a
 * MemberDetail to JSON, POSTs it as the request body and parses the reply as a DGOverivewEntity.
 * Results and errors go back through caller-supplied listeners once the asynchronous request
 * finishes.
 */
package com.wt.wutang.main.http.home;

import android.content.Context;

import com.wt.wutang.Api;
import com.wt.wutang.main.entity.DGOverivewEntity;
import com.wt.wutang.main.entity.MemberDetail;
import com.wt.wutang.main.entity.MemberEntity;
import com.wt.wutang.main.http.HttpCallBackData;
import com.wt.wutang.main.http.HttpCallback;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.LoaderUtils;
import com.wt.wutang.main.http.MyData;

public class DiagnoseLoader {
    private MyData data;
    private JsonToEntiy jsonToEntiy = new JsonToEntiy();
    private LoaderUtils loaderutils;
    private Context context;

    public DiagnoseLoader(Context context) {
        data = new MyData(context);
        loaderutils = new LoaderUtils();
        this.context = context;
    }

    public void getDiagnose(final HttpCallBackData httpCallBackData) {
        // The read and the update share the Api.GetDiagnose path; they differ only in using GET
        // versus a POST with a JSON body.
        String url = "https://api.service.example/member240/" + Api.GetDiagnose;
        data.getData(url, new MyData.DataSuccessListener() {
            @Override
            public void onSuccess(String response) {
                String messageCode = loaderutils.getMessageCode(response);
                // A 401 message code is reported to onFail as the literal string "401", so callers
                // can compare against that value. Any other code falls through to parsing.
                if ("401".equals(messageCode)){
                    httpCallBackData.onFail("401");
                }else {
                    MemberEntity entity = jsonToEntiy.getDiagnose(response);
                    httpCallBackData.onSuccess(entity);
                }

            }
        }, new MyData.DataErrorListener() {
            @Override
            public void onFail(String msg) {
                httpCallBackData.onFail(msg);
            }
        });
    }

    public void updateDiagnose(MemberDetail personInformation, final HttpCallback.MySuccessListener getListener, final HttpCallback.MyErrorListener sfErrorListener) {
        if (personInformation == null){
            sfErrorListener.onFail("person is null");
            return;
        }
        String personJson = jsonToEntiy.DiagnoseToJson(personInformation);
        String url = "https://api.service.example/member240/" + Api.GetDiagnose;
        data.postDataByBody(personJson, url, new MyData.DataSuccessListener() {
            @Override
            public void onSuccess(String response) {
                // A fresh JsonToEntiy is used here, shadowing the field. The reply is converted to
                // an overview entity and passed straight to the success listener.
                JsonToEntiy jsonToEntiy = new JsonToEntiy();
                DGOverivewEntity entity = jsonToEntiy.getDGOverview(response);
                getListener.onSuccess(entity);
            }
        }, new MyData.DataErrorListener() {
            @Override
            public void onFail(String msg) {
                sfErrorListener.onFail(msg);
            }
        });
    }
}
