/*
 * Describes one band of a weight scale, with plain accessors for its bounds, label and level.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;

/**
 * One weight range [start, end) with its label and level (1-5).
 */
public class QiNiuWeightStateEntity implements Serializable {
    private float start;
    /**
     * Exclusive bound. For a band with start 18.5 and end 24, the value 23.9 falls in it but 24
     * does not.
     */
    private float end;
    private String label;
    private int level;

    public float getStart() {
        return start;
    }

    public void setStart(float start) {
        this.start = start;
    }

    public float getEnd() {
        return end;
    }

    public void setEnd(float end) {
        this.end = end;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getLevel() {
        return level;
    }

    /**
     * The level is stored as given, with no check against the 1-5 range.
     */
    public void setLevel(int level) {
        this.level = level;
    }
}
