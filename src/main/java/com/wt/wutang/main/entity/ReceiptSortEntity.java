package com.wt.wutang.main.entity;

import java.util.Comparator;

/**
 * Sorts receipts by lesson begin time, ascending, using string comparison.
 */
public class ReceiptSortEntity implements Comparator {
    private int flag = 0;
	@Override
	public int compare(Object o1, Object o2) {
       SFReceiptEntity o =(SFReceiptEntity)o1;
       SFReceiptEntity o3 =(SFReceiptEntity)o2;

        // getLesson() must not be null, or this throws NullPointerException.
        if(o.getLesson().getBeginTime()!=null && o3.getLesson().getBeginTime()!=null){
                flag = o.getLesson().getBeginTime().compareTo(o3.getLesson().getBeginTime());
        } else {
                flag = (o.getLesson().getBeginTime() == null ? 0 : 1) - (o3.getLesson().getBeginTime() == null ? 0 : 1);
        }

       return flag;
	}
}
