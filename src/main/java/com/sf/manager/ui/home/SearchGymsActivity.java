/*
 * Searches gyms by keyword page by page and lists the results. A search from the keyboard's search
 * action or the confirm button clears the shared gyms list and resets page to 1. Scrolling to the
 * end calls loadNextPage, which advances page and repeats the same keyword. searchGyms appends
 * each page to gyms and turns load-more on only when a full page of pageSize items arrived.
 * Tapping a result opens either the gym detail screen or the gym list screen, depending on the
 * starting intent.
 */
package com.sf.manager.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.sf.manager.Constants;
import com.sf.manager.adapter.GymAdapter;
import com.sf.manager.base.BaseActivity;
import com.sf.manager.custom.LoadMoreListView;
import com.sf.manager.entity.ListResult;
import com.sf.manager.entity.SfGym;
import com.sf.manager.util.UIHelp;
import com.sf.manager.util.api.GymApi;
import com.wt.wutang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索场馆
 */
public class SearchGymsActivity extends BaseActivity implements View.OnClickListener {
    SearchGymsActivity activity;

    EditText keyInput;
    private TextView sureView;
    TextView noDataView;
    LoadMoreListView gymList;
    private TextView closeView;

    GymAdapter adapter;

    /**
     * The 1-based page that the next searchGyms call requests.
     */
    int page = 1;
    private int pageSize = 10;

    /**
     * Passed to the adapter; cleared before each new search and appended to by each page that
     * arrives.
     */
    List<SfGym> gyms = new ArrayList<>();

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the search action is consumed; other editor actions return false and keep their
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                gyms.clear();
                page = 1;
                searchGyms(keyInput.getText().toString());
                return true;
            }
            return false;
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            SfGym item = (SfGym) parent.getItemAtPosition(position);
            Intent intent = new Intent(activity, GymDetailActivity.class);
            // When the starting intent carries INTENT_GYM_SELECT, the tap opens GymListActivity
            // instead of the detail screen.
            if (activity.getIntent() != null && activity.getIntent().hasExtra(Constants.INTENT_GYM_SELECT)) {
                intent = new Intent(activity, GymListActivity.class);
            }
            // An item whose id is -1 is opened with no INTENT_GYM_ID extra.
            if (item != null && item.getId() != -1)
                intent.putExtra(Constants.INTENT_GYM_ID, item.getId());
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchgym);
        activity = this;
        initViews();
    }

    private void initViews() {
        keyInput = (EditText) findViewById(R.id.et_key);
        sureView = (TextView) findViewById(R.id.tv_sure);
        noDataView = (TextView) findViewById(R.id.tv_nodata);
        gymList = (LoadMoreListView) findViewById(R.id.lv_gym);
        closeView = (TextView) findViewById(R.id.tv_close);

        adapter = new GymAdapter(activity, gyms);

        gymList.setAdapter(adapter);
        gymList.setOnItemClickListener(itemClickListener);

        gymList.setLoadMoreListen(new LoadMoreListView.LoadMoreListener() {

            @Override
            public void loadMores() {
                loadNextPage();
            }
        });

        sureView.setOnClickListener(activity);
        closeView.setOnClickListener(activity);
        keyInput.setOnEditorActionListener(editorActionListener);
    }

    @Override
    public void onClick(View v) {

        NBSEventTrace.onClickEvent(v);

        switch (v.getId()) {
            case R.id.tv_sure:
                gyms.clear();
                // a new search starts again from the first page
                page = 1;
                searchGyms(keyInput.getText().toString());
                keyInput.clearFocus();
                break;
            case R.id.tv_close:
                finish();
                break;
        }
    }

    public void loadNextPage() {
        // The counter is raised before the request, and the error handler lowers it again if the
        // load fails.
        page++;
        searchGyms(keyInput.getText().toString());
    }

    final void searchGyms(String key) {
        showLoading();

        GymApi api = new GymApi(activity);
        api.search(key, page, pageSize, new Response.Listener<ListResult<SfGym>>() {

            @Override
            public void onResponse(ListResult<SfGym> response) {
                hideLoading();

                if (response != null) {
                    // Load-more stays on only after a full page. With pageSize 10, a page of 10
                    // items allows another load, while 7 items end it.
                    if (response.getData() != null && response.getData().size() > 0 && response.getData().size() >= pageSize) {
                        gymList.setCanLoadMore(true);
                    } else {
                        gymList.setCanLoadMore(false);
                    }

                    if (response.getData() != null && response.getData().size() > 0) {
                        UIHelp.hide(noDataView);
                        gyms.addAll(response.getData());
                        gymList.onLoadComplete();
                    } else {
                        // An empty first page shows the no-data text, while an empty later page
                        // only ends the loading state.
                        if (page == 1) {
                            UIHelp.show(noDataView);
                            gymList.onNoData();
                            gymList.setCanLoadMore(false);
                        } else {
                            gymList.onLoadComplete();
                        }
                    }
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On error a failed load-more rolls the page counter back, so the next load-more
                // asks for the same page again.
                if (error != null)
                    hideLoading();
                if (page > 1) {
                    page--;
                    gymList.onLoadComplete();
                }
            }
        });
    }
}
