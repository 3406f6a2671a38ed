/*
 * Lists finished orders and lets the user see each order's lessons in a popup, leave or view a
 * review, and open the package detail. Each bind starts an asynchronous lesson fetch for the
 * receipt id that stores its result in mapLessons. Tapping the time text later builds a popup and
 * fills it from that map, so the popup's list depends on the fetch having completed. The comment
 * button either calls the ICoallBack registered through setonClick or opens the package details,
 * depending on the receipt's isComment value.
 */
package com.wt.wutang.main.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.MyReceiptEntity;
import com.wt.wutang.main.entity.receipt.Lesson;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.receipts.LessonListLoader;
import com.wt.wutang.main.ui.home.PackageDetailActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 我的订单->已结束订单适配器
 */
public class FinishOrderAdapter extends BaseAdapter {
	private List<MyReceiptEntity> gymList;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Set through setonClick. It must be set before the button of a row whose isComment is "0" is
	 * tapped, because that click calls it directly.
	 */
	ICoallBack icallBack = null;
	private PopupWindow pop;
	private View popView;
	/**
	 * The hosting activity, needed because dimming changes its window attributes.
	 */
	private Activity _this;

	private HashMap<String, List<Lesson>> mapLessons;

	/**
	 * The comment button's text as set in the row layout.
	 */
	private CharSequence defaultCommentText;

	public void setonClick(ICoallBack iBack) {
		this.icallBack = iBack;
	}

	public FinishOrderAdapter(Activity _this, Context context, List<MyReceiptEntity> sfGymList) {
		this.context = context;
		this.gymList = sfGymList;
		this._this = _this;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Creates a fresh popup from popup_window_list and dims the activity window to 40% opacity
	 * right away, before the popup is shown. The dismiss listener set at the end restores full
	 * opacity.
	 */
	private void initPopupWindow() {
		popView = inflater.inflate(R.layout.popup_window_list, null);

		pop = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		pop.setOutsideTouchable(true);
		// A fully transparent background drawable is set together with outside touch so that taps
		// outside the popup can dismiss it.
		ColorDrawable cd = new ColorDrawable(0x0000);
		pop.setBackgroundDrawable(cd);

		// dim the activity while the popup is shown
		WindowManager.LayoutParams lp = _this.getWindow().getAttributes();
		lp.alpha = 0.4f;
		_this.getWindow().setAttributes(lp);

		pop.setOutsideTouchable(true);

		// Focusable lets the popup take key events such as back.
		pop.setFocusable(true);
		pop.update();

		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = _this.getWindow().getAttributes();
				lp.alpha = 1f;
				_this.getWindow().setAttributes(lp);

			}
		});
	}

	@Override
	public int getCount() {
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
			convertView = inflater.inflate(R.layout.item_receipt_finished, parent, false);
			if (defaultCommentText == null) {
				defaultCommentText = ((Button) convertView.findViewById(R.id.btn_comment)).getText();
			}
		}
		TextView tv_course_name = ViewHolder.get(convertView, R.id.tv_course_name);
		TextView tv_course_time = ViewHolder.get(convertView, R.id.tv_course_time);
		TextView tv_gym_name = ViewHolder.get(convertView, R.id.tv_gym_name);
		TextView textViewGymAddress = ViewHolder.get(convertView, R.id.tv_gym_address);
		Button buttonComment = ViewHolder.get(convertView, R.id.btn_comment);
		final MyReceiptEntity receipt = gymList.get(position);

		tv_course_name.setText(receipt.title);
		tv_course_time.setText(receipt.time);

		// The map is created on the first bind and kept, and loadData adds this receipt's lessons
		// to it when the request succeeds.
		if (mapLessons == null) {
			mapLessons = new HashMap<String, List<Lesson>>();
		}
		loadData(receipt.id);
		tv_course_time.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// The popup is rebuilt and filled with this receipt's lessons on each tap, so it
				// reflects the row that was tapped.
				initPopupWindow();
				setData(receipt.id);

				if (!pop.isShowing()) {
					pop.showAtLocation(v, Gravity.CENTER, 0, 0);
				} else {
					pop.dismiss();
				}
			}
		});

		tv_gym_name.setText(receipt.name);
		textViewGymAddress.setText(receipt.address);

		// Only the string "0" keeps the inflated button text and sends the tap to icallBack with
		// the receipt id, name and title. Any other value, including null, switches the button to
		// a view-review label that opens the package detail.
		if ("0".equals(receipt.isComment)) {
			buttonComment.setText(defaultCommentText);
			buttonComment.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					icallBack.onClickButton(receipt.id, receipt.name, receipt.title);
				}
			});
		} else {
			buttonComment.setText("查看评价");
			buttonComment.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, PackageDetailActivity.class);
					intent.putExtra("packageID", receipt.packageId);
					context.startActivity(intent);

				}
			});
		}

		// The course area opens the same detail screen as the review button, but also passes a
		// readonly extra.
		convertView.findViewById(R.id.rl_course).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, PackageDetailActivity.class);
				intent.putExtra("packageID", receipt.packageId);
				intent.putExtra("readonly", "readonly");
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	private void setData(String id) {
		// If the fetch for this id has not finished or has failed, get returns null and the lesson
		// adapter receives a null list.
		List<Lesson> list = mapLessons.get(id);
		ListView listView = (ListView) popView.findViewById(R.id.list_lesson);
		LessonAdapter lessonAdapter = new LessonAdapter(context, list);
		listView.setAdapter(lessonAdapter);
	}

	private void loadData(final String id) {
		LessonListLoader lessonLoader = new LessonListLoader(context);
		lessonLoader.getLessonList(id, new HttpCallbacks.SuccessListener() {

			@SuppressWarnings("unchecked")
			@Override
			public <T> void onSuccess(T s) {
				List<Lesson> lessonList = (List<Lesson>) s;
				// Stored under the receipt id so that setData can find it when the popup opens.
				mapLessons.put(id, lessonList);
			}
		}, new HttpCallbacks.FailListener() {

			// Failures are ignored and leave no entry for the id.
			@Override
			public void onFail(String msg) {
			}
		});
	}

	/**
	 * Implemented by the host to handle a review request for a receipt; it receives the receipt
	 * id, the gym name and the class title.
	 */
	public interface ICoallBack {
		void onClickButton(String id, String gymName, String className);
	}
}
