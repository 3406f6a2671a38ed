/*
 * Feeds a RecyclerView with name/value rows for a scale reading, inflating each row from
 * qn_item_data and adding a unit to the value according to the row's name. The list overload must
 * run first, because the QNData overload clears and refills that same list in place instead of
 * creating one. Both overloads call notifyDataSetChanged so the view redraws.
 */
package com.wt.wutang.qingniu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvavio.ble.QNData;
import com.wt.wutang.R;
import com.wt.wutang.qingniu.entity.QNEntity;

import java.util.List;

public class DataAdapter extends RecyclerView.Adapter<DataAdapter.IndicatorViewHolder> {
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, so the QNData overload also changes the caller's list.
     */
    private List<QNEntity> dataList;
    private QNData qnData;

    public DataAdapter(Context context){
        inflater = LayoutInflater.from(context);
    }

    public void setQnData(List<QNEntity> qnDataList){
        this.dataList = qnDataList;
        this.notifyDataSetChanged();
    }
    public void setQnData(QNData qnData){
        this.qnData = qnData;
        // Throws NullPointerException if the list overload has not set dataList yet.
        dataList.clear();

        QNEntity weight = new QNEntity();
        weight.name = "体重";
        weight.value = qnData.getWeight();
        dataList.add(weight);

        // Reads getAll() indices 1 through 9, so that list needs at least ten entries; with the
        // weight row first, this always yields ten rows.
        for(int i = 1;i <=9 ;i++){
            QNEntity entity = new QNEntity();
            entity.name = qnData.getAll().get(i).name;
            entity.value = qnData.getAll().get(i).value;
            dataList.add(entity);
        }

        this.notifyDataSetChanged();
    }

    class IndicatorViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView valueTv;
        public IndicatorViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView)itemView.findViewById(R.id.nameTv);
            valueTv = (TextView)itemView.findViewById(R.id.valueTv);
        }
    }

    @Override
    public IndicatorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.qn_item_data, parent, false);
        return new IndicatorViewHolder(v);
    }

    @Override
    public void onBindViewHolder(IndicatorViewHolder holder, int position) {
        holder.nameTv.setText(""+dataList.get(position).name);
        // Name and value go through string concatenation, so a null shows as the text "null"
        // instead of failing.
        setData(holder.valueTv,""+dataList.get(position).name,""+dataList.get(position).value);
    }

    private void setData(TextView valueTv,String name,String value) {
        // The unit follows the label: name "骨量" with value "2.8" shows "2.8kg", while "BMI" and
        // "内脏脂肪等级" show the bare number.
        if("脂肪率".equals(name)){
            valueTv.setText(value+"%");
        }else if("BMI".equals(name)){
            valueTv.setText(""+value);
        }else if("体重".equals(name)){
            valueTv.setText(value+"kg");
        }else if("体水分".equals(name)){
            valueTv.setText(value+"%");
        }else if("基础代谢量".equals(name)){
            valueTv.setText(value+"kcal");
        }else if("蛋白质".equals(name)){
            valueTv.setText(value+"%");
        }else if("骨骼肌率".equals(name)){
            valueTv.setText(value+"%");
        }else if("骨量".equals(name)){
            valueTv.setText(value+"kg");
        }else if("皮下脂肪率".equals(name)){
            valueTv.setText(value+"%");
        }else if("内脏脂肪等级".equals(name)){
            valueTv.setText(""+value);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 while no list has been given, so the adapter can be attached before data
        // arrives.
        return dataList == null? 0:dataList.size();
    }
}
