/*
 * Holds one receipt: beans and price as nullable Integers, an address, begin and end times as
 * text, a title, a long package id, a day count, and a list of pay parts. It implements
 * Serializable. Writing it out also needs every element in payPartList to be serializable;
 * ArrayList itself is. No serialVersionUID is declared, so the JVM derives one and any field
 * change breaks loading of older serialized data.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ReceiptEntity implements Serializable {
    /**
     * An Integer like priceint, so an unset value is null. Assigning it to an int unboxes it and
     * throws NullPointerException.
     */
    private Integer beans;
    private Integer priceint;
    private String address;
    /**
     * Begin and end times are plain strings; no format or order is checked.
     */
    private String endtime;
    private String begintime;
    private String title;
    /**
     * A primitive long, so it reads 0 until set. UpdateService keeps its package id as a String,
     * so passing between the two needs a conversion.
     */
    private long packageID;
    private int days;

    /**
     * Null until set, and the setter stores the given list itself.
     */
    private ArrayList<payPartEntity> payPartList;

    public ArrayList<payPartEntity> getPayPartList() {
        return payPartList;
    }

    public void setPayPartList(ArrayList<payPartEntity> payPartList) {
        this.payPartList = payPartList;
    }

    public Integer getBeans() {
        return beans;
    }

    public void setBeans(Integer beans) {
        this.beans = beans;
    }

    public Integer getPriceint() {
        return priceint;
    }

    public void setPriceint(Integer priceint) {
        this.priceint = priceint;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getPackageID() {
        return packageID;
    }

    public void setPackageID(long packageID) {
        this.packageID = packageID;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }
}
