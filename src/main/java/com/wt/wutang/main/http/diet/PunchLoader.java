/*
 * Records a check-in for a member scheme day and sign item, with an optional image URL and text,
 * in two variants. getPunch puts every value into the query string of a POST with an empty body
 * and decodes Unicode escapes in the reply. It treats only message code "8000" as success and
 * parses that reply into a PunchShareEntity. Any other code yields the server's error message or a
 * generic network error. getNewPunch sends the values as a parameter map through a Retrofit
 * service and passes the unwrapped PunchShareEntity to an HttpCallBackData.
 */
package com.wt.wutang.main.http.diet;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.wt.wutang.main.config.Constant;
import com.wt.wutang.main.entity.PunchShareEntity;
import com.wt.wutang.main.http.HttpCallBackData;
import com.wt.wutang.main.http.HttpCallback;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.LoaderUtils;
import com.wt.wutang.main.http.MyData;
import com.wt.wutang.main.http.RetrofitInterface.DietDetailPunchCardInterface;
import com.wt.wutang.main.http.RetrofitReplace.MyCallback;
import com.wt.wutang.main.http.RetrofitReplace.RetrofitBaseCall;
import com.wt.wutang.main.http.RetrofitReplace.ServiceGenerator;
import com.wt.wutang.main.utils.Utility;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class PunchLoader {
    private MyData data;
    private LoaderUtils loaderutils;
    private Context context;
    private JsonToEntiy jsonToEntiy = new JsonToEntiy();
    public PunchLoader(Context context) {
        this.data = new MyData(context);
        this. loaderutils = new LoaderUtils();
        this.context = context;
    }

    //打卡
    public void getPunch(String campusId, int dateInt, int siginItemInt, String imgUrl, String comment, final HttpCallback.MySuccessListener getListener, final HttpCallback.MyErrorListener sfErrorListener) {
        // The string values are escaped with Uri.encode, so spaces or '&' in a comment or image
        // URL stay inside their own parameter; the ints are appended directly. With dateInt 2 and
        // siginItemInt 1, the query contains "day=2&signItem=1".
        String campusIdStr = "memberSchemeId=" + Uri.encode(campusId);
        String dateStr = "day=" + dateInt;
        String siginItem = "signItem=" + siginItemInt;
        String imgUrlAndCommentStr = "imageUrl=" + Uri.encode(imgUrl) + "&text=" + Uri.encode(comment);
        // The map is never filled, so the POST carries all its data in the URL query string.
        Map<String, String> map = new HashMap<>();//请求参数
        data.postData(map, "http://api.example/member240/scheme/sign?"+campusIdStr + "&" + dateStr + "&" + siginItem + "&" + imgUrlAndCommentStr, new MyData.DataSuccessListener() {
            @Override
            public void onSuccess(String s) {
                // Decoding runs before the message-code check and the entity parsing, so both work
                // on the decoded text.
                s = Utility.decodeUnicode(s);
                String messageCode = LoaderUtils.getMessageCode(s);
                // Calling equals on the literal means a null message code falls to the failure
                // branch instead of throwing.
                if("8000".equals(messageCode)) {
                    PunchShareEntity event = jsonToEntiy.getPunchShare(s);
                    getListener.onSuccess(event);
                }else {
                    String errorMsg = LoaderUtils.getErrorMessage(s);
                    // Falls back to Constant.NETWORKERROR when no error message can be read from
                    // the response.
                    sfErrorListener.onFail(errorMsg == null? Constant.NETWORKERROR : errorMsg);
                }
            }
        }, new MyData.DataErrorListener() {
            @Override
            public void onFail(String s) {
                // The transport's failure text is dropped; this path reports the generic network
                // error instead.
                sfErrorListener.onFail(Constant.NETWORKERROR);
            }
        });
    }

    /**
     * Unlike getPunch, the values go into a map instead of the URL. memberSchemeId, day and
     * signItem are always put, while imageUrl, text and itemScheduleId are put only when
     * non-empty. Empty optional values are therefore left out of the request rather than sent
     * blank.
     */
    public void getNewPunch(String memberSchemeId, String day, String signItem, String imageUrl, String text, String itemScheduleId, final HttpCallBackData httpCallBackData) {
        Map<String,String> params = new HashMap<>();
        params.put("memberSchemeId",memberSchemeId);
        params.put("day",""+day);
        params.put("signItem",""+signItem);
        if(!TextUtils.isEmpty(imageUrl)) {
            params.put("imageUrl", imageUrl);
        }
        if(!TextUtils.isEmpty(text)) {
            params.put("text", text);
        }
        if(!TextUtils.isEmpty(itemScheduleId)) {
            params.put("itemScheduleId", itemScheduleId);
        }
        ServiceGenerator.provideClientApi(DietDetailPunchCardInterface.class, context)
                .getDietDetails(params)
                .enqueue(new MyCallback<RetrofitBaseCall<PunchShareEntity>>(context) {
                    @Override
                    public void onSuccess(Response<RetrofitBaseCall<PunchShareEntity>> response) {
                        // getData() unwraps the RetrofitBaseCall, so the caller receives the
                        // PunchShareEntity itself.
                        httpCallBackData.onSuccess(response.body().getData());
                    }

                    @Override
                    public void onFail(String erroMsg) {
                        httpCallBackData.onFail(erroMsg);
                    }
                });
    }
}
