package com.wt.wutang.main.http.repository;

import b.b_2;
import b.b.f;
import b.b.t;

import com.wt.wutang.main.entity.TokenEentity;
import com.wt.wutang.main.http.client.ResponseData;

/**
 * Phone and code are sent together as query parameters; the reply carries the token entity.
 */
public interface VerifyCodeApi {
    @f("auth/verifyResetPwdCode")
    b_2<ResponseData<TokenEentity>> getToken(@t("mobile") String phone, @t("code") String code);
}
