/*
 * Handles a successful fetch of one package wrapper for UpdateActivity: keeps the wrapper, shows
 * its package list through a new UpdateAdapter, then fills the name and course texts.
 */
package com.wt.wutang.main.ui.lesson;

import com.wt.wutang.main.entity.UpdatePackageWrapper;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.ui.adapter.UpdateAdapter;

class PackageWrapperCallback implements HttpCallbacks.SuccessListener {
    final UpdateActivity updateActivity;

    PackageWrapperCallback(UpdateActivity updateActivity) {
        this.updateActivity = updateActivity;
    }

    @Override
    public <T> void onSuccess(T result) {
        // The wrapper is stored before showPackageInfo runs, since that method reads its name and
        // package title.
        updateActivity.packageWrapper = (UpdatePackageWrapper) result;
        updateActivity.packages = updateActivity.packageWrapper.getPackageList();
        UpdateAdapter adapter = new UpdateAdapter(updateActivity.context, updateActivity.packages);
        updateActivity.packageList.setAdapter(adapter);
        updateActivity.showPackageInfo();
    }
}
