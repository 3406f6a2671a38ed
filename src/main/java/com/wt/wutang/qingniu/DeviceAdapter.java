/*
 * RecyclerView adapter that shows a list of StringPair devices, one row per entry, using each
 * pair's first value as the row's name. setQnData swaps in a list and redraws every row. Each view
 * holder gets a default click handler that rewrites its name. If an item listener is set,
 * onBindViewHolder replaces that handler with a DeviceItemClickListener that carries the bound
 * position.
 */
package com.wt.wutang.qingniu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.model.credential.StringPair;

import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder> {

    private LayoutInflater inflater;
    /**
     * Held by reference rather than copied, so the caller's later changes show after the next
     * notify. It is null until setQnData, and getItemCount reports 0 then.
     */
    List<StringPair> devices;
    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener
    {
        void onItemClick(View view, int position);
    }

    /**
     * Must be set before rows are bound, because onBindViewHolder attaches the item click handler
     * only when this listener is non-null.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener)
    {
        this.onItemClickListener = mOnItemClickLitener;
    }

    public DeviceAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setQnData(List<StringPair> qnDatas) {
        this.devices = qnDatas;
        notifyDataSetChanged();
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.device_list_item, parent, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        // The "" + concatenation makes a null first value show as the text "null" instead of
        // failing.
        holder.nameText.setText("" + devices.get(position).first);
        if (onItemClickListener != null)
        {
            // Replaces the DeviceViewClickListener set in the holder constructor, so with a
            // listener set a row click goes to the item listener instead.
            holder.itemView.setOnClickListener(new DeviceItemClickListener(this,position));
        }
    }

    @Override
    public int getItemCount() {
        return devices == null ? 0 : devices.size();
    }


    class DeviceViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.textName);
            // Default handler; onBindViewHolder overwrites it whenever an item listener is set.
            itemView.setOnClickListener(new DeviceViewClickListener(this,DeviceAdapter.this));
        }
    }

}
