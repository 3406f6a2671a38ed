/*
 * Plain data holder for a package, with every field stored as a public string, classType included.
 */
package com.wt.wutang.main.entity.favor;

public class PackageEntity {
    public String id;
    public String name;
    public String title;
    public String logo;
    public String classType;
}
