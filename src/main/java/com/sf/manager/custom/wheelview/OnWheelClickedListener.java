/*
 * Callback receiving a wheel and the index of a clicked item.
 */
package com.sf.manager.custom.wheelview;

public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
