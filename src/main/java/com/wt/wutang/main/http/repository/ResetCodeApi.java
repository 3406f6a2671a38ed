package com.wt.wutang.main.http.repository;

import b.b_2;
import b.b.f;
import b.b.t;

import com.wt.wutang.main.http.client.ResponseData;

/**
 * The phone number goes as the "mobile" query parameter of a GET request.
 */
public interface ResetCodeApi {
    @f("auth/getResetPwdCode")
    b_2<ResponseData<String>> getToken(@t("mobile") String phone);
}
