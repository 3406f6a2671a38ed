/*
 * Serializable row data for one payment choice on a checkout screen: a numeric channel code plus
 * the icon address, title and discount text shown for it.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;

/**
 * One payment channel; index 1 is the bank card, 2 alipay, 3 wx, 4 upacp.
 */
public class payPartEntity implements Serializable {
    /**
     * Only the codes 1 to 4 described above are named; the setter accepts any int without checking
     * the range.
     */
    private int index;
    private String iconUrl;
    private String title;
    private String discountDesc;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
    }
}
