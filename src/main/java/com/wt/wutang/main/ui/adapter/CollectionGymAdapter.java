/*
 * Lists saved gyms with their name, address and logo, and opens the gym's detail screen when a row
 * is tapped. Rows reuse recycled views, so each bind rewrites the texts, the image and the click
 * listener for the current gym.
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
import com.wt.wutang.main.entity.GymEntity;
import com.wt.wutang.main.ui.home.GymDetailActivity;
import com.wt.wutang.main.utils.ImageLoader2;
import com.wt.wutang.main.widget.roundimg.RoundedImageView;

import java.util.List;

/**
 * 我的收藏->健身房适配器
 */
public class CollectionGymAdapter extends BaseAdapter {
	private List<GymEntity> gymList;
	private Context context;
	private LayoutInflater inflater;

	public CollectionGymAdapter(Context context, List<GymEntity> sfGymList) {
		this.context = context;
		this.gymList = sfGymList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return gymList == null ? 0 : gymList.size();
	}

	@Override
	public Object getItem(int position) {
		return gymList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_collection_gym, parent, false);
		}
		TextView tv_gym_name = ViewHolder.get(convertView, R.id.tv_gym_name);
		TextView textViewGymAddress = ViewHolder.get(convertView, R.id.tv_gym_address);

		RoundedImageView riv_gym_logo = ViewHolder.get(convertView, R.id.riv_gym_logo);
		final GymEntity gym = gymList.get(position);

		tv_gym_name.setText(gym.name);
		textViewGymAddress.setText(gym.address);

		ImageLoader2.getDefault().loadImage(context, riv_gym_logo, gym.logo, R.drawable.gymlogo,
				R.drawable.gymlogo);

		// The listener is replaced on every bind because a recycled view would otherwise open the
		// gym it showed earlier. gym is final so that the anonymous class can capture it.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CollectionGymAdapter.this.context, GymDetailActivity.class);
				// The detail screen receives the gym id under the key gymID.
				intent.putExtra("gymID", gym.id);
				CollectionGymAdapter.this.context.startActivity(intent);
			}
		});

		return convertView;
	}
}
