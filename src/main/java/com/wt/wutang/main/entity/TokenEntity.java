package com.wt.wutang.main.entity;

import java.io.Serializable;

/**
 * Upload token for the image store and the domain that uploaded files are served from.
 */
public class TokenEntity implements Serializable {
    private String token;
    private String domain;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
