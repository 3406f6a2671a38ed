/*
 * Lets entries tell whether they are a gym type entry.
 */
package com.wt.wutang.main.entity;

public interface IGymEntity {

	/**
	 * 判断是否是场馆类型
	 */
	public boolean isGymType();
}
