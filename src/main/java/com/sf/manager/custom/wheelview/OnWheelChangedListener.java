/*
 * Callback receiving a wheel with its old and new values.
 */
package com.sf.manager.custom.wheelview;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
