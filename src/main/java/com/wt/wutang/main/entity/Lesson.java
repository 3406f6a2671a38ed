package com.wt.wutang.main.entity;

/**
 * One lesson entry; time is kept as a raw string.
 */
public class Lesson {
	//课时Id
	public String id;
	//时间
	public String time;
	//标题
	public String title;
}
