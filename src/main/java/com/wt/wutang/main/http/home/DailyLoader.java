/*
 * Fetches the day's schedule by two routes and hands the result to an HttpCallBackData.
 * getDiagnose issues a GET through MyData, checks the message code, pulls the scheduleList field
 * out of the raw JSON and converts it with JsonToEntiy. getNewDiagnose calls the schedule endpoint
 * through a Retrofit client from ServiceGenerator and passes the unwrapped data on. Both routes
 * report transport or server errors through onFail. Each call is asynchronous, so results arrive
 * later through the callback rather than as return values.
 */
package com.wt.wutang.main.http.home;

import android.content.Context;

import com.wt.wutang.Api;
import com.wt.wutang.main.entity.ScheduleEntity;
import com.wt.wutang.main.entity.scheduleListEntity;
import com.wt.wutang.main.entity.scheduleitemEntitiy;
import com.wt.wutang.main.http.HttpCallBackData;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.LoaderUtils;
import com.wt.wutang.main.http.MyData;
import com.wt.wutang.main.http.RetrofitInterface.scheduleInterface;
import com.wt.wutang.main.http.RetrofitReplace.MyCallback;
import com.wt.wutang.main.http.RetrofitReplace.RetrofitBaseCall;
import com.wt.wutang.main.http.RetrofitReplace.ServiceGenerator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class DailyLoader {
    /**
     * Shared by every request this loader makes and built once from the context given to the
     * constructor.
     */
    private MyData data;

    private JsonToEntiy jsonToEntiy = new JsonToEntiy();
    private LoaderUtils loaderutils;
    private Context context;

    public DailyLoader(Context context) {
        data = new MyData(context);
        loaderutils = new LoaderUtils();
        this.context = context;
    }

    public void getDiagnose(final HttpCallBackData httpCallBackData) {
        String url = "https://api.service.example/member240/" + Api.EventDaySchedule;
        data.getData(url, new MyData.DataSuccessListener() {
            @Override
            public void onSuccess(String response) {
                String messageCode = loaderutils.getMessageCode(response);
                // Message code 6404 is treated as a failure: the server's error text, read by
                // LoaderUtils, goes to onFail instead of a parsed list.
                if ("6404".equals(messageCode)) {
                    httpCallBackData.onFail(loaderutils.getErrorMessage(response));
                } else {
                    String jodata = null;
                    try {
                        // Only the scheduleList field is handed to the converter. If the body
                        // lacks it, the exception is printed and reported through onFail.
                        jodata = new JSONObject(response).getString("scheduleList");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        httpCallBackData.onFail(e.getMessage());
                        return;
                    }
                    List<ScheduleEntity> entity = jsonToEntiy.getScheduleList(jodata);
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
    public void getNewDiagnose(final HttpCallBackData httpCallBackData){
        // MyCallback, created with the context, decides whether onSuccess or onFail runs; this
        // method only forwards the result to the caller.
        ServiceGenerator.provideClientApi(scheduleInterface.class,context).getschedule().enqueue(new MyCallback<RetrofitBaseCall<scheduleListEntity>>(context) {
            @Override
            public void onSuccess(Response<RetrofitBaseCall<scheduleListEntity>> response) {
                // A null response yields an entity with an empty schedule list, so on this branch
                // the caller receives a scheduleListEntity rather than null.
                if (response == null){
                    scheduleListEntity entity = new scheduleListEntity();
                    ArrayList<scheduleitemEntitiy> scheduleList = new ArrayList<scheduleitemEntitiy>();
                    entity.setScheduleList(scheduleList);
                    httpCallBackData.onSuccess(entity);
                }
                else {
                    // Otherwise the data payload is unwrapped from the RetrofitBaseCall body and
                    // passed on as is.
                    httpCallBackData.onSuccess(response.body().getData());
                }

            }

            @Override
            public void onFail(String message) {
                httpCallBackData.onFail(message);
            }
        });
    }
}
