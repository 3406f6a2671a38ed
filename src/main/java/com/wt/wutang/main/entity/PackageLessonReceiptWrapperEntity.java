/*
 * Wraps one gym with the package lesson receipt groups under it; being Serializable, the gym and
 * every group in the list must serialize as well.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;
import java.util.List;

public class PackageLessonReceiptWrapperEntity implements Serializable{
	private SFGymEntity gym;
	private List<PackageLessonReceiptEntity> packageLessonReceipts;
	public SFGymEntity getGym() {
		return gym;
	}
	public void setGym(SFGymEntity gym) {
		this.gym = gym;
	}
	public List<PackageLessonReceiptEntity> getPackageLessonReceipts() {
		return packageLessonReceipts;
	}
	public void setPackageLessonReceipts(List<PackageLessonReceiptEntity> packageLessonReceipts) {
		this.packageLessonReceipts = packageLessonReceipts;
	}
	
	
}
