/*
 * Name, address and package title carried together as public strings.
 */
package com.wt.wutang.main.entity.scan;

public class Info {
    public String name;
    public String address;
    public String packageTitle;
}
