/*
 * Holds one cancellation reason and whether the user has selected it.
 */
package com.wt.wutang.main.entity;

/**
 * 取消预约相关原因entity
 * 
 */

public class CancelReasonEntity {

	public boolean isSelect;
	public String reason;
}
