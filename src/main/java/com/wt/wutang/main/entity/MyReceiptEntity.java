package com.wt.wutang.main.entity;

/**
 * Receipt record; isComment is a string, not a boolean.
 */
public class MyReceiptEntity {

	//课程主题
	public String title;
	//订单ID
	public String id;
	//课程包ID
	public String packageId;

	public String time;

	public String name;

	//场馆Id
	public String gymId;
	//场馆地址
	public String address;
	//是否可以评论
	public String isComment;
}
