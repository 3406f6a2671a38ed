/*
 * Opens a dialog showing one coach's avatar, name, description, certificate text and a horizontal
 * strip of photos, with fixed fallback texts when the coach or a field is missing. Tapping a photo
 * opens the photo viewer at that index with the same image list, and the back area closes the
 * dialog. Each showDialog call builds a new AlertDialog and rebinds the view fields to it, and
 * dismiss() closes only the most recent one.
 */
package com.wt.wutang.main.widget.wheelview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.wt.wutang.R;
import com.wt.wutang.main.entity.SFCoachEntity;
import com.wt.wutang.main.entity.SFImageEntity;
import com.wt.wutang.main.ui.adapter.CoachImageAdapter;
import com.wt.wutang.main.utils.ImageLoader2;
import com.wt.wutang.main.widget.HorizontalListView;
import com.wt.wutang.main.widget.album.PhotoActivity;
import com.wt.wutang.main.widget.roundimg.RoundedImageView;

import java.io.Serializable;
import java.util.List;

public class CoachDialog {
	
	private AlertDialog dialog;
	private RoundedImageView coach_avater;
	private TextView tv_coach_name;
	private TextView tv_coach_desc;
	private TextView tv_coach_zizhi1;
	private HorizontalListView hlv_coach_photos;
	private CoachImageAdapter adapter;
	Context context;
	
	public CoachDialog(Context context) {
		super();
		this.context = context;
	}

	public void showDialog(final SFCoachEntity coach){
		dialog = new AlertDialog.Builder(context).create();
		// The dialog is shown before its window gets the custom layout, so the views looked up
		// below come from dialog_coach.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_coach);
		coach_avater = (RoundedImageView) window.findViewById(R.id.riv_coach_logo);
		tv_coach_name = (TextView) window.findViewById(R.id.tv_coach_name);
		tv_coach_desc = (TextView) window.findViewById(R.id.tv_coach_desc);
		tv_coach_zizhi1 = (TextView) window.findViewById(R.id.tv_coach_zizhi1);
		hlv_coach_photos = (HorizontalListView) window.findViewById(R.id.hlv_coach_photos);
		// A null avatar URL, as for a null coach, shows the defaultgym placeholder.
		ImageLoader2.getDefault().loadImage(context, coach_avater, getCoachAvater(coach), R.drawable.defaultgym, R.drawable.defaultgym);
		tv_coach_name.setText(getCoachName(coach));
		tv_coach_desc.setText(getCoachDesc(coach));
		tv_coach_zizhi1.setText(getCoachZiZhi(coach));
		// A null coach gives the adapter a null list.
		adapter = new CoachImageAdapter(context, getCoachImages(coach));
		hlv_coach_photos.setAdapter(adapter);
		hlv_coach_photos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(context, PhotoActivity.class);
				intent.putExtra("ID", position);
				// The list is read again from the coach at click time and cast to Serializable, so
				// its runtime type must implement Serializable. The position matches an index of
				// this same list.
				intent.putExtra("images", (Serializable) getCoachImages(coach));
				context.startActivity(intent);
			}
		});
		window.findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				dismiss();
			}
		});
	}
	
	private String getCoachDesc(SFCoachEntity coach) {
		// An empty description also falls back, while getCoachName falls back only on null, so an
		// empty name is shown as blank.
		if (coach==null || coach.getDescription()==null || "".equals(coach.getDescription())) {
			return "暂无简介";
		}
		return coach.getDescription();
	}
	
	private String getCoachName(SFCoachEntity coach) {
		if (coach==null || coach.getName()==null) {
			return "暂无名称";
		}
		return coach.getName();
	}
	
	final List<SFImageEntity> getCoachImages(SFCoachEntity coach) {
		if (coach==null) {
			return null;
		}
		return coach.getImages();
	}
	
	private String getCoachZiZhi(SFCoachEntity coach) {
		if (coach==null || coach.getCertificateStr()==null) {
			return "暂无";
		}
		return coach.getCertificateStr();
	}
	
	private String getCoachAvater(SFCoachEntity coach) {
		if (coach==null) {
			return null;
		}
		return coach.getAvatar();
	}
	
	/**
	 * Does nothing when showDialog was never called or the dialog is already closed.
	 */
	public void dismiss(){
		if (dialog!=null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
