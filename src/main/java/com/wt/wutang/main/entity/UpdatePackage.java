/*
 * Seven public String fields, priceInt included, read and written directly.
 */
package com.wt.wutang.main.entity;

public class UpdatePackage {
    public String id;
    public String title;
    public String address;
    public String priceInt;
    public String time;
    public String gymId;
    public String gymName;
}
