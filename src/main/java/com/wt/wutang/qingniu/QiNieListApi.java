package com.wt.wutang.qingniu;

import com.wt.wutang.main.entity.QiNieListNewEntity;
import com.wt.wutang.main.http.client.ResponseData;

/**
 * Retrofit-style request that sends the measured body values as query parameters.
 */
public interface QiNieListApi {
    @b.b.f("qingniu/post")
    b.b_2<ResponseData<QiNieListNewEntity>> getQiNieNewlIST(@b.b.t("bodyFatVal") float bodyFatVal, @b.b.t("boneMassVal") float boneMassVal, @b.b.t("metabolismVal") float metabolismVal, @b.b.t("visceralFatLevelVal") float visceralFatLevelVal, @b.b.t("bmiVal") float bmi);
}
