/*
 * Wraps one AuthTokenBean held in a field whose name starts with a capital A; null until set.
 */
package com.wt.wutang.main.entity;

public class TokenEentity {

    private AuthTokenBean AuthToken;

    public AuthTokenBean getAuthToken() {
        return AuthToken;
    }

    public void setAuthToken(AuthTokenBean AuthToken) {
        this.AuthToken = AuthToken;
    }
}
