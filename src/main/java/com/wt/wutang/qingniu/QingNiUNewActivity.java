/*
 * Shows a vertical list of ten placeholder quota rows. initView attaches a linear layout manager
 * to the list view. initData then builds ten default QuotaItem objects and sets an adapter over
 * them that uses the item_newqingniu row layout.
 */
package com.wt.wutang.qingniu;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.ui.base.adapter.BaseRecyclerAdapter;
import com.wt.wutang.qingniu.model.QuotaItem;

import java.util.ArrayList;

public class QingNiUNewActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private ArrayList<QuotaItem> items;
    private BaseRecyclerAdapter<QuotaItem> adapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findView(R.id.QiNiu_RCList);
        // initData dereferences recyclerView, so it depends on this method having run first.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void initData() {
        items = new ArrayList<>();
        // Each row is a freshly constructed QuotaItem with no values set, so every row starts from
        // the item's defaults.
        for (int i = 0; i < 10; i++) {
            QuotaItem quotaItem = new QuotaItem();
            items.add(quotaItem);
        }
        adapter = new QingNiuNewAdapter(this, this, R.layout.item_newqingniu, items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qingniunew;
    }
}
