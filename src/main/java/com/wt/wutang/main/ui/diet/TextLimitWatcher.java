/*
 * Caps an edit field at 100 characters and shows the length as "n/100" in a counter view.
 * beforeTextChanged keeps the sequence it is handed, and afterTextChanged measures that sequence
 * rather than its own argument. Text over the limit is cut back, and anything else updates the
 * counter.
 */
package com.wt.wutang.main.ui.diet;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

class TextLimitWatcher implements TextWatcher {

    private EditText log_record_input;
    private CharSequence previousText = "";
    TextView log_record_input_count;
    /**
     * The cutting limit; the "/100" counter suffix is written out separately and does not read
     * this field.
     */
    private final int maxLength = 100;

    public TextLimitWatcher(TextView log_record_input_count2, EditText log_record_input2) {
        log_record_input_count = log_record_input_count2;
        log_record_input = log_record_input2;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Stores the reference it is given; afterTextChanged checks this sequence, not the
        // Editable passed to it.
        previousText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        try {
            if (previousText.length() > maxLength) {
                // Example: 101 characters are cut to the first 100, and the field content is
                // replaced via setText.
                log_record_input.setText(previousText.toString().substring(0, maxLength));
            } else {
                log_record_input_count.setText(previousText.length() + "/100");
            }
        } catch (Exception e) {
        }

    }

}
