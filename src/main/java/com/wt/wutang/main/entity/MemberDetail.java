package com.wt.wutang.main.entity;

import java.io.Serializable;

/**
 * The member's body-test answers, read from and posted to the diagnose path. myrole and mysport
 * hold the index of the chosen tag, -1 when none is chosen.
 */
public class MemberDetail implements Serializable {
    public String receiptId;
    public String name;
    public String avatar;
    public String birthday;
    public String height;
    public String weight;
    public String cycle;
    public String physiology;
    public int[] allergy;
    public int[] disease;
    public Integer currentstature;
    public int[] mytag;
    private int myrole = -1;
    private int mysport = -1;

    public int[] getMytag() {
        return mytag;
    }

    public void setMytag(int[] mytag) {
        this.mytag = mytag;
    }

    public int getMyrole() {
        return myrole;
    }

    public void setMyrole(int myrole) {
        this.myrole = myrole;
    }

    public int getMysport() {
        return mysport;
    }

    public void setMysport(int mysport) {
        this.mysport = mysport;
    }
}
