/*
 * Retrofit-side handler for DiagnoseClient.getNewDiagnose, built on LoadingCallback, which takes
 * the Context. A successful call hands the ResultCallback the scheduleListEntity unwrapped from
 * ResponseData. A null Response becomes an entity with an empty list, so the listener still gets
 * onSuccess, and error messages pass through onFail unchanged.
 */
package com.wt.wutang.main.http.diagnose;

import android.content.Context;

import retrofit2.Response;

import com.wt.wutang.main.entity.scheduleitemEntitiy;
import com.wt.wutang.main.entity.scheduleListEntity;
import com.wt.wutang.main.http.ResultCallback;
import com.wt.wutang.main.http.client.LoadingCallback;
import com.wt.wutang.main.http.client.ResponseData;

import java.util.ArrayList;

class ScheduleCallback extends LoadingCallback<ResponseData<scheduleListEntity>> {
    final DiagnoseClient outer;
    final ResultCallback callback;

    ScheduleCallback(DiagnoseClient outer, Context context, ResultCallback callback) {
        super(context);
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response<ResponseData<scheduleListEntity>> response) {
        if(response==null){
            // no response: deliver an empty schedule list
            scheduleListEntity entity = new scheduleListEntity();
            entity.setScheduleList(new ArrayList<scheduleitemEntitiy>());
            callback.onSuccess(entity);
        }else{
            // getData strips the ResponseData envelope, so the listener receives only the inner
            // entity, not the wrapper.
            scheduleListEntity data = response.body().getData();
            callback.onSuccess(data);
        }
    }

    @Override
    public void onFail(String errorMsg) {
        callback.onFail(errorMsg);
    }
}
