/*
 * Holds an option code, its text and a package id, all as strings. Every field is a String, so
 * standard serialization covers the whole object. The package id is text here but a long in
 * ReceiptEntity, so moving it between the two needs a conversion.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;

public class UpdateService implements Serializable {
    private String optionCode;
    private String optionText;
    private String packageId;

    public String getOptionCode() {
        return optionCode;
    }

    public void setOptionCode(String optionCode) {
        this.optionCode = optionCode;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getOptionText() {
        return optionText;
    }

    public void setOptionText(String optionText) {
        this.optionText = optionText;
    }
}
