/*
 * Shows a confirmation dialog with a message, a submit button and a cancel button in a window of
 * fixed size. Cancel reaches the listener from the cancel button or from back-key and
 * outside-touch cancellation; submit comes only from the submit button. The Builder needs a
 * context and a listener, and show must run before dismiss because show creates the AlertDialog.
 */
package com.wt.wutang.main.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.utils.AppUtils;

public class ConfirmDialog {

    Listener listener;
    private Context context;
    AlertDialog dialog;
    private String content;


    public ConfirmDialog show() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_confirm, null);
        View btSubmit = view.findViewById(R.id.bn_submit);
        // Dismisses the dialog before calling submit, so the listener sees it already closed.
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    dialog.dismiss();
                    listener.submit();
            }
        });

        View btCancel=view.findViewById(R.id.bn_cancel);
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    dialog.dismiss();
                    listener.cancel();
            }
        });

        TextView tvContent=(TextView)view.findViewById(R.id.tv_content);
        tvContent.setText(content);
        dialog = new AlertDialog.Builder(context).create();
        // The parameter shadows the field, so dismiss acts on the dialog being cancelled. The
        // buttons use dismiss, which does not fire this listener, so there is no double cancel.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                listener.cancel();
            }
        });
        dialog.setCancelable(true);//true时可按返回键取消或s;
        dialog.show();

        // The content and size are applied after show() because AlertDialog installs its own
        // layout on first show; setAttributes updates the window while it is showing.
        Window window = dialog.getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        // Passes 320 and 200 through AppUtils.dip2px with the context to get the width and height,
        // since LayoutParams sizes are in pixels.
        params.width= AppUtils.dip2px(context,320);
        params.height=AppUtils.dip2px(context,200);
        window.setAttributes(params);
        return this;
    }


    public ConfirmDialog dismiss() {
        dialog.dismiss();
        return this;
    }

    public static final class Builder {
        private ConfirmDialog dialog = new ConfirmDialog();

        public Builder setContext(Context context) {
            dialog.context = context;
            return this;
        }

        public Builder setContent(String content) {
            dialog.content = content;
            return this;
        }

        public Builder setListener(Listener listener) {
            dialog.listener = listener;
            return this;
        }

        /**
         * Checks the context and then the listener; content is optional and shows as empty text
         * when null.
         */
        public ConfirmDialog create() {
            if (dialog.context == null) {
                throw new RuntimeException("请设置content");
            }

            if (dialog.listener == null) {
                throw new RuntimeException("请设置listener");
            }

            return dialog;
        }
    }

    public interface Listener {
        public void submit();
        public void cancel();
    }
}
