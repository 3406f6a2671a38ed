/*
 * Binds a list of history records to item views, each showing the record's creation date and
 * showing its big-ball view only where the position equals bigIndex. setQnData replaces both the
 * list and the index and redraws every row. setBigIndex only stores the index, so the change shows
 * at the next bind. Each bind stores the marked ball in selectedBall and gives the row a
 * BallClickListener built from this adapter, the holder and the position, so the listener and the
 * adapter share that state.
 */
package com.wt.wutang.qingniu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.QNHistoryEntity;

import java.util.List;

/**
 * The strip of measurement dates above the history table: one ball per record, the record at
 * bigIndex marked by the big ball. A tap moves the big ball there (BallClickListener) and tells
 * the item listener.
 */
public class HistoryTimeAdapter extends RecyclerView.Adapter<HistoryTimeAdapter.HistoryViewHolder> {

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    private final LayoutInflater inflater;
    private List<QNHistoryEntity> records;
    /**
     * -1 matches no position, because positions start at 0, so no row is marked until an index is
     * set.
     */
    private int bigIndex = -1;
    View selectedBall;
    ItemClickListener itemClickListener;

    public HistoryTimeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickLitener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setQnData(List<QNHistoryEntity> records, int bigIndex) {
        this.records = records;
        this.bigIndex = bigIndex;
        notifyDataSetChanged();
    }

    public void setBigIndex(int bigIndex) {
        // No notify call here, so rows already on screen keep their old ball until they are bound
        // again.
        this.bigIndex = bigIndex;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(inflater.inflate(R.layout.qn_item_time, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        // records is never null here, because getItemCount reports 0 while it is null and so
        // nothing is bound.
        holder.dateText.setText(records.get(position).createDate);
        holder.itemView.setTag(position);
        // Only one position can equal bigIndex, so at most one bound row shows the big ball.
        holder.bigBall.setVisibility(position == bigIndex ? View.VISIBLE : View.GONE);
        if (position == bigIndex) {
            selectedBall = holder.bigBall;
        }
        // Holders are recycled, so a new listener is attached on every bind to carry the position
        // this holder shows now.
        holder.itemView.setOnClickListener(new BallClickListener(this, holder, position));
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        final TextView dateText;
        final View bigBall;

        HistoryViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            bigBall = itemView.findViewById(R.id.img_ball_big);
        }
    }
}
