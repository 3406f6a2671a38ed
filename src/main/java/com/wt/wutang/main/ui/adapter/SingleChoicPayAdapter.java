/*
 * Single-choice list of payment methods built on BaseListAdapter. convert binds each row's icon,
 * title, optional discount text and a checkbox that is checked only at mSelectItem. setSelectItem
 * changes the selection and forces a full rebind so exactly one box shows checked.
 */
package com.wt.wutang.main.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.payPartEntity;
import com.wt.wutang.main.ui.base.BaseListAdapter;
import com.wt.wutang.main.ui.base.CommonViewHolder;
import com.wt.wutang.main.utils.ImageLoader2;

import java.util.List;

public class SingleChoicPayAdapter extends BaseListAdapter<payPartEntity> {
    /**
     * Selected row index. It starts at the first row, and -1 means no selection.
     */
    private int mSelectItem = 0;

    /** Top margin of the title as inflated from the row layout, read from the first row drawn. */
    private Integer payTypeTopMargin;

    public SingleChoicPayAdapter(Context context, List<payPartEntity> mDatas, int ItemLayoutId) {
        super(context, mDatas, ItemLayoutId);
    }

    /**
     * Accepts only an in-range index or -1, and ignores anything else while keeping the old
     * selection. With 3 items, 2 is accepted and 3 is ignored.
     */
    public void setSelectItem(int selectItem) {
        if (selectItem >= 0 && selectItem < dataList.size()) {
            mSelectItem = selectItem;
            notifyDataSetChanged();
        } else if (selectItem == -1) {
            mSelectItem = selectItem;
            notifyDataSetChanged();
        }
    }

    //得到点击的项
    public payPartEntity getSelectItem() {
        // After setSelectItem(-1) there is no selection; with an empty list, get throws
        // IndexOutOfBoundsException.
        if (mSelectItem == -1) {
            return null;
        }
        return dataList.get(mSelectItem);
    }

    @Override
    public void convert(CommonViewHolder helper, payPartEntity item, int position) {
        helper.setChecked(R.id.checkBox, mSelectItem == position);
        ((CheckBox) helper.getView(R.id.checkBox)).setButtonDrawable(R.drawable.select_selector);
        ImageLoader2.getDefault().loadImage(context, (ImageView) helper.getView(R.id.pay_img1), item.getIconUrl());
        helper.setText(R.id.pay_type, item.getTitle());
        if (payTypeTopMargin == null) {
            payTypeTopMargin = ((RelativeLayout.LayoutParams) helper.getView(R.id.pay_type).getLayoutParams()).topMargin;
        }
        // With no discount text, the title keeps its layout margins and the discount label is
        // hidden. Otherwise the title's top margin is set to 0 and the label shows the text. Both
        // branches set visibility, so recycled rows never show a stale discount.
        if (TextUtils.isEmpty(item.getDiscountDesc())) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) helper.getView(R.id.pay_type).getLayoutParams();
            params.topMargin = payTypeTopMargin;
            helper.getView(R.id.pay_type).setLayoutParams(params);
            helper.setVisible(R.id.tv_discount,false);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) helper.getView(R.id.pay_type).getLayoutParams();
            params.topMargin=0;
            helper.getView(R.id.pay_type).setLayoutParams(params);
            helper.setVisible(R.id.tv_discount,true);
            helper.setText(R.id.tv_discount,item.getDiscountDesc());
        }


    }
}
