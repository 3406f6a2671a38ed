/*
 * Public-field record of a name, an address and a package title.
 */
package com.wt.wutang.main.entity;

public class Info {

	public String name;
	public String address;
	//课程包主题
	public String packageTitle;
}
