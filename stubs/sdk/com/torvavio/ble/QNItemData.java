// Stand-in for the QN scale SDK: one named measured value.
package com.torvavio.ble;

public class QNItemData {
    public final String name;
    public final float value;

    QNItemData(String name, float value) {
        this.name = name;
        this.value = value;
    }
}
