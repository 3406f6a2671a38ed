/*
 * Shows UpdatePackage rows in a pull-to-refresh list. onCreateView inflates the layout and ties
 * the adapter to the packages list. onResume and each pull-down call loadData, whose UpdateLoader
 * replies through UpdateListCallback or UpdateFailCallback. On success the list contents are
 * replaced in place so the adapter sees them; both callbacks end the refresh animation.
 */
package com.wt.wutang.main.ui.mine.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.UpdatePackage;
import com.wt.wutang.main.http.packages.UpdateLoader;
import com.wt.wutang.main.ui.adapter.UpdateOrderAdapter;
import com.wt.wutang.main.widget.ultrapulltorefresh.PtrClassicFrameLayout;
import com.wt.wutang.main.widget.ultrapulltorefresh.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class UpdateFragment extends Fragment {
    private ListView orderList;
    private UpdateOrderAdapter adapter;
    private LinearLayout emptyView;
    private List<UpdatePackage> packages = new ArrayList<>();


    /**
     * Set to this in onCreateView; loadData and showPackages read it, so they depend on the view
     * having been created first.
     */
    UpdateFragment currentFragment;
    PtrClassicFrameLayout refreshLayout;
    private PtrHandler refreshHandler = new UpdateRefreshHandler(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        currentFragment = this;
        // Uses the fragment_order_need layout, which must supply ptr_fl, lv_orders and
        // ll_collection_null.
        View view = inflater.inflate(R.layout.fragment_order_need, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back to the screen fetches the list again.
        loadData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initViews(View view) {
        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_fl);
        orderList = (ListView) view.findViewById(R.id.lv_orders);
        adapter = new UpdateOrderAdapter(getActivity(), currentFragment.getActivity(), packages);
        orderList.setAdapter(adapter);

        emptyView = (LinearLayout) view.findViewById(R.id.ll_collection_null);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(refreshHandler);
    }

    final void loadData() {
        new UpdateLoader(currentFragment.getActivity())
                .getData(new UpdateListCallback(this),
                        new UpdateFailCallback(this));
    }

    void showPackages(List<UpdatePackage> data) {
        // A null result keeps the current rows, while an empty list clears them; clear and addAll
        // keep the same list object the adapter was given.
        if (data != null) {
            currentFragment.packages.clear();
            currentFragment.packages.addAll(data);
            currentFragment.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each factory holds one fragment, so repeated create calls on it return that same instance.
     */
    public static class UpdateFragmentFactory {
        private UpdateFragment fragment = new UpdateFragment();

        public UpdateFragment create() {
            return fragment;
        }
    }
}
