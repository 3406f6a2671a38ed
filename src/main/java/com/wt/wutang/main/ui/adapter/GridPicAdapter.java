/*
 * Renders a grid of images where each cell shows either its normal picture or its selected
 * picture, chosen by a boolean array indexed by position. pics and selectedPics are parallel
 * lists, so index i in both must describe the same cell. update swaps in a caller's whole
 * selection array, while updateOne rebuilds it so exactly one cell is selected. Both then
 * invalidate the view so getView redraws with the new state.
 */
package com.wt.wutang.main.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.GridPicEntity;

import java.util.List;

public class GridPicAdapter extends BaseAdapter {
	private Context context;
	private List<GridPicEntity> pics; //普通状态下的图片的集合
	private List<GridPicEntity> selectedPics;//选中状态下的图片的集合
	private LayoutInflater inflater;
	private boolean[]  selection;//保存list中每一项的选择状态，默认为未选择的状态

	public GridPicAdapter(Context context, List<GridPicEntity> pics,List<GridPicEntity> selectedPics) {
		super();
		this.context = context;
		this.pics = pics;
		this.selectedPics = selectedPics;
		// The array starts all false, so every cell first shows its normal picture.
		selection = new boolean[pics.size()];
		inflater = LayoutInflater.from(context);
	}
	/**
	 * The array is used as given, so it needs at least getCount() entries for getView to index it.
	 */
	public void update(boolean[]  selection){
		this.selection = selection;
		notifyDataSetInvalidated();//刷新界面
		}
	/**
	 * 每次只更新一项的选择状态
	 */
	public void updateOne(int position){
		// The rebuilt array has a fixed length of 7. For example, position 2 gives false, false,
		// true, false, false, false, false.
		selection = new boolean[7];
		for(int i = 0;i<7;i++){
			if(i==position){
				selection[i]=true;
			}else{
				selection[i]=false;

			}
			}
			notifyDataSetInvalidated();//刷新界面

	}

	@Override
	public int getCount() {
		return pics == null ? 0 : pics.size();
	}

	@Override
	public Object getItem(int position) {
		return pics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.grid_pic_item, parent, false);
		}
		ImageView image = (ImageView) ViewHolder.get(convertView, R.id.image_item);
		// selectedPics is read only for selected positions, so it needs an entry at every index
		// that can be selected.
		if (selection[position] == false) {
			image.setImageResource(pics.get(position).picId);

		} else {
			image.setImageResource(selectedPics.get(position).picId);

		}

		return convertView;

	}

}
