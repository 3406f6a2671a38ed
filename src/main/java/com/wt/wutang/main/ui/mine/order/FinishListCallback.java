/*
 * Takes the FinishFragment receipt list on success, ends the refresh animation, then sets the
 * empty view and hands the rows to the fragment.
 */
package com.wt.wutang.main.ui.mine.order;

import android.view.View;

import com.wt.wutang.main.http.HttpCallbacks;

import java.util.ArrayList;
import java.util.List;

class FinishListCallback implements HttpCallbacks.SuccessListener {
    final FinishFragment fragment;

    FinishListCallback(FinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> void onSuccess(T data) {
        // Raw cast: data must be a List or null, or this throws ClassCastException.
        List items = (List) data;
        fragment.refreshLayout.refreshComplete();

        // Null and empty results both show the empty view and clear the old rows.
        if (items != null && items.size() != 0) {
            fragment.emptyLayout.setVisibility(View.GONE);
            fragment.showReceipts(items);
        } else {
            fragment.emptyLayout.setVisibility(View.VISIBLE);
            fragment.showReceipts(new ArrayList());
        }
    }
}
