/*
 * Fills the address form: province, city and district are chosen in a popup of wheels fed from an
 * asset, then the form is saved. The wheels are moved by synthetic touches, and next taps the row
 * below a wheel's centre row to advance it one entry. The popup and the values kept after saving
 * are read from the activity's private fields by reflection.
 */
package com.wt.wutang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.sf.manager.custom.wheelview.WheelView;
import com.wt.wutang.R;
import com.wt.wutang.main.ui.mine.order.AddressActivity;
import com.wt.wutang.support.AppTestCase;
import com.wt.wutang.support.Ui;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** The delivery address form (AddressActivity, which nothing in the app opens): province wheels from the asset, save. */
public class AddressTest extends AppTestCase {

    private static void tap(View view, float y) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at x 10, 50 ms apart, make a tap that the touch listeners react to.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** Taps the row just below the wheel's middle one. */
    private static void next(WheelView wheel) {
        // Row height is the wheel height divided by its visible children, at least 1. For example,
        // 300 px with 5 children gives rows of 60, and the tap lands at 60 × 3 + 30 = 210, the
        // centre of the row after the middle one.
        float row = Math.max(1, wheel.getHeight() / wheel.getChildCount());
        tap(wheel, row * (wheel.getChildCount() / 2 + 1) + row / 2);
    }

    private static String text(AddressActivity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    @Test
    public void wheelsPickProvinceCityAndDistrictAndTheFormIsKept() {
        AddressActivity form = Ui.start(AddressActivity.class);
        // the form's touch listener toggles the popup as the finger comes up
        tap(form.findViewById(R.id.et_province), 5);
        PopupWindow popup = ReflectionHelpers.getField(form, "popupWindow");
        assertTrue(popup.isShowing());
        View wheels = popup.getContentView();
        // Only the province and district wheels are advanced, and the city wheel is left where it
        // is, giving "上海市,上海市,徐汇区".
        next((WheelView) wheels.findViewById(R.id.id_province));
        next((WheelView) wheels.findViewById(R.id.id_district));
        wheels.findViewById(R.id.btnSubmit).performClick();
        assertFalse(popup.isShowing());
        assertEquals("上海市,上海市,徐汇区", text(form, R.id.et_province));

        ((EditText) form.findViewById(R.id.et_name)).setText("吴小糖");
        ((EditText) form.findViewById(R.id.et_address)).setText("徐汇区漕溪北路88号");
        ((EditText) form.findViewById(R.id.et_number)).setText("13800000000");
        form.findViewById(R.id.tv_commit).performClick();
        // After the commit, provinceText holds the name field, and cityText holds the region line
        // as it was filled in.
        assertEquals("吴小糖", ReflectionHelpers.getField(form, "provinceText"));
        assertEquals(text(form, R.id.et_province), ReflectionHelpers.getField(form, "cityText"));
        form.findViewById(R.id.img_back).performClick();
        assertTrue(form.isFinishing());
    }
}
