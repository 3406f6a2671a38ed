/*
 * Public-field holder for payment request parameters, each kept as a String, including Amount and
 * Date.
 */
package com.wt.wutang.main.entity;

public class CMBPay {
    public String MerchantCode;
    public String BranchID;
    public String CoNo;
    public String BillNo;
    public String Amount;
    public String Date;
    public String MerchantURL;
    public String MerchantRetURL;
    public String MerchantPara;
    public String MerchantRetPara;
    public String ExpireTimeSpan;
}
