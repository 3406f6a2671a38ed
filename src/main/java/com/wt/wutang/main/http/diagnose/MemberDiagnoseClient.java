/*
 * Reads and writes a member's diagnosis at AppConfig.DIAGNOSE_PATH through HttpRequester.
 * getDiagnose sends a GET whose body MemberSuccessCallback checks for a 401 code before parsing a
 * MemberEntity. updateDiagnose turns a MemberDetail into JSON and POSTs it, and
 * DiagnoseUpdateSuccessCallback parses the reply. The callbacks reach parser and helper through
 * their outer reference.
 */
package com.wt.wutang.main.http.diagnose;

import android.content.Context;

import com.wt.wutang.AppConfig;
import com.wt.wutang.main.entity.MemberDetail;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;
import com.wt.wutang.main.http.ResultCallback;

public class MemberDiagnoseClient {
    JsonResponseParser parser;
    RequestHelper helper;
    private HttpRequester client;
    private Context context;

    public MemberDiagnoseClient(Context context) {
        parser = new JsonResponseParser();
        client = new HttpRequester(context);
        helper = new RequestHelper();
        this.context = context;
    }

    public void getDiagnose(final ResultCallback callback){
        String url = "https://backend.example/member240/" + AppConfig.DIAGNOSE_PATH;

        client.getData(url, new MemberSuccessCallback(this, callback), new MemberFailCallback(this, callback));

    }

    public void updateDiagnose(MemberDetail person, final HttpCallbacks.SuccessListener callback, final HttpCallbacks.FailListener failListener){
        // A null person fails at once with the message "person is null", before any request is
        // built.
        if(person == null){
            failListener.onFail("person is null");
            return;
        }
        String body = parser.DiagnoseToJson(person);
        // The read and the write use the same path and differ only in GET versus POST.
        String url = "https://backend.example/member240/" + AppConfig.DIAGNOSE_PATH;
        client.postDataByBody(body, url, new DiagnoseUpdateSuccessCallback(this, callback), new DiagnoseUpdateFailCallback(this, failListener));
    }
}
