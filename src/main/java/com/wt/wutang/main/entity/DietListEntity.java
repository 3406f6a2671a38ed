/*
 * Wraps a list of NewDietEntity; toString prints it through ArrayList.toString.
 */
package com.wt.wutang.main.entity;

import java.util.ArrayList;

public class DietListEntity {
	   private ArrayList<NewDietEntity> dietList;

	public ArrayList<NewDietEntity> getDietList() {
		return dietList;
	}

	public void setDietList(ArrayList<NewDietEntity> dietList) {
		this.dietList = dietList;
	}

	@Override
	public String toString() {
		// Prints dietList=null when the list was never set.
		return "DietListEntity{" +
				"dietList=" + dietList +
				'}';
	}
}
