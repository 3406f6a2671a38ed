/*
 * Keeps the clear icon in the right compound-drawable slot in step with focus and text length. It
 * reacts to text changes, focus changes and taps that land on the icon.
 */
package com.wt.wutang.main.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.wt.wutang.R;

/**
 * EditText showing a clear icon at its right end while it has focus and text; a tap on the icon
 * empties the field.
 */
public class EditTextWithDel extends EditText {

    private Drawable delIcon;

    public EditTextWithDel(Context context) {
        super(context);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        delIcon = getResources().getDrawable(R.drawable.edit_delete);
        // Bounds are needed because setCompoundDrawables draws with the bounds already set.
        // Without them the icon would have zero size.
        delIcon.setBounds(0, 0, delIcon.getIntrinsicWidth(), delIcon.getIntrinsicHeight());
        addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateIcon();
            }
        });
        // Sets the starting state: a view built with preset text and no focus shows no icon.
        updateIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // The icon appears on focus and hides when focus leaves, even if the text has not changed.
        updateIcon();
    }

    private void updateIcon() {
        // Left, top and bottom drawables are passed back unchanged. Only the right slot is
        // replaced.
        Drawable[] d = getCompoundDrawables();
        boolean show = delIcon != null && isFocused() && length() > 0;
        setCompoundDrawables(d[0], d[1], show ? delIcon : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only on ACTION_UP when the right slot holds the icon. The tap must fall right of
        // width minus right padding minus icon width: width 300, padding 10 and icon 40 need x >
        // 250.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - delIcon.getIntrinsicWidth()) {
            // Emptying the text fires afterTextChanged, which hides the icon again.
            setText("");
            return true;
        }
        // Other touches, including the ACTION_DOWN of a tap on the icon, go to EditText as usual.
        return super.onTouchEvent(event);
    }
}
