/*
 * Shows the finished orders in a pull-to-refresh list backed by ReceiptAdapter. The list is
 * fetched through ReceiptListLoader with the arguments 1 and 4. It loads once when the view is
 * created and again on every activity result. Results pass through showReceipts, which replaces
 * the adapter's backing list in place.
 */
package com.wt.wutang.main.ui.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.MyReceiptEntity;
import com.wt.wutang.main.http.receipts.ReceiptListLoader;
import com.wt.wutang.main.ui.adapter.ReceiptAdapter;
import com.wt.wutang.main.widget.ultrapulltorefresh.PtrClassicFrameLayout;
import com.wt.wutang.main.widget.ultrapulltorefresh.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 已结束的订单列表
 */
public class FinishFragment extends Fragment {

    LinearLayout emptyLayout;//空数据view
    PtrClassicFrameLayout refreshLayout;//刷新布局
    private ListView ordersList;//课程列表
    private ReceiptAdapter adapter;
    private List<MyReceiptEntity> receipts = new ArrayList<>();//我的课程数据
    private PtrHandler refreshHandler = new FinishRefreshHandler(this);
    /**
     * Set to this in onCreateView. initViews, loadReceipts and showReceipts all go through it, so
     * they depend on onCreateView having run first.
     */
    FinishFragment fragment;

    /**
     * Holds one fragment built when the factory is built, so repeated create calls on the same
     * factory return that same instance.
     */
    public static class FinishFragmentFactory {
        private FinishFragment fragment = new FinishFragment();

        public FinishFragment create() {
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 更新列表
        Log.e("TAG","onActivityResult: "+requestCode+"|"+resultCode);
        // Reloads whatever the request and result codes are. This refreshes the list after any
        // screen started from here returns.
        loadReceipts();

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
        emptyLayout= (LinearLayout) view.findViewById(R.id.ll_collection_null);

        // Runs after fragment was assigned in onCreateView, which this call's
        // fragment.getActivity() depends on. receipts is handed over as the adapter's data.
        adapter = new ReceiptAdapter(getActivity(),fragment.getActivity(),receipts);
        adapter.setonClick(new ReceiptCommentStarter(this));
        ordersList.setAdapter(adapter);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(refreshHandler);

    }

    final void loadReceipts() {
        new ReceiptListLoader(fragment.getActivity())
                .getReceiptList(1L, 4L, new FinishListCallback(this), new FinishFailCallback(this));
    }

    /**
     * A null list leaves the current rows unchanged. clear and addAll keep the same list object
     * the adapter holds, so notifyDataSetChanged is enough to redraw.
     */
    void showReceipts(List<MyReceiptEntity> list) {
        if (list != null) {
            fragment.receipts.clear();
            fragment.receipts.addAll(list);
            fragment.adapter.notifyDataSetChanged();
        }
    }

}
