/*
 * One lesson entry with its time, id and title as public strings.
 */
package com.wt.wutang.main.entity.scan;

public class Lesson {

    public String time;
    public String id;
    public String title;
}
