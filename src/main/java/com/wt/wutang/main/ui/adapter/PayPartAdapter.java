/*
 * Binds payment methods for a single-choice list: selectedPosition marks the row whose checkbox is
 * ticked, starting at 0, and setSelectItem moves it and redraws. Each row shows the method's icon
 * and title. When the method has discount text, a discount line also shows and the title's top
 * margin changes to match. convert binds one row against that shared selection.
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

/**
 * 支付方式列表适配器
 */
public class PayPartAdapter extends BaseListAdapter<payPartEntity>{

	/**
	 * -1 means nothing is selected; any other value is an index into dataList.
	 */
	private int selectedPosition = 0;// 选中的位置

	/** Top margin of the title as inflated from the row layout, read from the first row drawn. */
	private Integer payTypeTopMargin;

	public PayPartAdapter(Context mContext, List<payPartEntity> list, int layoutId) {
		super(mContext, list, layoutId);
	}

	/**
	 * 设置选中项座标
	 */
	public void setSelectItem(int position) {
		// Out-of-range values other than -1 are ignored and leave both the selection and the list
		// untouched. For example, with 3 methods, 5 does nothing, while 2 or -1 stores the value
		// and redraws.
		if (0 <= position && position < dataList.size()) {
			this.selectedPosition = position;
			notifyDataSetChanged();
		} else if (position == -1) {
			this.selectedPosition = position;
			notifyDataSetChanged();
		}
		
	}

	/**
	 * 获取被选中项
	 */
	public payPartEntity getSelectItem() {
		if (selectedPosition == -1) {
			return null;
		}
		// The stored index is used as is. It was in range when set, but dataList may have shrunk
		// since, and the default 0 needs at least one entry.
		return dataList.get(selectedPosition);
	}

	@Override
	public void convert(CommonViewHolder helper, payPartEntity item, int position) {
		// Only the row whose position matches is ticked, so the redraw after setSelectItem unticks
		// the old row.
		helper.setChecked(R.id.checkBox, selectedPosition == position);
		CheckBox tempCheckBox = (CheckBox) helper.getView(R.id.checkBox);
		tempCheckBox.setButtonDrawable(R.drawable.select_selector);
		ImageLoader2.getDefault().loadImage(context,
				(ImageView) helper.getView(R.id.pay_img1), item.getIconUrl());
		helper.setText(R.id.pay_type, item.getTitle());
		if (payTypeTopMargin == null) {
			// Read before either branch below changes the margin, so the saved value is the one
			// inflated from the layout.
			payTypeTopMargin = ((RelativeLayout.LayoutParams) helper.getView(R.id.pay_type).getLayoutParams()).topMargin;
		}
		// A method with no discount text hides the discount line and gives the title back its
		// layout top margin.
		if(TextUtils.isEmpty(item.getDiscountDesc())) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) helper.getView(R.id.pay_type).getLayoutParams();
			lp.topMargin = payTypeTopMargin;
			helper.getView(R.id.pay_type).setLayoutParams(lp);
			helper.setVisible(R.id.tv_discount, false);
		} else {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) helper.getView(R.id.pay_type).getLayoutParams();
			// Zeroing the margin here is undone through payTypeTopMargin when this row view is
			// later reused for a method without discount text.
			lp.topMargin = 0;
			helper.getView(R.id.pay_type).setLayoutParams(lp);
			helper.setVisible(R.id.tv_discount, true);
			helper.setText(R.id.tv_discount, item.getDiscountDesc());
		}
	}

}
