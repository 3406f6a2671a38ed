/*
 * A RecyclerView that shows an optional empty view when no adapter is set or the adapter has zero
 * items, and hides it otherwise. setAdapter moves a single observer from the old adapter to the
 * new one. That observer re-checks after full changes, inserts and removes. setEmptyView also
 * checks at once, so the two setters can be called in either order.
 */
package com.wt.wutang.main.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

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
	 * Full changes and range inserts or removes update the empty view.
	 */
	final AdapterDataObserver observer = new AdapterDataObserver() {
		@Override
		public void onChanged() {
			super.onChanged();
			checkIfEmpty();
		}

		@Override
		public void onItemRangeInserted(int positionStart, int itemCount) {
			super.onItemRangeInserted(positionStart, itemCount);
			checkIfEmpty();
		}

		@Override
		public void onItemRangeRemoved(int positionStart, int itemCount) {
			super.onItemRangeRemoved(positionStart, itemCount);
			checkIfEmpty();
		}
	};

	/**
	 * Does nothing until an empty view is set; with 0 items the view becomes VISIBLE, with 3 items
	 * GONE.
	 */
	void checkIfEmpty() {
		if (emptyView != null) {
			// With no adapter set, the list counts as empty.
			final Adapter adapter = getAdapter();
			final boolean emptyViewVisiable = adapter != null && adapter.getItemCount() > 0 ? false
					: true;
			emptyView.setVisibility(emptyViewVisiable ? VISIBLE : GONE);
		}
	}

	@Override
	public void setAdapter(@Nullable Adapter newAdapter) {
		final Adapter oldAdapter = getAdapter();
		// Unregistering first keeps a replaced adapter from toggling the empty view later.
		if (oldAdapter != null) {
			oldAdapter.unregisterAdapterDataObserver(observer);
		}
		super.setAdapter(newAdapter);
		if (newAdapter != null) {
			newAdapter.registerAdapterDataObserver(observer);
		}
		// Runs after super.setAdapter so getAdapter() returns the new adapter; passing null shows
		// the empty view.
		checkIfEmpty();
	}

	public void setEmptyView(@Nullable View emptyView) {
		this.emptyView = emptyView;
		checkIfEmpty();
	}
}
