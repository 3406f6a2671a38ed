/*
 * Shows a grid of images in which each cell takes its picture from one of two position-aligned
 * lists: picList when the cell's state is false and picCheckList when it is true. Callers change
 * which cells are checked through update or updateOne, and both replace the states array and
 * invalidate the grid.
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

public class GirdPicAdapter extends BaseAdapter {
	private List<GridPicEntity> picList;
	private List<GridPicEntity> picCheckList;
	private Context context;
	private LayoutInflater inflater;
	private boolean[] states;

	public GirdPicAdapter(Context context, List<GridPicEntity> list, List<GridPicEntity> checkList) {
		this.context = context;
		this.picList = list;
		this.picCheckList = checkList;
		// Sized to the picture list so every cell starts unchecked, which means the constructor
		// needs a non-null list.
		states = new boolean[list.size()];
		inflater = LayoutInflater.from(context);
	}
	
	public void update(boolean[] statesCount)
	{
		// The caller's array is kept by reference, so later changes to it affect rendering. It
		// must cover every position, because getView indexes it directly.
		states = statesCount;
		notifyDataSetInvalidated();
	}
	
	// marks only the item at position as checked
	public void updateOne(int position)
	{
	   // Always builds seven entries whatever the list size. With position 2 the states become
	   // false, false, true, false, false, false, false, and a position outside 0 to 6 leaves
	   // every cell unchecked.
	   states = new boolean[7];
	   for(int i=0;i<7;i++)
	   {
		   if (i==position) 
		   {
			   states[i] = true;
		   }else
		   {
			   states[i] = false;
		   }
	   }
	   notifyDataSetInvalidated();
	}
	
	

	@Override
	public int getCount() {
		return picList == null ? 0 : picList.size();
	}

	@Override
	public Object getItem(int position) {
		return picList.get(position);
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
		
		ImageView imagePic = ViewHolder.get(convertView, R.id.image_item);
		
		// picCheckList needs an entry at every position that can be checked, since checked cells
		// read their image from it.
		if (!states[position]) {
			GridPicEntity entity= picList.get(position);
			imagePic.setImageResource(entity.picId);
		} else 
		{
			GridPicEntity entity= picCheckList.get(position);
			imagePic.setImageResource(entity.picId);
		}
		return convertView;
	}

	
	
	
}
