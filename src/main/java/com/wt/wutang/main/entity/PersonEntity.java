/*
 * Holds the member's profile as mutable fields with paired getters and setters. Every field is
 * text except isReSettingPWD, and nothing is parsed or checked here.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;

/**
 * The member's profile, read from and posted to me/profile; birthday is text (yyyy/MM/dd).
 */
public class PersonEntity implements Serializable {
    private String name;
    private String avatar;
    private String birthday;
    /**
     * Gender is free text; no set of allowed values is enforced here.
     */
    private String gender;
    private String height;
    /**
     * An int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int isReSettingPWD;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * The format is not checked, so any string is stored as given.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public int getIsReSettingPWD() {
        return isReSettingPWD;
    }

    public void setIsReSettingPWD(int isReSettingPWD) {
        this.isReSettingPWD = isReSettingPWD;
    }
}
