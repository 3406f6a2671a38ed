/*
 * Retrofit callback for QingNiuClient.getQiNiuWeightState. It saves the envelope's data string
 * through SpUtils under the key weightRangeList, using the owner's context, so each success
 * overwrites the stored value. onFail takes no action.
 */
package com.wt.wutang.main.http.message;

import android.content.Context;

import com.wt.wutang.main.http.client.LoadingCallback;
import com.wt.wutang.main.http.client.ResponseData;
import com.wt.wutang.main.utils.SpUtils;

import retrofit2.Response;

class WeightStateCallback extends LoadingCallback<ResponseData<String>> {
    final QingNiuClient owner;

    WeightStateCallback(QingNiuClient owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onSuccess(Response<ResponseData<String>> response) {
        SpUtils.saveString(owner. context,"weightRangeList",response.body().getData());
    }

    @Override
    public void onFail(String res) {

    }
}
