/*
 * Builds confirmation, message, wait, update-offer and explanation dialogs. The builder methods
 * return unshown builders that callers show. getCustomerViewUpdateApk and
 * getCustomerViewWeightState show their dialogs before returning them. The update dialog also
 * writes the skipped version into SpUtils.
 */
package com.wt.wutang.main.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.UpdateBean;

/**
 * Builds the app's plain dialogs.
 */
public class DialogUtils {

    public static AlertDialog.Builder getConfirmDialog(Context context, String message,
                                                       DialogInterface.OnClickListener onOk,
                                                       DialogInterface.OnClickListener onCancel) {
        // Returns the builder unshown, so callers can change it further and must call show()
        // themselves.
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", onOk)
                .setNegativeButton("取消", onCancel);
    }

    public static AlertDialog.Builder getMessageDialog(Context context, String message) {
        // The positive button has a null listener, so a tap only closes the dialog.
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", null);
    }

    /**
     * The dialog is returned unshown. The caller shows and dismisses it.
     */
    public static ProgressDialog getWaitDialog(Activity activity, String message) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        // Not cancelable, so the back key cannot close it while the work runs.
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Shows the offer of a new version. "立即更新" runs onUpdate; unless the update is compulsory,
     * "忽略此版本" closes the dialog and records the version so that the automatic check does not
     * offer it again.
     */
    public static AlertDialog getCustomerViewUpdateApk(final Context context, final UpdateBean bean,
                                                       boolean compulsory, View.OnClickListener onUpdate) {
        // Inflated with a null root, because the AlertDialog supplies the container through
        // setView.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update_apk, null);
        ((TextView) view.findViewById(R.id.tv_update_title)).setText("发现新版本 " + bean.getToVersionName());
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        // A compulsory offer cannot be closed with the back key or a tap outside.
        dialog.setCancelable(!compulsory);
        // The update button does not close the dialog. onUpdate can use the returned dialog to
        // dismiss it.
        view.findViewById(R.id.btn_update).setOnClickListener(onUpdate);
        View ignore = view.findViewById(R.id.btn_ignore);
        if (compulsory) {
            // Hiding the skip button leaves a compulsory offer with no way to skip that version.
            ignore.setVisibility(View.GONE);
        } else {
            ignore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The skipped version is saved under the key that SpUtils.getcodeNextUsersion
                    // reads back.
                    SpUtils.saveString(context, SpUtils.KEY_NEXT_VERSION, bean.getToVersionName());
                    dialog.cancel();
                }
            });
        }
        // Shown here, unlike the builder methods above, so the caller gets a dialog that is
        // already visible.
        dialog.show();
        return dialog;
    }

    /**
     * Shows a measurement's name and its explanation.
     */
    public static AlertDialog getCustomerViewWeightState(Context context, String title, String content) {
        // AlertDialog.Builder.show() both creates and shows the dialog, and returns it.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton("知道了", null)
                .show();
    }
}
