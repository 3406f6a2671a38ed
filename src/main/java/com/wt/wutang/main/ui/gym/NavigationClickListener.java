/*
 * Handles taps on the navigation text in the gym info window. If the com.autonavi.minimap package
 * is missing, it shows a toast. Otherwise it inflates a map-choice layout into a custom dialog,
 * stores the dialog in the activity's mapDialog and shows it. The dialog's option gets a
 * GaodeClickListener, which reaches the activity through this listener.
 */
package com.wt.wutang.main.ui.gym;

import android.view.View;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.widget.MCustomDialog;

class NavigationClickListener implements View.OnClickListener {
	final GymOnMapActivity activity;

	NavigationClickListener(GymOnMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.isAppInstalled("com.autonavi.minimap")) {
			activity.showToast("请安装高德地图进行查看");
		} else {
			View v1 = View.inflate(activity.activity, R.layout.item_mapselect,
					null);
			MCustomDialog.Builder builder = new MCustomDialog.Builder(
					activity.activity);
			builder.setContentView(v1);
			TextView gaode = (TextView) v1.findViewById(R.id.gaode);

			// This repeats the outer check, so within this branch the option is always made
			// visible.
			if (activity.isAppInstalled("com.autonavi.minimap")) {
				gaode.setVisibility(View.VISIBLE);
			} else {
				gaode.setVisibility(View.GONE);
			}

			gaode.setOnClickListener(new GaodeClickListener(NavigationClickListener.this));
			// Each click builds a new dialog and overwrites mapDialog, which GaodeClickListener
			// later dismisses.
			activity.mapDialog = builder.create();
			activity.mapDialog.show();
		}

	}
}
