/*
 * Handles a successful package favourites response: it stops the refresh indicator, then shows
 * either the empty-state view or the list filled with the new data.
 */
package com.wt.wutang.main.ui.mine.collection;

import android.view.View;

import com.wt.wutang.main.entity.PackageEntity;
import com.wt.wutang.main.http.HttpCallbacks;

import java.util.List;

class PackageDataCallback implements HttpCallbacks.SuccessListener {

    final PackageCollectionFragment fragment;

    PackageDataCallback(PackageCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> void onSuccess(T data) {
        // Unchecked cast; the response data is taken to be a list of PackageEntity.
        List<PackageEntity> goodses = (List<PackageEntity>) data;

        fragment.refreshLayout.refreshComplete();

        // Null and empty both mean no saved packages, so the empty view is shown and the whole
        // refresh layout, list included, is hidden.
        if (goodses == null || goodses.size() == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.refreshLayout.setVisibility(View.GONE);
        } else {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.refreshLayout.setVisibility(View.VISIBLE);

            fragment.showData(goodses);
        }
    }
}
