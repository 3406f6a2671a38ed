/*
 * Turns the raw body from DiagnoseClient.getDiagnose into a List of ScheduleEntity. It first asks
 * the outer RequestHelper for the message code, and code 6404 becomes onFail with the server's
 * error message. Otherwise the "scheduleList" field is taken out as a string and handed to the
 * outer JsonResponseParser.
 */
package com.wt.wutang.main.http.diagnose;

import com.wt.wutang.main.common.AppPaths;
import com.wt.wutang.main.entity.ScheduleEntity;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.ResultCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ScheduleSuccessCallback implements HttpRequester.SuccessCallback {
        final DiagnoseClient outer;
        final ResultCallback callback;

        ScheduleSuccessCallback(DiagnoseClient outer, ResultCallback callback) {
            this.outer = outer;
            this.callback = callback;
        }

        @Override
        public void onSuccess(String response) {
            String errorCode = outer.helper.getMessageCode(response);
            // Only "6404" is treated as an error here; a null or any other code goes on to
            // parsing.
            if ("6404".equals(errorCode)) {
                callback.onFail(outer.helper.getErrorMessage(response));
            } else {
                // If "scheduleList" is missing or the body is not valid JSON, the exception is
                // printed and the listener is told of the failure.
                String spl = null;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    spl = jsonObject.getString("scheduleList");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The listener gets the fixed AppPaths.errorMessage text, not the exception's
                    // own message.
                    callback.onFail(AppPaths.errorMessage);
                    return;
                }
                // Reached only when the try block finished, so spl holds the extracted field text.
                List<ScheduleEntity> scheduleList = outer.parser.getScheduleList(spl);
                callback.onSuccess(scheduleList);
            }
        }

    }
