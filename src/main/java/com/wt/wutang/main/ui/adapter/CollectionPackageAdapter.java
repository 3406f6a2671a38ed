/*
 * Lists saved course packages, showing the title, gym name, a logo and a coach marker, and opens
 * the package detail screen on tap. A null entry in the list produces a bare empty View instead of
 * a populated row. Non-null entries are bound field by field and given a click listener that
 * carries the package id.
 */
package com.wt.wutang.main.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.PackageEntity;
import com.wt.wutang.main.ui.home.PackageDetailActivity;
import com.wt.wutang.main.utils.ImageLoader2;
import com.wt.wutang.main.widget.roundimg.RoundedImageView;

import java.util.List;

/**
 * 我的收藏->健身房课程适配器
 */
public class CollectionPackageAdapter extends BaseAdapter {
	private List<PackageEntity> packageList;
	private Context context;
	private LayoutInflater inflater;

	public CollectionPackageAdapter(Context context, List<PackageEntity> packageLessonEntityList) {
		this.context = context;
		this.packageList = packageLessonEntityList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return packageList == null ? 0 : packageList.size();
	}

	@Override
	public Object getItem(int position) {
		return packageList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null || convertView.findViewById(R.id.tv_course_name) == null) {
			convertView = inflater.inflate(R.layout.item_collection_package, parent, false);
		}
		TextView tv_course_name = ViewHolder.get(convertView, R.id.tv_course_name);
		TextView textViewGymName = ViewHolder.get(convertView, R.id.tv_gym_name);
		TextView textCoachPackage = ViewHolder.get(convertView, R.id.tv_coach_package);
				
		RoundedImageView riv_gym_logo = ViewHolder.get(convertView, R.id.riv_course_logo);
		final PackageEntity p = packageList.get(position);
		// Child views are looked up before this check, so the inflated row is fetched even when it
		// is then replaced by an empty placeholder view.
		if (p == null) {
			convertView = new View(context);
		} 
		else {
			tv_course_name.setText(p.title);
			textViewGymName.setText(p.name);

			// Only the string "2" shows the coach marker. Calling equals on the literal means a
			// null classType simply hides the marker.
			if ("2".equals(p.classType)) {// 教练课程
				textCoachPackage.setVisibility(View.VISIBLE);
			} else {
				textCoachPackage.setVisibility(View.GONE);
			}
			ImageLoader2.getDefault().loadImage(context, riv_gym_logo, p.logo, R.drawable.defaultgym, R.drawable.defaultgym);
			
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(CollectionPackageAdapter.this.context, PackageDetailActivity.class);
					// Passed under the key packageID, the same key FinishOrderAdapter uses when it
					// opens PackageDetailActivity.
					intent.putExtra("packageID", p.id);
					CollectionPackageAdapter.this.context.startActivity(intent);
				}
			});
		}

		return convertView;
	}
}
