/*
 * Shows a dialog with year, month and day NumberPicker wheels that start from the stored time, and
 * on confirm turns the wheels into a date at the start of the chosen day. The setters only store
 * settings; each show builds new wheels and a new dialog from them. Confirming also writes the
 * picked date back into time, so the next show opens on it, then hands it to the listener.
 */
package com.wt.wutang.main.widget.iospic;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date picker dialog with year, month and day wheels; 确定 reports the chosen date to the
 * OnTimeSelectListener.
 */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    private final Context context;
    private final Type type;
    private int startYear = 1900;
    private int endYear = 2100;
    private final Calendar time = Calendar.getInstance();
    private boolean cyclic = true;
    private boolean cancelable = true;
    private OnTimeSelectListener timeSelectListener;
    private AlertDialog dialog;

    public TimePickerView(Context context, Type type) {
        this.context = context;
        this.type = type;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setTime(Date date) {
        // A null date means the current moment.
        time.setTime(date == null ? new Date() : date);
    }

    /** Takes a date written as yyyy/MM/dd (or yyyy-MM-dd); other text leaves the time unchanged. */
    public void setTime(String date) {
        if (date == null) {
            return;
        }
        try {
            // The pattern is chosen by whether the text holds a hyphen, so 2020-05-01 and
            // 2020/05/01 both parse; a ParseException is only logged.
            time.setTime(new SimpleDateFormat(date.contains("-") ? "yyyy-MM-dd" : "yyyy/MM/dd").parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    public void show() {
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker year = wheel(wheels, startYear, endYear,
                Math.min(Math.max(time.get(Calendar.YEAR), startYear), endYear));
        // Calendar months count from 0 while the wheel shows 1 to 12.
        final NumberPicker month = wheel(wheels, 1, 12, time.get(Calendar.MONTH) + 1);
        // The day wheel always runs to 31 whatever the month; the confirm handler trims the value.
        final NumberPicker day = wheel(wheels, 1, 31, time.get(Calendar.DAY_OF_MONTH));
        dialog = new AlertDialog.Builder(context)
                .setView(wheels)
                .setCancelable(cancelable)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Calendar picked = Calendar.getInstance();
                        // Clearing leaves the hour, minute, second and millisecond fields at zero,
                        // so the result is midnight of the picked day.
                        picked.clear();
                        // Day 1 first, so the month is settled before getActualMaximum is asked;
                        // setting 31 straight into February would roll over into March.
                        picked.set(year.getValue(), month.getValue() - 1, 1);
                        // A day past the month's end is cut to its last day: 31 picked with
                        // February 2023 gives 28 February.
                        picked.set(Calendar.DAY_OF_MONTH,
                                Math.min(day.getValue(), picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
                        time.setTime(picked.getTime());
                        if (timeSelectListener != null) {
                            timeSelectListener.onTimeSelect(picked.getTime());
                        }
                    }
                })
                .create();
        dialog.show();
    }

    private NumberPicker wheel(LinearLayout parent, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        // Wrapping is taken from cyclic when show builds the wheel.
        picker.setWrapSelectorWheel(cyclic);
        parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
