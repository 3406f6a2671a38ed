/*
 * Holds an int isReSettingPWD and an AuthTokenBean, each exposed through a getter and a setter.
 */
package com.wt.wutang.main.entity;

public class LoginNew_Entity {

    /**
     * An int, so it reads 0 when never set.
     */
    private int isReSettingPWD;

    private AuthTokenBean AuthToken;

    public int getIsReSettingPWD() {
        return isReSettingPWD;
    }

    public void setIsReSettingPWD(int IsReSettingPWD) {
        this.isReSettingPWD = IsReSettingPWD;
    }

    public AuthTokenBean getAuthToken() {
        return AuthToken;
    }

    public void setAuthToken(AuthTokenBean AuthToken) {
        this.AuthToken = AuthToken;
    }

}
