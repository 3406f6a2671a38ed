/*
 * A receipt list heading that carries gym id, name, logo and mobile; isTypeTitle answers true.
 */
package com.wt.wutang.main.entity;

/**
 * 预约列表 类型
 * 
 */
public class ReceiptTypeEntity implements IReceiptEntity {

	public int gymId;
	public String gymName;
	public String gymLogo;
	public String gymMobile;

	@Override
	public boolean isTypeTitle() {
		return true;
	}

}
