/*
 * One row of a sign list with an item name, its text and an int sign flag; PlanList keeps these in
 * signItemList.
 */
package com.wt.wutang.main.entity;

public class PlanEntity {
    private String itemName;
    private String signText;

    /**
     * An int, so it reads 0 until set.
     */
    private int isSign;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getSignText() {
        return signText;
    }

    public void setSignText(String signText) {
        this.signText = signText;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }
}
