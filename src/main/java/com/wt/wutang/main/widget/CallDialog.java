/*
 * Shows a two-button dialog with a message, reporting the confirm button to a Listener as submit
 * and the cancel button as cancel. The Builder needs a context and a listener; content is
 * optional. show creates the AlertDialog and must come before dismiss, which uses the dialog field
 * that show assigns.
 */
package com.wt.wutang.main.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wt.wutang.R;

public class CallDialog {

    Listener listener;
    private Context context;
    AlertDialog dialog;
    private String content;


    public CallDialog show() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_call2, null);
        View btSubmit = view.findViewById(R.id.bn_submit);
        // Each button dismisses the dialog first and then makes exactly one listener call. dismiss
        // does not trigger cancellation, so no second callback follows.
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.submit();
            }
        });

        View btCancel = view.findViewById(R.id.bn_cancel);
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.cancel();
            }
        });

        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(content);

        dialog = new AlertDialog.Builder(context).create();
        // No OnCancelListener is registered, so closing with the back key or an outside touch
        // gives the listener no callback at all.
        dialog.setCancelable(true);//true时可按返回键取消或s;
        dialog.show();

        // Set after show() so the inflated view replaces the layout that AlertDialog installs when
        // first shown.
        dialog.getWindow().setContentView(view);
        return this;
    }


    public CallDialog dismiss() {
        dialog.dismiss();
        return this;
    }

    public static final class Builder {
        private CallDialog dialog = new CallDialog();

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
         * Only the context and the listener are checked; a missing content leaves the message view
         * empty.
         */
        public CallDialog create() {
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
