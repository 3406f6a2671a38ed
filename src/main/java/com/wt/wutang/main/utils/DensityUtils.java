/*
 * Converts sp to pixels and inflates layouts through the application instance from
 * GlobalApplication, so callers pass no Context.
 */
package com.wt.wutang.main.utils;

import android.view.LayoutInflater;
import android.view.View;

import com.wt.wutang.main.app.GlobalApplication;

/**
 * Size conversion and inflation against the application's resources.
 */
public class DensityUtils {
    public static int sp2px(float sp) {
        float scale = GlobalApplication.getInstance().getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 14sp at scale 1.5 is 21.0,
        // which gives 21.
        return (int) (sp * scale + 0.5f);
    }

    public static View inflate(int layoutId) {
        // With a null root, the layout's root element gets no LayoutParams from its XML
        // attributes.
        return LayoutInflater.from(GlobalApplication.getInstance()).inflate(layoutId, null);
    }
}
