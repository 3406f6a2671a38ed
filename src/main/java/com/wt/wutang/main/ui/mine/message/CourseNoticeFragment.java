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
import com.wt.wutang.main.ui.adapter.TalkAdapter;
import com.wt.wutang.main.widget.ultrapulltorefresh.PtrClassicFrameLayout;
import com.wt.wutang.main.widget.ultrapulltorefresh.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment listing course notices in a pull-to-refresh list; the activity pushes data in through
 * onLoadDataSuccess rather than the fragment loading it.
 */
public class CourseNoticeFragment extends Fragment {
    private static final String TAG = CourseNoticeFragment.class.getSimpleName() + "_tag";

    PtrClassicFrameLayout refreshLayout;
    private CourseNoticeFragment fragment;
    private TalkAdapter adapter;
    private ListView listView;
    private PtrHandler refreshHandler = new CourseNoticeRefreshHandler(this);
    private List<MessageEntity> messages = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        // onResume relies on initViews having set adapter and refreshLayout, so it must run after
        // onCreateView.
        adapter.notifyDataSetChanged();
        // Ends any refresh still showing when the page comes back to the foreground.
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
        View layout = inflater.inflate(R.layout.fragment__coursenotice, container, false);
        initViews(layout);
        return layout;
    }

    private void initViews(View layout) {
        fragment = this;
        refreshLayout = (PtrClassicFrameLayout) layout.findViewById(R.id.ptr_fl);
        listView = (ListView) layout.findViewById(R.id.lv_talk);
        // The adapter shares the messages list itself, so later edits to messages show after
        // notifyDataSetChanged.
        adapter = new TalkAdapter(fragment.getActivity(), messages);
        listView.setAdapter(adapter);
        refreshLayout.setPtrHandler(refreshHandler);
        // Ties the header's last-update time to this fragment instance.
        refreshLayout.setLastUpdateTimeRelateObject(this);
    }


    /**
     * Replaces the whole list with entities; highLightNumber is not used here. A null entities
     * would throw at the log call.
     */
    public void onLoadDataSuccess(List<MessageEntity> entities, int highLightNumber){
        Log.d(TAG, "onLoadDataSuccess course" + entities.size());
        messages.clear();
        messages.addAll(entities);
        adapter.notifyDataSetChanged();
    }


    /**
     * Each factory holds one new fragment, so create() returns that same instance on every call.
     */
    public static class CourseNoticeFragmentFactory {
        private CourseNoticeFragment fragment;

        public CourseNoticeFragmentFactory() {
            this.fragment = new CourseNoticeFragment();
        }

        public CourseNoticeFragment create(){
            return this.fragment;
        }
    }
}
