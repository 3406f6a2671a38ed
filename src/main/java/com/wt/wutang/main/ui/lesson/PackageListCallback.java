/*
 * Handles a successful package list fetch for UpdateActivity: stores the list as the activity's
 * packages and shows it through a new UpdateAdapter.
 */
package com.wt.wutang.main.ui.lesson;

import com.wt.wutang.main.entity.OnPackage;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.ui.adapter.UpdateAdapter;

import java.util.List;

class PackageListCallback implements HttpCallbacks.SuccessListener {
    final UpdateActivity updateActivity;

    PackageListCallback(UpdateActivity updateActivity) {
        this.updateActivity = updateActivity;
    }

    @Override
    public <T> void onSuccess(T result) {
        // packages is set before the adapter is built, and the item click listener later reads it
        // by row position.
        updateActivity.packages = (List<OnPackage>) result;
        UpdateAdapter adapter = new UpdateAdapter(updateActivity.context, updateActivity.packages);
        updateActivity.packageList.setAdapter(adapter);
    }
}
