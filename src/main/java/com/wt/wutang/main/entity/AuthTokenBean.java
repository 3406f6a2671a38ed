package com.wt.wutang.main.entity;

import java.io.Serializable;

/**
 * The session token sent back in the Authorization header.
 */
public class AuthTokenBean implements Serializable {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
