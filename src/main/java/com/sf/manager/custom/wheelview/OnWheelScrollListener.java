/*
 * Callback pair marking when a wheel's scrolling starts and ends.
 */
package com.sf.manager.custom.wheelview;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);
    void onScrollingFinished(WheelView wheel);
}
