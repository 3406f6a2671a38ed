package com.wt.wutang.main.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView that shows emptyView while the adapter has no items and hides it otherwise.
 */
public class EmptyRecyclerView extends RecyclerView {

	@Nullable
	View emptyView;

	public EmptyRecyclerView(Context context) {
		super(context);
	}

	public EmptyRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Only onChanged is overridden, so range inserts or removes do not update the empty view.
	 */
	final AdapterDataObserver observer = new AdapterDataObserver() {
		@Override
		public void onChanged() {
			super.onChanged();
			checkIfEmpty();
		}
	};

	void checkIfEmpty() {
		if (emptyView != null) {
			// Assumes an adapter is set; with none this call fails.
			final boolean emptyViewVisiable = getAdapter().getItemCount() > 0 ? false
					: true;
			emptyView.setVisibility(emptyViewVisiable ? VISIBLE : GONE);
		}
	}

	@Override
	public void setAdapter(@Nullable Adapter newAdapter) {
		final Adapter oldAdapter = getAdapter();
		if (oldAdapter != null) {
			// The shared observer moves to the new adapter so the old one stops driving the empty
			// view.
			oldAdapter.unregisterAdapterDataObserver(observer);
		}
		super.setAdapter(newAdapter);
		if (newAdapter != null) {
			newAdapter.registerAdapterDataObserver(observer);
		}
	}

	public void setEmptyView(@Nullable View emptyView) {
		this.emptyView = emptyView;
		checkIfEmpty();
	}
}
