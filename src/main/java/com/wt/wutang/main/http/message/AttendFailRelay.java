/*
 * Bridges HttpRequester's fail callback to a ResultCallback held on behalf of a PlanApi owner,
 * handing the failure text straight to that callback's onFail.
 */
package com.wt.wutang.main.http.message;

import com.wt.wutang.main.http.ResultCallback;
import com.wt.wutang.main.http.HttpRequester;

class AttendFailRelay implements HttpRequester.FailCallback {
    final PlanApi owner;
    final ResultCallback callback;

    AttendFailRelay(PlanApi owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFail(String res) {
        callback.onFail(res);
    }
}
