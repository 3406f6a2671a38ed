/*
 * Moves the single enlarged-ball marker in HistoryTimeAdapter to the clicked item, then forwards
 * the click to the adapter's item listener with the bound position.
 */
package com.wt.wutang.qingniu.adapter;

import android.util.Log;
import android.view.View;

import com.wt.wutang.R;

class BallClickListener implements View.OnClickListener {
    final HistoryTimeAdapter adapter;
    final HistoryTimeAdapter.HistoryViewHolder holder;
    final int position;

    BallClickListener(HistoryTimeAdapter adapter, HistoryTimeAdapter.HistoryViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // selectedBall must already be set when a click arrives; hiding it first keeps only one
        // enlarged ball visible.
        adapter.selectedBall.setVisibility(View.GONE);
        adapter.selectedBall = v.findViewById(R.id.img_ball_big);
        adapter.selectedBall.setVisibility(View.VISIBLE);
        adapter.itemClickListener.onItemClick(holder.itemView, position);
        // The cast requires the view's tag to hold an Integer, and it is evaluated only after the
        // item listener has already run.
        Log.e("TAG", "onClick: " + "position" + position + "v_tag" + ((int) v.getTag()));
    }
}
