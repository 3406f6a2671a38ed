/*
 * Same fields as PackageLessonReceiptEntity plus the gym, so one object carries the package
 * lesson, its booked and finished receipts, and its gym; every referenced object must be
 * serializable for the whole to serialize.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;
import java.util.List;

public class PackageReceiptEntity implements IGymEntity, Serializable{
	private PackageLessonEntity packageLesson;
	private List<SFReceiptEntity> bookedReceipts;
	private List<SFReceiptEntity> finishedReceipts;
	private SFGymEntity gym;
	
	public PackageLessonEntity getPackageLesson() {
		return packageLesson;
	}

	public void setPackageLesson(PackageLessonEntity packageLesson) {
		this.packageLesson = packageLesson;
	}

	public List<SFReceiptEntity> getBookedReceipts() {
		return bookedReceipts;
	}
	
	public void setBookedReceipts(List<SFReceiptEntity> bookedReceipts) {
		this.bookedReceipts = bookedReceipts;
	}
	
	public List<SFReceiptEntity> getFinishedReceipts() {
		return finishedReceipts;
	}
	
	public void setFinishedReceipts(List<SFReceiptEntity> finishedReceipts) {
		this.finishedReceipts = finishedReceipts;
	}

	public SFGymEntity getGym() {
		return gym;
	}

	public void setGym(SFGymEntity gym) {
		this.gym = gym;
	}

	/**
	 * Returns false just as PackageLessonReceiptEntity does, so carrying a gym does not make it a
	 * gym type entry.
	 */
	@Override
	public boolean isGymType() {
		return false;
	}
}
