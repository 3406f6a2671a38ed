/*
 * Pairs a list of receipts with one gym in a single serializable object. Both fields are
 * package-private, so code in this package can also read them without the accessors.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Remarks:receiptWrapper for gym
 */
public class SFReceiptWrapperEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	List<SFReceiptEntity> receipts;
	SFGymEntity gym;

	public List<SFReceiptEntity> getReceipts() {
		return receipts;
	}

	public void setReceipts(List<SFReceiptEntity> receipts) {
		this.receipts = receipts;
	}

	public SFGymEntity getGym() {
		return gym;
	}

	public void setGym(SFGymEntity gym) {
		this.gym = gym;
	}
}
