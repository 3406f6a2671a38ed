/*
 * Shows the orders still waiting for class in a pull-to-refresh list backed by ReceiptListAdapter.
 * The list is fetched through ReceiptListLoader with the arguments 1 and 2. It loads once when the
 * view is created, and the results come back through showReceipts, which refills the shared
 * receipts list in place.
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
import com.wt.wutang.main.entity.MyReceiptEntity;
import com.wt.wutang.main.http.receipts.ReceiptListLoader;
import com.wt.wutang.main.ui.adapter.ReceiptListAdapter;
import com.wt.wutang.main.widget.ultrapulltorefresh.PtrClassicFrameLayout;
import com.wt.wutang.main.widget.ultrapulltorefresh.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 待上课的订单列表
 */
public class NeedFragment extends Fragment {

    LinearLayout emptyLayout;//空数据view
    PtrClassicFrameLayout refreshLayout;//刷新布局
    private ListView ordersList;//课程列表
    private ReceiptListAdapter adapter;
    private List<MyReceiptEntity> receipts = new ArrayList<>();//我的课程数据
    private PtrHandler refreshHandler = new NeedRefreshHandler(this);
    /**
     * Assigned in onCreateView. initViews, loadReceipts and showReceipts read it, so they need
     * that callback to have run.
     */
    NeedFragment fragment;

    /**
     * The instance is created with the factory, and create hands back that same instance each
     * time.
     */
    public static class NeedFragmentFactory {
        private NeedFragment fragment = new NeedFragment();

        public NeedFragment create() {
            return fragment;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragment = this;
        View view = inflater.inflate(R.layout.fragment_order_need, container, false);
        initViews(view);
        loadReceipts();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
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
        ordersList = (ListView) view.findViewById(R.id.lv_orders);

        // fragment.getActivity() is valid here only because onCreateView assigned fragment before
        // calling initViews.
        adapter = new ReceiptListAdapter(getActivity(), fragment.getActivity(), receipts);
        ordersList.setAdapter(adapter);

        emptyLayout = (LinearLayout) view.findViewById(R.id.ll_collection_null);

        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(refreshHandler);

    }

    /**
     * The result goes to NeedListCallback or, on failure, to NeedFailCallback. Both get this
     * fragment.
     */
    final void loadReceipts() {
        new ReceiptListLoader(fragment.getActivity())
                .getReceiptList(1L, 2L, new NeedListCallback(this), new NeedFailCallback(this));
    }

    /**
     * Null input keeps the old rows. Otherwise the adapter's own list is cleared and refilled,
     * then redrawn.
     */
    void showReceipts(List<MyReceiptEntity> list) {
        if (list != null) {
            fragment.receipts.clear();
            fragment.receipts.addAll(list);
            fragment.adapter.notifyDataSetChanged();
        }
    }

}
