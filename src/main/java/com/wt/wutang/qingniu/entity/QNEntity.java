/*
 * Plain holder pairing a measurement name with its float value.
 */
package com.wt.wutang.qingniu.entity;

/**
 * Description:青牛的分类数据
 */

public class QNEntity {
    public String name;
    public float value;
}
