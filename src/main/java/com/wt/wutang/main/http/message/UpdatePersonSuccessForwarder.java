/*
 * Handles a transport-level success from the profile update, which may still be a server error. It
 * asks the owner's helper for the response code. When that code is the string "500", the helper's
 * error message goes to the fail listener. Any other code, including a missing one, is parsed into
 * a PersonEntity for the success listener.
 */
package com.wt.wutang.main.http.message;

import com.wt.wutang.main.entity.PersonEntity;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;

class UpdatePersonSuccessForwarder implements HttpRequester.SuccessCallback {
    final PersonClient owner;
    final HttpCallbacks.FailListener failCallback;
    final HttpCallbacks.SuccessListener successCallback;

    UpdatePersonSuccessForwarder(PersonClient owner, HttpCallbacks.FailListener failCallback, HttpCallbacks.SuccessListener successCallback) {
        this.owner = owner;
        this.failCallback = failCallback;
        this.successCallback = successCallback;
    }

    @Override
    public void onSuccess(String res) {

        if ("500".equals(owner.helper.getResponseCode(res))){
            failCallback.onFail(owner.helper.getErrorMessage(res));
        }else{
            JsonResponseParser parser=new JsonResponseParser();
            PersonEntity person =  parser.getPerson(res);
            successCallback.onSuccess(person);
        }

    }


}
