/*
 * Lists the user's favourite packages in a pull-to-refresh list, and switches to an empty-state
 * view when none come back. onCreateView sends the favourites request first and then binds the
 * views and an adapter over packageList. No automatic refresh is started, so later loads come only
 * from pulling down. Package-specific callback and refresh-handler classes reach back through the
 * package-private fields refreshLayout, emptyView and host.
 */
package com.wt.wutang.main.ui.mine.collection;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.PackageEntity;
import com.wt.wutang.main.http.FavorClient;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.ui.adapter.PackageAdapter;
import com.wt.wutang.main.widget.ultrapulltorefresh.PtrClassicFrameLayout;
import com.wt.wutang.main.widget.ultrapulltorefresh.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class PackageCollectionFragment extends Fragment {

    PtrClassicFrameLayout refreshLayout;
    private ListView listView;
    LinearLayout emptyView;

    PackageCollectionFragment host;
    private List<PackageEntity> packageList = new ArrayList<>();
    private PackageAdapter adapter;

    private PtrHandler refreshHandler = new PackageRefreshHandler(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        host = this;
        View v = inflater.inflate(R.layout.fragment_collection_package, container, false);

        // The callbacks use refreshLayout and emptyView, which bindViews assigns on the next line.
        loadData();
        bindViews(v);

        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void bindViews(View v) {
        refreshLayout = (PtrClassicFrameLayout) v.findViewById(R.id.ptr_fl);
        listView = (ListView) v.findViewById(R.id.lv_orders);
        emptyView = (LinearLayout) v.findViewById(R.id.ll_collection_null);

        // The adapter wraps the same list that showData refills, so notifyDataSetChanged redraws
        // the new rows.
        adapter = new PackageAdapter(host.getActivity(), packageList);
        listView.setAdapter(adapter);

        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(refreshHandler);
    }

    final void loadData() {
        // 获取数据后的回调函数
        HttpCallbacks.SuccessListener successListener = new PackageDataCallback(this);
        HttpCallbacks.FailListener failListener = new PackageFailCallback(this);

        FavorClient client = new FavorClient(host.getActivity());
        // The result goes to PackageDataCallback or PackageFailCallback, and both of them end the
        // refresh indicator.
        client.queryPackage(null, null, 1, successListener, failListener);
    }

    /**
     * Replaces all current rows with the given list and redraws the adapter.
     */
    void showData(List<PackageEntity> data) {
        if (packageList != null) {
            host.packageList.clear();
            host.packageList.addAll(data);
            host.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each Builder makes one fragment when it is constructed, and create returns that same
     * instance on every call.
     */
    public static class Builder {
        private PackageCollectionFragment fragment = new PackageCollectionFragment();

        public PackageCollectionFragment create() {
            return fragment;
        }
    }
}
