/*
 * Parses the profile reply into a PersonEntity with a new JsonResponseParser and passes it to
 * ResultCallback.onSuccess. Together with PersonFailCallback, this lets one ResultCallback receive
 * both outcomes of ProfileApi.getPerson.
 */
package com.wt.wutang.main.http.message;

import com.wt.wutang.main.entity.PersonEntity;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.ResultCallback;

class PersonCallback implements HttpRequester.SuccessCallback {
    final ResultCallback callback;


    public PersonCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        PersonEntity person = new JsonResponseParser().getPerson(response);
        callback.onSuccess(person);
    }
}
