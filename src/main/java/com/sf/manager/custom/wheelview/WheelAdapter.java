/*
 * Supplies a wheel with its item count, text per index, and maximum length.
 */
package com.sf.manager.custom.wheelview;

public interface WheelAdapter {
    public int getItemsCount();
    public String getItem(int index);
    public int getMaximumLength();
}
