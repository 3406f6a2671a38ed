/*
 * ListView adapter that shows one QNHistoryEntity as a fixed table of six rows: weight, body-fat
 * rate, BMI, basal metabolism, bone mass and visceral fat level. getView reuses rows through a
 * holder stored in the view's tag. setText then picks the label and value for the row's position,
 * and setStatus colours the value and writes the trend word from the matching status field.
 * getItem returns null, so callers must read data from the entity, not from the adapter.
 */
package com.wt.wutang.qingniu;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.QNHistoryEntity;

public class HistoryAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * The single record that all six rows read; it is fixed at construction, and showing another
     * record needs a new adapter.
     */
    private QNHistoryEntity entity;
    private Context context;

    public HistoryAdapter(Context context, QNHistoryEntity entity) {
        this.entity = entity;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is fixed at six, one per case in setText. A position with no case would leave
        // a recycled row showing its previous text, so a new metric needs both a higher count and
        // a new case.
        return 6;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder viewHolder = null;
        // On first use a row is inflated and its three TextViews are cached in a holder stored as
        // the view's tag. A recycled row gets its holder back from the tag, which skips the
        // findViewById calls.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.qn_item_history, parent, false);

            viewHolder = new HistoryViewHolder();
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.nameTv);
            viewHolder.valueText = (TextView) convertView.findViewById(R.id.valueTv);
            viewHolder.commentText = (TextView) convertView.findViewById(R.id.comment);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (HistoryViewHolder) convertView.getTag();
        }

        // Runs on both paths, so a recycled row is fully overwritten with this position's data.
        setText(entity, viewHolder, position);
        return convertView;
    }

    class HistoryViewHolder {
        TextView nameText, valueText, commentText;
    }

    /**
     * Maps a position to a label and value text. Weight and bone mass get "kg", fat rate gets "%"
     * and metabolism gets "kcal", while BMI and the visceral level get no unit. For example,
     * position 1 with bodyfatrate 20.5 shows "20.5%".
     */
    private void setText(QNHistoryEntity entity, HistoryViewHolder viewHolder, int i) {
        switch (i) {
            case 0:
                viewHolder.nameText.setText("体重");
                setStatus(viewHolder.valueText, viewHolder.commentText, entity.qnweight + "kg", entity.weightStatus);
                break;
            case 1:
                viewHolder.nameText.setText("脂肪率");
                setStatus(viewHolder.valueText, viewHolder.commentText, entity.bodyfatrate + "%", entity.bodyfatrateStatus);
                break;
            case 2:
                viewHolder.nameText.setText("BMI");
                setStatus(viewHolder.valueText, viewHolder.commentText, entity.qnbmi, entity.bimStatus);
                break;
            case 3:
                viewHolder.nameText.setText("基础代谢量");
                setStatus(viewHolder.valueText, viewHolder.commentText, entity.metabolism + "kcal", entity.metabolismStatus);
                break;
            case 4:
                viewHolder.nameText.setText("骨量");
                setStatus(viewHolder.valueText, viewHolder.commentText, entity.bonemass + "kg", entity.bonemassStatus);
                break;
            case 5:
                viewHolder.nameText.setText("内脏脂肪等级");
                setStatus(viewHolder.valueText, viewHolder.commentText, entity.internalfatelevel, entity.internalfatelevelStatus);
                break;
        }
    }

    /**
     * Status "0" shows 持平 (level) in gray and "1" shows 上升 (rising) in red. Any other value, null
     * included, falls through to 下降 (falling) in black. Every branch sets both colours explicitly,
     * so a recycled row never keeps the colour of its last use.
     */
    private void setStatus(final TextView value_text, final TextView comment_text, final String string, String status) {
        value_text.setText("" + string);
        // Calling equals on the literal keeps a null status from throwing and sends it to the
        // falling branch.
        if ("0".equals(status)) {
            comment_text.setText("持平");
            comment_text.setTextColor(Color.GRAY);
            value_text.setTextColor(Color.GRAY);
        } else if ("1".equals(status)) {
            comment_text.setText("上升");
            comment_text.setTextColor(Color.RED);
            value_text.setTextColor(Color.RED);
        } else {
            comment_text.setTextColor(Color.BLACK);
            value_text.setTextColor(Color.BLACK);
            comment_text.setText("下降");
        }
    }
}
