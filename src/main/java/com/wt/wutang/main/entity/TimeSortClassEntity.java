/*
 * Orders strings by their first four characters descending. When those prefixes are equal, it
 * orders by the whole string descending, so "bbbb" sorts before "aaaa".
 */
package com.wt.wutang.main.entity;

import java.util.Comparator;

public class TimeSortClassEntity implements Comparator {
	@Override
	public int compare(Object lhs, Object rhs) {
		 String s1 = (String) lhs;
	        String s2 = (String) rhs;
	        int ret = 0;
	        // If either value is null the pair counts as equal (0). A non-String argument fails
	        // the cast, and a string shorter than four characters makes substring throw.
	        if (s1 != null && s2 != null) {
	        	String str1 = s1.substring(0, 4);
	    		String str2 = s2.substring(0, 4);
	    		
	            ret = str1.compareTo(str2);
	            if (ret == 0) {
	            	ret = s2.compareTo(s1);
	            } else {
	            	if(ret > 0){
	            		ret = -1;
	            	}else{
	            		ret = 1;
	            	}
	            }
	        }
	        return ret;
	}

}
