/*
 * Toggles the address picker popup from a touch: when the finger lifts, it hides the soft
 * keyboard, then closes the popup if it is shown or opens it at the bottom of the main layout.
 */
package com.wt.wutang.main.ui.mine.order;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.wt.wutang.R;

class AddressPopupTouchListener implements View.OnTouchListener {
    final AddressActivity activity;

    AddressPopupTouchListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event returns true, ACTION_DOWN included, so the view keeps getting the gesture
        // until ACTION_UP arrives.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.addressEdit.getWindowToken(), 0);
        if (activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        } else {
            View parent = activity.findViewById(R.id.ll_main);
            activity.popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
        return true;
    }
}
