/*
 * Shows a two-button dialog built from the dialog_exit layout, reporting the confirm button as
 * submit and the cancel button as cancel. Unlike a dialog with no OnCancelListener, it also routes
 * back-key and outside-touch cancellation to listener.cancel, so every way of closing except
 * confirm ends in cancel. The Builder needs a context and a listener. show creates the
 * AlertDialog, which dismiss later uses.
 */
package com.wt.wutang.main.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wt.wutang.R;

public class ChoiceDialog {

    Listener listener;
    private Context context;
    AlertDialog dialog;
    private String content;


    public ChoiceDialog show() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_exit, null);
        View btSubmit = view.findViewById(R.id.bn_submit);
        // Dismisses the dialog before calling submit, so the listener runs after the dialog is
        // closed.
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
        // The onCancel parameter shadows the field, so dismiss here acts on the dialog being
        // cancelled. The buttons close the dialog with dismiss, which never reaches this listener,
        // so cancel is reported only once per close.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                listener.cancel();
            }
        });
        dialog.setCancelable(true);//true时可按返回键取消或s;
        dialog.show();

        // Set after show() so the inflated view replaces the layout that AlertDialog installs when
        // first shown.
        dialog.getWindow().setContentView(view);
        return this;
    }


    public ChoiceDialog dismiss() {
        dialog.dismiss();
        return this;
    }

    public static final class Builder {
        private ChoiceDialog dialog = new ChoiceDialog();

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
         * Checks the context and then the listener; content may stay null and then shows as empty
         * text.
         */
        public ChoiceDialog create() {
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
