/*
 * Wraps one PersonEntity in the field profile; null until set, and the setter keeps the given
 * object itself.
 */
package com.wt.wutang.main.entity;

public class profileEntity {

    private PersonEntity profile;

    public PersonEntity getProfile() {
        return profile;
    }

    public void setProfile(PersonEntity profile) {
        this.profile = profile;
    }


}
