/*
 * Shows six fixed rows for one QNHistoryEntity in a ListView, each with a label, a value carrying
 * its unit, and a trend word coloured by a status code. getView reuses recycled row views through
 * a ViewHolder stored as the view tag. setData picks the field for each position, and setValue
 * applies the text and colours.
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

public class HistoryDataAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * One history record backs every row, and there is no setter, so showing another record needs
     * a new adapter.
     */
    private QNHistoryEntity entity;

    public HistoryDataAdapter(Context context, QNHistoryEntity entity) {
        this.entity = entity;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        // Always six rows, one per case in setData.
        return 6;
    }

    @Override
    public Object getItem(int i) {
        // No item object is exposed; callers get null and work from the position, which getItemId
        // also returns.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class ViewHolder{
        TextView textName;
        TextView textValue;
        TextView textComment;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            //通过LayoutInflater将xml中定义的布局解析到界面中
            convertView = inflater.inflate(R.layout.qn_item_history, parent, false);
            viewHolder = new ViewHolder();
            //初始化组件
            viewHolder.textName = (TextView)convertView.findViewById(R.id.nameTv);
            viewHolder.textValue = (TextView)convertView.findViewById(R.id.valueTv);
            viewHolder.textComment = (TextView)convertView.findViewById(R.id.comment);
            // The holder rides on the view's tag, so a recycled convertView skips the findViewById
            // lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //设置资源
        setData(entity,viewHolder,position);

        return convertView;
    }

    /**
     * 按位置依次填充：体重，脂肪率，BMI，基础代谢量，骨量，内脏脂肪等级
     * @param entity
     * @param viewHolder
     * @param position
     */
    private void setData(QNHistoryEntity entity,ViewHolder viewHolder, int position) {
        // Positions outside 0 to 5 would set nothing, but getCount keeps them from occurring.
        switch (position){
            case 0:
                viewHolder.textName.setText("体重");
                // Example: qnweight 60.2 gives the value text "60.2kg".
                setValue(viewHolder.textValue,viewHolder.textComment,entity.qnweight+"kg",entity.weightStatus);
                break;
            case 1:
                viewHolder.textName.setText("脂肪率");
                setValue(viewHolder.textValue,viewHolder.textComment,entity.bodyfatrate+"%",entity.bodyfatrateStatus);
                break;
            case 2:
                viewHolder.textName.setText("BMI");
                setValue(viewHolder.textValue,viewHolder.textComment,""+entity.qnbmi,entity.bimStatus);
                break;
            case 3:
                viewHolder.textName.setText("基础代谢量");
                setValue(viewHolder.textValue,viewHolder.textComment,entity.metabolism+"kcal",entity.metabolismStatus);
                break;
            case 4:
                viewHolder.textName.setText("骨量");
                setValue(viewHolder.textValue,viewHolder.textComment,entity.bonemass+"kg",entity.bonemassStatus);
                break;
            case 5:
                viewHolder.textName.setText("内脏脂肪等级");
                setValue(viewHolder.textValue,viewHolder.textComment,""+entity.internalfatelevel,entity.internalfatelevelStatus);
                break;
        }
    }

    private void setValue(TextView textValue, TextView textComment,String bodyfatrate,String bodyfatrateStatus) {
        textValue.setText(""+bodyfatrate);
        // Status "0" means flat (grey) and "1" means rising (red); anything else, including null,
        // counts as falling (black).
        if("0".equals(bodyfatrateStatus)){
            textComment.setText("持平");
            textComment.setTextColor(Color.GRAY);
            textValue.setTextColor(Color.GRAY);
        }else if("1".equals(bodyfatrateStatus)){
            textComment.setText("上升");
            textComment.setTextColor(Color.RED);
            textValue.setTextColor(Color.RED);
        }else{
            // Every branch sets both colours, so a recycled row never keeps the previous row's
            // colour.
            textComment.setTextColor(Color.BLACK);
            textValue.setTextColor(Color.BLACK);
            textComment.setText("下降");
        }
    }
}
