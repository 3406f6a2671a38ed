package com.wt.wutang.main.entity;

import java.util.Comparator;

/**
 * Orders DetailAccountEntity items by bill time; items are cast, so other types throw
 * ClassCastException.
 */
public class AccountSortClassEntity implements Comparator {
	private int flag = 0;
	@Override
	public int compare(Object o1, Object o2) {
		DetailAccountEntity o =(DetailAccountEntity)o1;
		DetailAccountEntity o3 =(DetailAccountEntity)o2;

		// If either bill time is null the pair compares as equal.
		if(o.getBillTime()!=null && o3.getBillTime()!=null){
			if (o.getBillTime()
					.substring(0,4)
					.compareTo(o.getBillTime().substring(0,4)) == 0) {
				// Descending: the later bill time sorts first.
				flag = o3.getBillTime().compareTo(o.getBillTime());
			} else if (o.getBillTime()
					.substring(0,4)
					.compareTo(o.getBillTime().substring(0,4)) > 0) {
				flag = 1;
			} else {
				flag = -1;
			}
		}else {
                flag = 0;
        }

		return flag;
	}
}
