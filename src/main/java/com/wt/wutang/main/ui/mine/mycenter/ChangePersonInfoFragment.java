/*
 * Shows a title-less dialog with one text field and hands the entered text to a SubmitListener
 * when submit is pressed. Callers set the content, title, hint text and listener through Builder
 * before showing it. The three strings are written to the saved state and read back in
 * onCreateDialog, so a recreated dialog shows the same text; fillViews then copies them into the
 * views.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.wt.wutang.R;

public class ChangePersonInfoFragment extends DialogFragment implements View.OnClickListener {

    private Button submitButton;
    private EditText contentEdit;
    private ImageView closeView;
    private TextView titleView, addView;

    private ChangePersonInfoFragment self = this;

    private String content, title, addText;
    /** Not kept in the saved state: a host that finds this dialog recreated sets it again. */
    SubmitListener submitListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only a restore carries a bundle; a fresh dialog keeps the values the Builder wrote.
        if (savedInstanceState != null) {
            content = savedInstanceState.getString("content");
            title = savedInstanceState.getString("title");
            addText = savedInstanceState.getString("addText");
        }
        Dialog dialog = new Dialog(getActivity());

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View dialogRoot = inflater.inflate(R.layout.fragment_change_person_info, null, false);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogRoot);
        // The transparent window background leaves no default frame behind the inflated layout.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        initViews(dialogRoot);
        fillViews();

        return dialog;
    }

    private void initViews(View view) {
        submitButton = (Button) view.findViewById(R.id.bn_submit);
        contentEdit = (EditText) view.findViewById(R.id.et_content);
        closeView = (ImageView) view.findViewById(R.id.iv_close);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        addView = (TextView) view.findViewById(R.id.tv_add);

        closeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    private void fillViews() {
        // The title and hint are applied only when content is non-null, and the cursor is placed
        // after the last character. ProfileActivity passes an empty string instead of null, so its
        // title and hint still appear.
        if (content != null) {
            contentEdit.setText(content);
            contentEdit.setSelection(content.length());
            if (title != null) {
                titleView.setText(title);
                addView.setText(addText);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("content", content);
        outState.putString("title", title);
        outState.putString("addText", addText);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bn_submit:
                dismiss();
                // This local shadows the content field, which keeps the text the dialog opened
                // with.
                String content = contentEdit.getText().toString();
                // Without a listener, the entered text is dropped once the dialog closes.
                if (submitListener != null) {
                    submitListener.submit(content);
                }
                break;
            case R.id.iv_close:
                self.dismiss();
                break;
            default:
                break;
        }
    }

    public interface SubmitListener {
        void submit(String content);
    }

    /**
     * Each Builder wraps one fragment instance. Its setters write that fragment's fields directly,
     * and create returns the same instance.
     */
    public static class Builder {
        private ChangePersonInfoFragment fragment = new ChangePersonInfoFragment();

        public Builder setContent(String s) {
            fragment.content = s;
            return this;
        }

        public Builder setTitle(String s) {
            fragment.title = s;
            return this;
        }

        public Builder setAdd(String s) {
            fragment.addText = s;
            return this;
        }

        public Builder setSubmitListener(SubmitListener l) {
            fragment.submitListener = l;
            return this;
        }

        public ChangePersonInfoFragment create() {
            return fragment;
        }
    }
}
