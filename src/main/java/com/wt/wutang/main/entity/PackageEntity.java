/*
 * Five public String fields, read and written directly without accessors; each starts as null.
 */
package com.wt.wutang.main.entity;

public class PackageEntity {
    public String id;
    public String classType;
    public String name;
    public String title;
    public String logo;
}
