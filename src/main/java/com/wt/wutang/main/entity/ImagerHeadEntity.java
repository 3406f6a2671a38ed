/*
 * Holds one head image URL, given at construction and replaceable through setHeadUrl.
 */
package com.wt.wutang.main.entity;

public class ImagerHeadEntity {
	private String HeadUrl;

	public ImagerHeadEntity(String headUrl) {
		super();
		HeadUrl = headUrl;
	}

	public String getHeadUrl() {
		return HeadUrl;
	}

	public void setHeadUrl(String headUrl) {
		HeadUrl = headUrl;
	}
}
