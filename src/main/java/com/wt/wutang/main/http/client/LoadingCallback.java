/*
 * Retrofit callback base that shows a loading dialog, unpacks the server's ResponseData envelope
 * and turns each outcome into one call of the abstract onSuccess or onFail, with a toast for
 * errors. The one-argument constructor opens the dialog when the callback is built, and onResponse
 * and onFailure close it before anything else. Results are handled only while showLoading is true,
 * and the two-argument constructor can switch that off. A body code of 999401 forces a logout
 * instead and reaches neither abstract method.
 */
package com.wt.wutang.main.http.client;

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
import com.wt.wutang.main.utils.AppUtils;
import com.wt.wutang.main.utils.DensityUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class LoadingCallback<T extends ResponseData > implements Callback<T> {

    /**
     * Kept so closeDialog can dismiss the same dialog that showDialog opened.
     */
    private Dialog loadingDialog;
    private Context context;

    /**
     * Built lazily by showToast and then reused, so later messages replace the text in one toast
     * view instead of creating new toasts.
     */
    public Toast toast = null;
    /**
     * Text view inside the toast layout; it is assigned together with toast, so it is non-null
     * whenever toast is.
     */
    TextView messageView;

    private boolean showLoading = true;
    private int pendingRequests = 0;

    public LoadingCallback(Context context) {
        this.context = context;
        showDialog();
    }


    public LoadingCallback(Context context, boolean showLoading) {
        this.context = context;
        this.showLoading = showLoading;
    }


    public void showDialog() {
        // A new dialog is built only when none is showing, so a second call keeps a single visible
        // dialog. Touches outside do not cancel it, and the transparent window background leaves
        // only the inflated waiting layout visible.
        if (this != null && (loadingDialog == null || !loadingDialog.isShowing())) {
            loadingDialog = new Dialog(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.waiting, null, false);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(view);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            loadingDialog.show();
        }
    }

    public void showToast(String message) {
        if (this != null) {
            if (toast == null) {
                toast = new Toast(context);
                View view = DensityUtils.inflate(R.layout.toast_customer);
                messageView = view.findViewById(R.id.chapterName);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setView(view);
            }
            // Runs on every call, so a second message overwrites the text of the cached toast
            // view.
            messageView.setText(message);
            toast.show();
        }
    }

    public void closeDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            // Clearing the field lets the next showDialog build a fresh dialog.
            loadingDialog = null;
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (showLoading) {
            closeDialog();
            // Non-2xx responses show a toast and call onFail with the HTTP status.
            if (response.isSuccessful()) {
                // Body codes are handled this way: 999401 forces a logout, and 8000 passes the
                // whole response to onSuccess. 24000 calls onSuccess with null, so implementations
                // must allow a null response. Any other code toasts the message with both the body
                // code and the HTTP status, then calls onFail with the message only.
                if (response.body().getCode() == 999401)
                    forceLogout();
                else if (response.body().getCode() == 8000) {
                    onSuccess(response);
                } else if (response.body().getCode() == 24000) {
                    onSuccess(null);
                } else {
                    if(response.body().getCode()!=8000)
                    {
                        showToast(response.body().getMessage() + "  code=" + response.body().getCode() +"---------------------code="+ response.code());
                        onFail(response.body().getMessage());
                    }
                }
            } else {
                // For example, an HTTP 404 gives the text "code=404" for both the toast and
                // onFail.
                String msg = "code=" + response.code();
                showToast(msg);
                onFail(msg);
            }
        }
    }


    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (showLoading) {
            closeDialog();
            String msg;
            // Timeouts get their own text. ConnectException and any RuntimeException share the
            // connection-failure text, and other throwables use their own message, which may be
            // null.
            if (t instanceof SocketTimeoutException) {
                msg = "网络超时";
            } else if (t instanceof ConnectException) {
                msg = "网络连接失败，请检查网络。";
            } else if (t instanceof RuntimeException) {
                msg = "网络连接失败，请检查网络。";
            } else {
                msg = t.getMessage();
            }
            showToast(msg);
            onFail(msg);
        }
    }


    public abstract void onSuccess(Response<T> response);


    /**
     * Receives the body message for unexpected codes, "code=<status>" for HTTP errors, or the
     * network error text.
     */
    public abstract void onFail(String msg);

    /**
     * 强制退出。
     */
    private void forceLogout() {
        // exit runs first, then the stored login state is cleared before the login screen is
        // started from the callback's context.
        GlobalApplication.getInstance().exit();
        Intent intent = new Intent(context, LoginNewActivity.class);
        AppUtils.logOut(context);
        context.startActivity(intent);
    }


}
