package com.wt.wutang.qingniu;

import com.wt.wutang.main.http.client.ResponseData;

/**
 * Retrofit-style request for the current weighing state as a string.
 */
public interface WeighStateApi {
    @b.b.f("qingniu/pre")
    b.b_2<ResponseData<String>> getWeighState();
}
