/*
 * Success listener for the diet detail request: it casts the generic result to DietEntity, stores
 * it on the activity, then renders it.
 */
package com.wt.wutang.main.ui.diet;

import com.wt.wutang.main.entity.DietEntity;
import com.wt.wutang.main.http.HttpCallbacks;

class DietDetailSuccessCallback implements HttpCallbacks.SuccessListener {
    final DietDetailActivity activity;

    DietDetailSuccessCallback(DietDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onSuccess(T entity) {
        // This assignment must come before showDietInfo, which reads activity.dietEntity.
        activity.dietEntity = (DietEntity) entity;
        activity.showDietInfo();
    }
}
