/*
 * One bill line, with its type, content and time kept as public strings.
 */
package com.wt.wutang.main.entity.me;

public class BillEntity {
    public String type;
    public String content;
    public String time;
}
