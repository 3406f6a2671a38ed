/*
 * Shows a one-button dialog with a result message and a configurable button label, and notifies a
 * Listener when the button is pressed. The Builder collects the context, both strings and the
 * listener, and create refuses to return until all four are set. Each call to show inflates a
 * fresh view and assigns a new AlertDialog to the dialog field, so dismiss only acts on the latest
 * one and needs show to have run first.
 */
package com.wt.wutang.main.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wt.wutang.R;

public class BookNumberDialog {

    Listener listener;
    private Context context;
    AlertDialog dialog;
    private String resultStr;
    private String bnStr;


    public void show() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_book_number, null);

        TextView tv_result = (TextView) view.findViewById(R.id.tv_result);
        tv_result.setText(resultStr);
        Button button = (Button) view.findViewById(R.id.bn_submit);
        button.setText(bnStr);
        // The button dismisses the dialog before calling submit, so the listener runs with the
        // dialog already closed. Back-key cancellation has no listener and closes the dialog
        // silently.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.submit();
            }
        });
        // The click handler reads the dialog field only when clicked, so creating the AlertDialog
        // after wiring the button still works.
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(true);
        dialog.show();

        // Set after show() so it replaces the default layout that AlertDialog installs on first
        // show.
        dialog.setContentView(view);
    }


    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private BookNumberDialog operateResultDialog = new BookNumberDialog();

        public Builder setContext(Context context) {
            operateResultDialog.context = context;
            return this;
        }

        public Builder setResultStr(String s) {
            operateResultDialog.resultStr = s;
            return this;
        }

        public Builder setBnStr(String s) {
            operateResultDialog.bnStr = s;
            return this;
        }

        public Builder setListener(Listener listener) {
            operateResultDialog.listener = listener;
            return this;
        }

        /**
         * The checks run in the order context, listener, bnStr, resultStr, and the first missing
         * value throws a RuntimeException that names it.
         */
        public BookNumberDialog create() {
            if (operateResultDialog.context == null) {
                throw new RuntimeException("context is null");
            }
            if (operateResultDialog.listener == null) {
                throw new RuntimeException("listener is null");
            }
            if (operateResultDialog.bnStr == null) {
                throw new RuntimeException("bnStr is null");
            }
            if (operateResultDialog.resultStr == null) {
                throw new RuntimeException("resultStr is null");
            }

            return operateResultDialog;
        }
    }

    public interface Listener {
        void submit();
    }
}
