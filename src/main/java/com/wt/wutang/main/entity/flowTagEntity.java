/*
 * Pairs a tag name with an int value. The only constructor sets both, so there is no no-argument
 * way to create one.
 */
package com.wt.wutang.main.entity;

public class flowTagEntity {
    /**
     * Starts with a capital T, so the constructor and setter can assign it without this.
     */
    private String TagName;
    private int value;

    public flowTagEntity(String tagName, int value) {
        TagName = tagName;
        this.value = value;
    }

    public String getTagName() {
        return TagName;
    }

    public void setTagName(String tagName) {
        TagName = tagName;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
