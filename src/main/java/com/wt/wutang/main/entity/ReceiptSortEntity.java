/*
 * Sorts receipts by their lesson's begin time string, ascending; getLesson() must not return null
 * for either argument.
 */
package com.wt.wutang.main.entity;

import java.util.Comparator;

public class ReceiptSortEntity implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
       SFReceiptEntity first =(SFReceiptEntity)o1;
       SFReceiptEntity second =(SFReceiptEntity)o2;
       int result;

        if(first.getLesson().getBeginTime()!=null && second.getLesson().getBeginTime()!=null){
                result = first.getLesson().getBeginTime().compareTo(second.getLesson().getBeginTime());
        } else {
                // When a time is null: first null and second set gives 0 - 1 = -1, so null times
                // come first; both null gives 0.
                result = (first.getLesson().getBeginTime() == null ? 0 : 1) - (second.getLesson().getBeginTime() == null ? 0 : 1);
        }

       return result;
	}
}
