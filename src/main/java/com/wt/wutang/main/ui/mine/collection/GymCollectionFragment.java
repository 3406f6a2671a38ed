/*
 * Lists the user's favourite gyms in a pull-to-refresh list, and switches to an empty-state view
 * when none come back. onCreateView inflates the layout, binds the views and an adapter over
 * gymList, then sends the favourites request. Separate callback and refresh-handler classes reach
 * back through the package-private fields refreshLayout, emptyView and host. A successful load
 * refills gymList in place, so the adapter keeps the same list object.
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
import com.wt.wutang.main.entity.GymEntity;
import com.wt.wutang.main.http.FavorClient;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.ui.adapter.GymAdapter;
import com.wt.wutang.main.widget.ultrapulltorefresh.PtrClassicFrameLayout;
import com.wt.wutang.main.widget.ultrapulltorefresh.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class GymCollectionFragment extends Fragment {

    /**
     * Set to this in onCreateView; the callbacks use it to reach the hosting activity.
     */
    GymCollectionFragment host;

    PtrClassicFrameLayout refreshLayout;
    private ListView listView;
    LinearLayout emptyView;

    private List<GymEntity> gymList = new ArrayList<>();
    private GymAdapter adapter;

    /**
     * Created along with the fragment, so each pull-down on the list calls loadData again.
     */
    private PtrHandler refreshHandler = new GymRefreshHandler(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        host = this;
        View v = inflater.inflate(R.layout.fragment_collection_gym, container, false);

        bindViews(v);
        loadData();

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
        // The adapter wraps the same list that showData refills, so notifyDataSetChanged is enough
        // after a load.
        adapter = new GymAdapter(host.getActivity(), gymList);
        listView.setAdapter(adapter);
        emptyView = (LinearLayout) v.findViewById(R.id.ll_collection_null);

        // Ties the refresh header's last-update time to this fragment.
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(refreshHandler);
        refreshLayout.autoRefresh();
    }

    /**
     * Uses the hosting activity as the client's context; the result goes to GymDataCallback or
     * GymFailCallback, and both of them end the refresh indicator.
     */
    final void loadData() {
        // 获取数据后的回调函数
        HttpCallbacks.SuccessListener successListener = new GymDataCallback(this);
        HttpCallbacks.FailListener failListener = new GymFailCallback(this);

        FavorClient client = new FavorClient(host.getActivity());
        client.query(null, null, 0, successListener, failListener);
    }

    /**
     * A null list leaves the current rows as they are; otherwise the old rows are replaced rather
     * than added to.
     */
    void showData(List<GymEntity> data) {
        if (data != null) {
            host.gymList.clear();
            host.gymList.addAll(data);
            host.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each Builder makes one fragment when it is constructed, and create returns that same
     * instance on every call.
     */
    public static class Builder {
        private GymCollectionFragment fragment = new GymCollectionFragment();

        public GymCollectionFragment create() {
            return fragment;
        }
    }
}
