/*
 * Pairs a gym with the list of receipts made at it; the list is null until set, and the getter
 * returns the stored list itself.
 */
package com.wt.wutang.main.entity;

import java.util.List;

public class GymReceiptEntity {

	private SFGymEntity gym;
	private List<SFReceiptEntity> receiptList;

	public SFGymEntity getGym() {
		return gym;
	}

	public void setGym(SFGymEntity gym) {
		this.gym = gym;
	}

	public List<SFReceiptEntity> getReceiptList() {
		return receiptList;
	}

	public void setReceiptList(List<SFReceiptEntity> receiptList) {
		this.receiptList = receiptList;
	}

}
