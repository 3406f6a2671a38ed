package com.wt.wutang.main.ui.mine.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.entity.MessageEntity;
import com.wt.wutang.main.ui.adapter.SystemNoticeAdapter;
import com.wt.wutang.main.widget.ultrapulltorefresh.PtrClassicFrameLayout;
import com.wt.wutang.main.widget.ultrapulltorefresh.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment listing system notices; the activity pushes data in through onLoadDataSuccess.
 */
public class SystemNoticeFragment extends Fragment {
    private static final String TAG = SystemNoticeFragment.class.getSimpleName() + "_tag";

    PtrClassicFrameLayout refreshLayout;
    private SystemNoticeFragment fragment;
    private SystemNoticeAdapter adapter;
    private ListView listView;
    private PtrHandler refreshHandler = new SystemRefreshHandler(this);
    private List<MessageEntity> messages = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        // Needs the views built in onCreateView; calling onResume before that would throw.
        adapter.notifyDataSetChanged();
        refreshLayout.refreshComplete();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before initViews, which uses fragment to get the activity for the adapter.
        fragment = this;
        View layout = inflater.inflate(R.layout.fragment_systemnotice, container, false);
        initViews(layout);
        return layout;
    }

    private void initViews(View layout) {
        refreshLayout = (PtrClassicFrameLayout) layout.findViewById(R.id.ptr_fl);
        listView = (ListView) layout.findViewById(R.id.lv_talk);
        // The adapter shares the messages list, so changes appear after notifyDataSetChanged.
        adapter = new SystemNoticeAdapter(fragment.getActivity(), messages);
        listView.setAdapter(adapter);
        refreshLayout.setPtrHandler(refreshHandler);
    }

    /**
     * Replaces the list; highLightNumber goes to the adapter before the redraw so highlighting
     * matches the new data.
     */
    public void onLoadDataSuccess(List<MessageEntity> entities, int highLightNumber){
        Log.d(TAG, "onLoadDataSuccess" + entities.size());
        messages.clear();
        messages.addAll(entities);
        adapter.setHighLightNumber(highLightNumber);
        adapter.notifyDataSetChanged();
    }

    public static class SystemNoticeFragmentFactory {
        private SystemNoticeFragment fragment;

        public SystemNoticeFragmentFactory(){
            this.fragment = new SystemNoticeFragment();
        }

        public SystemNoticeFragment create(){
            return this.fragment;
        }
    }
}
