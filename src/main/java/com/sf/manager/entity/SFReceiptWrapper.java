/*
 * Serializable pairing of one SfGym with a list of SFReceipt. Both fields are package-visible, and
 * the list is stored and returned by reference, not copied.
 */
package com.sf.manager.entity;

import java.io.Serializable;
import java.util.List;

public class SFReceiptWrapper implements Serializable {
	private static final long serialVersionUID = 1L;

	SfGym gym;
	List<SFReceipt> receipts;

	public List<SFReceipt> getReceipts() {
		return receipts;
	}

	public void setReceipts(List<SFReceipt> receipts) {
		this.receipts = receipts;
	}

	public SfGym getGym() {
		return gym;
	}

	public void setGym(SfGym gym) {
		this.gym = gym;
	}

}
