/*
 * Shows one order receipt. It takes the receipt id from the launching intent or from saved state,
 * asks ReceiptLoadRequest to fetch the receipt, and gives that request listener objects built with
 * this activity. refreshViews then fills the labels from the receipt and gym fields. Each label
 * comes from a null-guarded helper that returns fallback text when any link in the receipt,
 * lesson, course or gym chain is missing. The status decides which panels appear, clicks either
 * open the cancel screen or submit a comment through CommentLoader, and an EventBus subscription
 * closes the screen on a matching event.
 */
package com.sf.manager.ui.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sf.manager.base.BaseActivity;
import com.sf.manager.custom.roundimg.RoundedImageView;
import com.sf.manager.event.LogoutEvent;
import com.sf.manager.entity.SFComment;
import com.sf.manager.entity.SFReceipt;
import com.sf.manager.entity.SfGym;
import com.sf.manager.util.request.CommentLoader;
import com.sf.manager.util.request.ReceiptLoadRequest;
import com.wt.wutang.R;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ReceiptDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Holds this same instance, assigned first in onCreate, so the activity can be passed to
	 * loaders and listeners from any scope.
	 */
	ReceiptDetailActivity activity;

	private LinearLayout backLayout;
	private TextView cancelView;
	private TextView lessonNameView;
	private TextView lessonPriceView;
	private TextView lessonTypeView;
	private TextView lessonTimeView;
	private TextView lessonAddressView;
	private TextView lessonMemberCountView;
	private TextView receiptNumView;
	private TextView receiptTimeView;
	private TextView receiptPriceView;
	private LinearLayout commentLayout;
	private CheckBox startCheckBox;
	private RatingBar ratingBar;
	private EditText commentInput;
	private TextView commentButton;
	private TextView statusView;

	/**
	 * Loading, failure and an empty URI all show the same gym logo drawable, and RGB_565 keeps two
	 * bytes per pixel with no alpha.
	 */
	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.gymlogo)
			.showImageOnFail(R.drawable.gymlogo).showImageForEmptyUri(R.drawable.gymlogo).cacheInMemory(true)// 设置下载的图片是否缓存在内存中
			.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	private RoundedImageView gymLogoView;
	private TextView gymNameView;
	private TextView remindView;

	/**
	 * Star value that onClick sends with a new comment; it is reset to 10 each time an uncommented
	 * status-4 receipt is shown.
	 */
	Integer rating;

	/**
	 * receipt and gym are both read by refreshViews and stay null until assigned, which is why
	 * every text helper checks for null.
	 */
	SFReceipt receipt;

	SfGym gym;

	/**
	 * Boxed, so it stays null when neither the intent nor saved state supplied an id.
	 */
	private Integer receiptId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		activity = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_receipt_detail);

		initViews();

		// A restored id is only a fallback, because loadReceipt replaces it whenever the intent
		// still carries RECEIPT_ID.
		if (savedInstanceState != null) {
			receiptId = savedInstanceState.getInt("receiptId");
		}
		loadReceipt(getIntent());

		// Paired with the unregister in onDestroy so the bus stops delivering events to a
		// destroyed activity.
		EventBus.getDefault().register(activity);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Unboxes receiptId, so an id must already be set when state is saved.
		outState.putInt("receiptId", receiptId);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		receiptId = savedInstanceState.getInt("receiptId");
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(activity);
	}

	/**
	 * By EventBus naming convention this runs on the main thread; the screen closes only when the
	 * event's receipt id equals the one shown here.
	 */
	public void onEventMainThread(LogoutEvent ev) {
		if (ev.receiptId.equals(receiptId)) {
			finish();
		}
	}

	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.ll_back);
		cancelView = (TextView) findViewById(R.id.tv_cancel);
		lessonNameView = (TextView) findViewById(R.id.tv_lesson_name);
		lessonPriceView = (TextView) findViewById(R.id.tv_lesson_price);
		lessonTypeView = (TextView) findViewById(R.id.tv_lesson_type);
		lessonTimeView = (TextView) findViewById(R.id.tv_lesson_time);
		lessonAddressView = (TextView) findViewById(R.id.tv_lesson_address);
		lessonMemberCountView = (TextView) findViewById(R.id.tv_lesson_member_count);
		receiptNumView = (TextView) findViewById(R.id.tv_receipt_num);
		receiptTimeView = (TextView) findViewById(R.id.tv_receipt_time);
		receiptPriceView = (TextView) findViewById(R.id.tv_receipt_price);
		commentLayout = (LinearLayout) findViewById(R.id.ll_comment);
		startCheckBox = (CheckBox) findViewById(R.id.cb_gym_start);
		ratingBar = (RatingBar) findViewById(R.id.rb_lesson_star);
		commentInput = (EditText) findViewById(R.id.et_lesson_comment);
		commentButton = (TextView) findViewById(R.id.tv_comment_bn);
		statusView = (TextView) findViewById(R.id.tv_receipt_status);
		gymLogoView = (RoundedImageView) findViewById(R.id.riv_gym_logo);
		gymNameView = (TextView) findViewById(R.id.tv_gym_name);
		remindView = (TextView) findViewById(R.id.tv_remind);

		// All three clickable views share onClick, which tells them apart by view id.
		backLayout.setOnClickListener(activity);
		cancelView.setOnClickListener(activity);
		commentButton.setOnClickListener(activity);
	}

	private void loadReceipt(Intent intent) {
		// Without the extra, any id restored from saved state is kept; if the extra is present but
		// is not an int, the id becomes -1.
		if (intent.hasExtra("RECEIPT_ID")) {
			receiptId = intent.getIntExtra("RECEIPT_ID", -1);
		}

		// The progress indicator is shown before the request starts, and the two listeners built
		// with this activity receive its outcome.
		activity.showProgress();

		new ReceiptLoadRequest(activity).load(receiptId, new ReceiptLoadSuccessListener(this),
				new ReceiptLoadErrorListener(this));

	}

	/**
	 * Reads the receipt and gym fields, so both need to be assigned before this runs; with both
	 * null, most labels show fallback text and the status panels are hidden.
	 */
	final void refreshViews() {
		lessonNameView.setText(getCourseTitle(receipt));
		lessonTypeView.setText(getClassTypeName(receipt));
		lessonTimeView.setText(getLessonTimeText(receipt));
		lessonAddressView.setText(getGymAddress(gym));
		lessonMemberCountView.setText(getNumberText(receipt));
		lessonPriceView.setText(getPriceText(receipt));
		receiptNumView.setText(getReceiptIdText(receipt));
		receiptTimeView.setText(getCreatedTimeText(receipt));
		receiptPriceView.setText(getTotalPriceText(receipt));
		updateStatusViews(receipt);
		updateCancelVisibility(receipt);
		statusView.setText(getStatusText(receipt));
		ImageLoader.getInstance().displayImage(getGymLogo(gym), gymLogoView, imageOptions);
		gymNameView.setText(getGymName(gym));
	}

	private String getGymLogo(SfGym gym) {
		// An empty logo string becomes null, so the image loader shows the empty-URI drawable
		// instead of trying to load "".
		return (gym != null && gym.getLogo() != null && !gym.getLogo().equals("")) ? gym.getLogo() : null;
	}

	private String getGymName(SfGym gym) {
		return (gym != null && gym.getName() != null && !gym.getName().equals("")) ? gym.getName() : null;
	}

	/**
	 * A null receipt, a null status and status 1 all give the same default text. Status 4 splits
	 * on whether a comment exists, and any other code, such as 2 or 3, gives the third text.
	 */
	private String getStatusText(SFReceipt receipt) {
		String res = "\u5f85\u4e0a\u8bfe";
		if (receipt != null && receipt.getStatus() != null) {
			switch (receipt.getStatus()) {
			case 1:
				res = "\u5f85\u4e0a\u8bfe";
				break;
			case 4:
				if (receipt.getComment() == null) {
					res = "\u672a\u8bc4\u4ef7";
				} else {
					res = "\u5df2\u8bc4\u4ef7";
				}
				break;
			default:
				res = "\u5df2\u53d6\u6d88";
				break;
			}
		}
		return res;
	}

	private void updateCancelVisibility(SFReceipt receipt) {
		// A missing status hides the cancel action, as any status other than 1 does.
		if (receipt != null && receipt.getStatus() != null && receipt.getStatus().intValue() == 1) {
			cancelView.setVisibility(View.VISIBLE);
		} else {
			cancelView.setVisibility(View.GONE);
		}
	}

	private boolean isLiked(SFReceipt receipt) {
		return receipt != null && receipt.getComment() != null && receipt.getComment().getLiked() != null
				&& receipt.getComment().getLiked() == SFComment.LIKE;
	}

	/**
	 * Status 1 shows the reminder, and status 4 shows the comment area. Any other status,
	 * including a missing one, hides the reminder, the comment area and the button.
	 */
	private void updateStatusViews(SFReceipt receipt) {
		if (receipt != null && receipt.getStatus() != null) {
			switch (receipt.getStatus()) {
			case 1:
				remindView.setVisibility(View.VISIBLE);
				commentButton.setVisibility(View.GONE);
				commentLayout.setVisibility(View.GONE);
				break;
			case 4:
				commentLayout.setVisibility(View.VISIBLE);
				remindView.setVisibility(View.GONE);
				if (receipt.getComment() == null) {
					commentButton.setVisibility(View.VISIBLE);
					// The rating field is what onClick submits, and the change listener attached
					// below is given this activity.
					rating = 10;
					ratingBar.setIsIndicator(false);
					ratingBar.setRating(rating);
					ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
					startCheckBox.setChecked(false);
					startCheckBox.setEnabled(true);
					startCheckBox.setClickable(true);
				} else {
					// With a comment already stored, the input is made non-focusable and
					// non-clickable, so its text can be read but not edited.
					commentButton.setVisibility(View.GONE);
					commentInput.setFocusable(false);
					commentInput.setFocusableInTouchMode(false);
					commentInput.setClickable(false);
					// A stored comment with null content hides the text field instead of showing
					// an empty box.
					if (getCommentContent(receipt) == null) {
						commentInput.setVisibility(View.GONE);
					} else {
						commentInput.setText(getCommentContent(receipt));
						commentInput.setVisibility(View.VISIBLE);
					}
					// As an indicator, the bar cannot be changed by touch, and the checkbox is
					// disabled for the same reason.
					ratingBar.setIsIndicator(true);
					ratingBar.setRating(getRating(receipt));
					startCheckBox.setEnabled(false);
					startCheckBox.setClickable(false);
					if (isLiked(receipt)) {
						startCheckBox.setChecked(true);
					} else {
						startCheckBox.setChecked(false);
					}
				}
				break;
			default:
				remindView.setVisibility(View.GONE);
				commentButton.setVisibility(View.GONE);
				commentLayout.setVisibility(View.GONE);
				break;
			}
		} else {
			commentLayout.setVisibility(View.GONE);
			commentButton.setVisibility(View.GONE);
			remindView.setVisibility(View.GONE);
		}
	}

	/**
	 * The stored rate is halved for the bar. Float.valueOf(7) / 2 unboxes to float division, so a
	 * rate of 7 shows 3.5 stars, not 3, and a missing rate shows 0.
	 */
	private Float getRating(SFReceipt receipt) {
		return receipt != null && receipt.getComment() != null && receipt.getComment().getRate() != null ? Float
				.valueOf(receipt.getComment().getRate().intValue()) / 2 : 0f;
	}

	private String getCommentContent(SFReceipt receipt) {
		return receipt != null && receipt.getComment() != null ? receipt.getComment().getContent() : null;
	}

	/**
	 * The total is head count times course price as a double: 3 people at a price of 50.0 gives
	 * "150.0". Any missing piece gives the fallback text.
	 */
	private String getTotalPriceText(SFReceipt receipt) {
		return receipt != null && receipt.getNumber() != null && receipt.getLesson() != null
				&& receipt.getLesson().getCourse() != null && receipt.getLesson().getCourse().getPrice() != null ? String
				.valueOf(receipt.getNumber().intValue() * receipt.getLesson().getCourse().getPrice().doubleValue())
				: "\u672a\u8bbe\u7f6e\u8ba2\u5355\u91d1\u989d";
	}

	/**
	 * Expects createdTime as twelve digits running from year to minute, and reformats it as month,
	 * day, hour and minute.
	 */
	private String getCreatedTimeText(SFReceipt receipt) {
		String res = "\u672a\u8bbe\u7f6e\u8ba2\u5355\u65f6\u95f4";
		if (receipt != null && receipt.getCreatedTime() != null) {
			// Clearing res lets the finally block detect a failed parse, and the return inside
			// finally decides the result on both paths.
			res = "";
			try {
				Date date = new SimpleDateFormat("yyyyMMddHHmm").parse(receipt.getCreatedTime());
				res = new SimpleDateFormat("MM\u6708dd\u65e5 HH:mm").format(date);
			} catch (ParseException e) {
				e.printStackTrace();
				res = "";
			} finally {
				if ("".equals(res)) {
					res = "\u8bfe\u7a0b\u65f6\u95f4\u672a\u5b9a";
				}
				// any failure falls back to the undecided-time text
				return res;
			}
		}
		return res;
	}

	private String getReceiptIdText(SFReceipt receipt) {
		return receipt != null && receipt.getId() != null ? String.valueOf(receipt.getId())
				: "\u672a\u8bbe\u7f6e\u8ba2\u5355\u7f16\u53f7";
	}

	private String getPriceText(SFReceipt receipt) {
		return receipt != null && receipt.getLesson() != null && receipt.getLesson().getCourse() != null
				&& receipt.getLesson().getCourse().getPrice() != null ? String.valueOf(receipt.getLesson().getCourse()
				.getPrice()) : "\u672a\u8bbe\u7f6e\u4ef7\u683c";
	}

	private String getNumberText(SFReceipt receipt) {
		// A count of 2 becomes "2" followed by the unit suffix.
		return receipt != null && receipt.getNumber() != null ? receipt.getNumber() + "\u4eba"
				: "\u672a\u8bbe\u7f6e\u4eba\u6570";
	}

	private String getGymAddress(SfGym gym) {
		return gym != null && gym.getAddress() != null ? gym.getAddress() : "\u672a\u8bbe\u7f6e\u573a\u9986\u5730\u5740";
	}

	private String getLessonTimeText(SFReceipt receipt) {
		String res = "\u672a\u8bbe\u7f6e\u4e0a\u8bfe\u65f6\u95f4";
		// Both beginTime and duration must be non-empty; the duration string is then appended
		// as-is after the formatted begin time.
		if (receipt != null && receipt.getLesson() != null && receipt.getLesson().getBeginTime() != null
				&& !receipt.getLesson().getBeginTime().equals("") && receipt.getLesson().getDuration() != null
				&& !receipt.getLesson().getDuration().equals("")) {
			res = "";
			try {
				Date date = new SimpleDateFormat("yyyyMMddHHmm").parse(receipt.getLesson().getBeginTime());
				res = new SimpleDateFormat("MM\u6708dd\u65e5 HH:mm   \u65f6\u957f:").format(date);
				res += receipt.getLesson().getDuration() + "\u5206\u949f";
			} catch (ParseException e) {
				e.printStackTrace();
				res = "";
			} finally {
				if (res.equals("")) {
					res = "\u8bfe\u7a0b\u65f6\u95f4\u672a\u5b9a";
				}
				// any failure falls back to the undecided-time text
				return res;
			}
		}
		return res;
	}

	private String getClassTypeName(SFReceipt receipt) {
		// An empty type name is treated the same as a missing one.
		return receipt != null && receipt.getLesson() != null && receipt.getLesson().getCourse() != null
				&& receipt.getLesson().getCourse().getClassType() != null
				&& receipt.getLesson().getCourse().getClassType().getName() != null
				&& !receipt.getLesson().getCourse().getClassType().getName().equals("") ? receipt.getLesson()
				.getCourse().getClassType().getName() : "\u672a\u8bbe\u7f6e\u8bfe\u7a0b\u7c7b\u578b";
	}

	private String getCourseTitle(SFReceipt receipt) {
		return receipt != null && receipt.getLesson() != null && receipt.getLesson().getCourse() != null
				&& receipt.getLesson().getCourse().getTitle() != null
				&& !receipt.getLesson().getCourse().getTitle().equals("") ? receipt.getLesson().getCourse().getTitle()
				: "\u672a\u8bbe\u7f6e\u8bfe\u7a0b\u540d\u79f0";
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = null;
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.tv_cancel:
			// Uses the loaded receipt's id. updateCancelVisibility makes this view visible only
			// for a loaded receipt with status 1.
			intent = new Intent(activity, CancelReceiptActivity.class);
			intent.putExtra("RECEIPT_ID", receipt.getId());
			startActivity(intent);
			break;
		case R.id.tv_comment_bn:
			String commentContent = commentInput.getText().toString();
			// Empty input becomes null and other input is trimmed, so whitespace-only input is
			// sent as "" rather than null.
			if (commentContent == null || commentContent.equals("")) {
				commentContent = null;
			}
			if (commentContent != null) {
				commentContent = commentContent.trim();
			}
			CommentLoader loader = new CommentLoader(activity);
			activity.showProgress();
			// The like flag starts as UNLIKE and becomes LIKE only when the checkbox is ticked.
			Integer liked = SFComment.UNLIKE;
			if (startCheckBox.isChecked()) {
				liked = SFComment.LIKE;
			}
			// The local SFComment holds the same values that submit sends, and it is handed to the
			// success listener together with the activity.
			SFComment comment = new SFComment();
			comment.setLiked(liked);
			comment.setRate(rating);
			comment.setContent(commentContent);
			loader.submit(receiptId, liked, rating, commentContent, new CommentSubmitSuccessListener(this, comment),
					new CommentSubmitErrorListener(this));
			break;
		}
	}
}
