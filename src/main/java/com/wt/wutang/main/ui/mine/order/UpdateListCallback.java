/*
 * On success, ends the refresh animation and passes the result to showPackages, which ignores
 * null; no empty view is set here.
 */
package com.wt.wutang.main.ui.mine.order;

import com.wt.wutang.main.entity.UpdatePackage;
import com.wt.wutang.main.http.HttpCallbacks;

import java.util.List;

class UpdateListCallback implements HttpCallbacks.SuccessListener {
    final UpdateFragment fragment;

    UpdateListCallback(UpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> void onSuccess(T data) {
        List<UpdatePackage> items = (List<UpdatePackage>) data;
        fragment.refreshLayout.refreshComplete();
        fragment.showPackages(items);
    }
}
