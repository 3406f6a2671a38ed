/*
 * Pairs a display name with a picture id; the int argument is boxed into picId.
 */
package com.wt.wutang.main.entity;

public class GridPicEntity {
	public Integer picId;
	public String strName;
	public GridPicEntity(String strName, int picId) {
		super();
		this.strName = strName;
		this.picId = picId;
	}
}
