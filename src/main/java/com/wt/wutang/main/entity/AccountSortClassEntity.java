/*
 * Orders DetailAccountEntity objects by bill time; both arguments must be that type or the casts
 * throw ClassCastException.
 */
package com.wt.wutang.main.entity;

import java.util.Comparator;

public class AccountSortClassEntity implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
		int result = 0;
		DetailAccountEntity first =(DetailAccountEntity)o1;
		DetailAccountEntity second =(DetailAccountEntity)o2;

		// If either bill time is null the pair counts as equal; otherwise each needs at least four
		// characters for substring(0,4), and the result is second's time compared with first's, so
		// later strings sort first.
		if(first.getBillTime()!=null && second.getBillTime()!=null){
			if (first.getBillTime()
					.substring(0,4)
					.compareTo(first.getBillTime().substring(0,4)) == 0) {
				result = second.getBillTime().compareTo(first.getBillTime());
			} else if (first.getBillTime()
					.substring(0,4)
					.compareTo(first.getBillTime().substring(0,4)) > 0) {
				result = 1;
			} else {
				result = -1;
			}
		}else {
                result = 0;
        }

		return result;
	}
}
