package com.wt.wutang.main.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's fragments: inflates getLayoutId(), then calls the hooks a subclass overrides
 * in this order: initViews, setupView, bindViews, initData, bindData, setupList, onLazyLoad. A
 * fragment with @Subscribe methods is registered on the event bus while its view lives.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        if (BaseActivity.hasSubscriber(this) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews(view, savedInstanceState);
        setupView(view, savedInstanceState);
        bindViews(view, savedInstanceState);
        initData();
        bindData();
        setupList();
        onLazyLoad();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    protected abstract int getLayoutId();

    protected void initViews(View view, Bundle savedInstanceState) {
    }

    protected void setupView(View view, Bundle savedInstanceState) {
    }

    protected void bindViews(View view, Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected void bindData() {
    }

    protected void setupList() {
    }

    protected void onLazyLoad() {
    }
}
