/*
 * Shows a dialog with one or two NumberPicker wheels built from the lists passed to setPicker,
 * starting at the positions from setSelectOptions. The setters only store values, and each show
 * builds new wheels and a new dialog from them. With linkage on, turning the first wheel refills
 * the second from the matching inner list and resets it to its first entry. Confirming writes the
 * wheel positions back into select1 and select2, so the next show starts there, and passes them to
 * the listener.
 */
package com.wt.wutang.main.widget.iospic;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Option picker dialog with one or two wheels; 确定 reports the chosen positions to the
 * OnOptionsSelectListener. The second wheel lists options2.get(option1) when linked, otherwise
 * options2.get(0) for every first option.
 */
public class OptionsPickerView<T> {

    private final Context context;
    private ArrayList<T> options1;
    private ArrayList<ArrayList<T>> options2;
    private boolean linkage;
    private String title;
    private boolean cyclic = true;
    private int select1;
    private int select2;
    private OnOptionsSelectListener optionsSelectListener;
    private AlertDialog dialog;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setPicker(ArrayList<T> options1) {
        // With no second lists, show builds only the first wheel.
        setPicker(options1, null, false);
    }

    /**
     * With linkage, options2 needs an inner list for every index of options1, because
     * secondOptions looks it up by the first wheel's position.
     */
    public void setPicker(ArrayList<T> options1, ArrayList<ArrayList<T>> options2, boolean linkage) {
        this.options1 = options1;
        this.options2 = options2;
        this.linkage = linkage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setSelectOptions(int option1) {
        select1 = option1;
    }

    public void setSelectOptions(int option1, int option2) {
        select1 = option1;
        select2 = option2;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    public void show() {
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker first = wheel(wheels, options1, select1);
        // The second wheel starts on the list for the first wheel's current value, which fill may
        // already have clamped from select1.
        final NumberPicker second = options2 == null || options2.isEmpty() ? null
                : wheel(wheels, secondOptions(first.getValue()), select2);
        if (second != null && linkage) {
            first.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fill(second, secondOptions(newVal), 0);
                }
            });
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        select1 = first.getValue();
                        // 0 stands in for the second position when there is no second wheel; the
                        // third value passed on is always 0.
                        select2 = second == null ? 0 : second.getValue();
                        if (optionsSelectListener != null) {
                            optionsSelectListener.onOptionsSelect(select1, select2, 0);
                        }
                    }
                })
                .create();
        dialog.show();
    }

    private List<T> secondOptions(int option1) {
        // Without linkage every first option shares the list at options2.get(0).
        return options2.get(linkage ? option1 : 0);
    }

    private NumberPicker wheel(LinearLayout parent, List<T> items, int selected) {
        NumberPicker picker = new NumberPicker(context);
        fill(picker, items, selected);
        parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void fill(NumberPicker picker, List<T> items, int selected) {
        int count = items == null ? 0 : items.size();
        // At least one label, so a null or empty list still gives a wheel with a single blank
        // entry rather than a range whose maximum is below its minimum.
        String[] labels = new String[Math.max(count, 1)];
        labels[0] = "";
        for (int i = 0; i < count; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        // Clearing the labels before changing the range keeps the previous array from being used
        // with a range it does not cover, for example when a 3-item wheel is refilled with 8
        // items.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        // Clamps the start position into the list: with 3 labels, 5 becomes 2 and -1 becomes 0.
        picker.setValue(Math.min(Math.max(selected, 0), labels.length - 1));
        // Wrapping is read from cyclic when the wheel is filled, so setCyclic only takes effect if
        // called before show.
        picker.setWrapSelectorWheel(cyclic);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
