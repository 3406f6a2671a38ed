package com.wt.wutang.main.entity;

/**
 * Venue record; lat and lng are strings and must be parsed before use as coordinates.
 */
public class Gym {

	public String id;
	//地址
	public String address;
	//场馆名称
	public String name;
	//介绍图片url
	public String urls;
	public String rate;
	//人数
	public String count;
	public String signCount;
	//场馆logo
	public String logo;
	//场馆纬度
	public String lat;
	//场馆经度
	public String lng;
	//场馆类型
	public String classType;
}
