/*
 * Base Retrofit callback that shows a waiting dialog while a request runs, then sorts the reply by
 * the code in its RetrofitBaseCall body. Subclasses implement onSuccess and onFail. onResponse and
 * onFailure dismiss the dialog, show any error text in a toast, and pass control to one of those
 * two methods, or go to the login screen for code 999401. The dialog and a single reused toast
 * belong to each callback and are tied to the Context passed in.
 */
package com.wt.wutang.main.http.RetrofitReplace;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.wt.wutang.R;
import com.wt.wutang.main.app.GlobalApplication;
import com.wt.wutang.main.ui.home.login.LoginNewActivity;
import com.wt.wutang.main.utils.UIUtils;
import com.wt.wutang.main.utils.Utility;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class MyCallback<T extends RetrofitBaseCall> implements Callback<T> {

    /**
     * Waiting dialog; it is non-null only from showDialog until closeDialog dismisses it.
     */
    private Dialog dialog;
    private Context mcontext;
    /**
     * When false, responses and failures are ignored entirely, so the subclass gets no callback at
     * all.
     */
    private boolean mflag = true;
    /**
     * Built on the first showToast and then reused, with only its text changing.
     */
    public Toast toast = null;
    TextView ToastContent;
    private int Code = 0;

    /**
     * Shows the waiting dialog at once, so it covers the whole request.
     */
    public MyCallback(Context context) {
        this.mcontext = context;
        showDialog();
    }

    /**
     * Shows no dialog; passing false makes this callback ignore every outcome.
     */
    public MyCallback(Context context, boolean flag) {
        this.mcontext = context;
        this.mflag = flag;
    }

    public void showDialog() {
        if (MyCallback.this != null) {
            // A new dialog is built only when none is showing, so repeated calls don't stack
            // dialogs.
            if (dialog == null || !dialog.isShowing()) {
                dialog = new Dialog(mcontext);
                View contentView = ((LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.waiting, null, false);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(contentView);
                // Touches outside the dialog do not dismiss it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
            }
        }
    }

    public void showToast(String msg) {
        if (MyCallback.this != null) {
            if (toast == null) {
                // 自定义弹窗
                toast = new Toast(mcontext);
                View layout = UIUtils.inflate(R.layout.toast_customer);
                ToastContent = (TextView) layout.findViewById(R.id.chapterName);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setView(layout);
            }
            ToastContent.setText(msg);
            toast.show();
        }
    }

    public void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Clearing the field lets showDialog build a fresh dialog next time.
            dialog = null;
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (mflag) {
            closeDialog();
            if (response.isSuccessful()) {
                // Codes are checked in order: 999401 resets the login, 8000 hands the whole
                // response to onSuccess, 24000 calls onSuccess with null, and any other code shows
                // the body's message in a toast and passes it to onFail.
                if (response.body().getCode() == 999401) {
                    resetLogin();
                } else if (response.body().getCode() == 8000) {
                    onSuccess(response);
                } else if (response.body().getCode() == 24000) {
                    // onSuccess in a subclass must accept a null response for this code.
                    onSuccess(null);
                } else {
                    if (response.body().getCode() != 8000) {
                        showToast(response.body().getMessage());
                        onFail(response.body().getMessage());
                    }
                }
            } else {
                // For a non-2xx HTTP status, the HTTP reason phrase becomes the error text.
                showToast(response.message());
                onFail(response.message());
            }
        }
    }

    public abstract void onSuccess(Response<T> response);

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (mflag) {
            closeDialog();
            String errorMsg = "";
            // A timeout gets its own message. Connection errors and any RuntimeException share one
            // message, and all other errors use the throwable's own message.
            if (t instanceof SocketTimeoutException) {
                errorMsg = "网络超时";
            } else if (t instanceof ConnectException) {
                errorMsg = "网络连接失败，请检查网络。";
            } else if (t instanceof RuntimeException) {
                errorMsg = "网络连接失败，请检查网络。";
            } else {
                errorMsg = t.getMessage();
            }
            showToast(errorMsg);
            onFail(errorMsg);
        }
    }

    public abstract void onFail(String error);

    /**
     * Calls the application's exit, then Utility.logOut, then opens LoginNewActivity from the
     * stored Context; neither onSuccess nor onFail is called.
     */
    private void resetLogin() {
        GlobalApplication.getInstance().exit();
        Intent intent = new Intent(mcontext, LoginNewActivity.class);
        Utility.logOut(mcontext);
        mcontext.startActivity(intent);
    }
}
