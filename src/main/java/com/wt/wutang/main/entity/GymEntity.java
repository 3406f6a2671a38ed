package com.wt.wutang.main.entity;

/**
 * Short venue summary with id, logo, name and address.
 */
public class GymEntity {
	//场馆ID
	public String id;
	//场馆logo
	public String logo;
	//场馆名称
	public String name;
	//场馆地址
	public String address;
}
