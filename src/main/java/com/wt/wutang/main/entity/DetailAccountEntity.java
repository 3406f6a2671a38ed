/*
 * Holds one account bill: a type code, a time string, amounts paid in coupons and in beans, and a
 * text description, all reached through plain accessors.
 */
package com.wt.wutang.main.entity;

/**
 * 账户账单实体
 */
public class DetailAccountEntity {
	
	/**
	 * Bill type codes 1 to 4 for billType; nothing here checks that billType holds one of them.
	 */
	public static final int STATUS_CHARGEORDER = 1;
	public static final int STATUS_NOMALCOURSEORDER = 2;
	public static final int STATUS_PACKAGEORDER = 3;	
	public static final int STATUS_EXCHANGECODEORDER = 4;

    private int billType;
    /**
     * AccountSortClassEntity reads the first four characters and compares whole strings, so the
     * format must sort lexically in time order and be at least four characters long.
     */
    private String billTime;
    private double paidInCoupon;
    private double paidInBean;
    private String billContent;//账单内容
    public int getBillType() {
        return billType;
    }
    public void setBillType(int billType) {
        this.billType = billType;
    }
    public String getBillTime() {
        return billTime;
    }
    public void setBillTime(String billTime) {
        this.billTime = billTime;
    }
    public double getPaidInCoupon() {
        return paidInCoupon;
    }
    public void setPaidInCoupon(double paidInCoupon) {
        this.paidInCoupon = paidInCoupon;
    }
    public double getPaidInBean() {
        return paidInBean;
    }
    public void setPaidInBean(double paidInBean) {
        this.paidInBean = paidInBean;
    }
    public String getBillContent() {
        return billContent;
    }
    public void setBillContent(String billContent) {
        this.billContent = billContent;
    }
    
    
}
