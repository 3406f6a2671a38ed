/*
 * Groups a package lesson with its booked and finished receipt lists; being Serializable, the
 * package lesson and every receipt in both lists must serialize too, or writing it throws
 * NotSerializableException.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;
import java.util.List;

public class PackageLessonReceiptEntity implements IGymEntity, Serializable{
	private PackageLessonEntity packageLesson;
	private List<SFReceiptEntity> bookedReceipts;
	private List<SFReceiptEntity> finishedReceipts;
		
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

	/**
	 * Answers false, so this entry is not taken as a gym type entry.
	 */
	@Override
	public boolean isGymType() {
		return false;
	}
}
