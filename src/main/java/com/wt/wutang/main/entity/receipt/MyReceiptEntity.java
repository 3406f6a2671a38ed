/*
 * Flat receipt summary in which every value, including ids and isComment, is a string.
 */
package com.wt.wutang.main.entity.receipt;

public class MyReceiptEntity {
    public String id;
    public String gymId;
    public String packageId;
    public String isComment;
    public String name;
    public String address;
    public String title;
    public String time;
}
