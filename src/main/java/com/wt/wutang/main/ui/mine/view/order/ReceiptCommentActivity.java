/*
 * Shows a receipt so the user can rate the lesson, like the gym and leave a text comment. onCreate
 * restores or reads the receipt id and loads the receipt. bindViews then shows the gym logo and
 * name, while bindStatus chooses between an editable form and a read-only view of an existing
 * comment. Submitting sends like, rating and text, stores the same values as the receipt's
 * comment, and re-runs bindStatus so the form turns read-only. A photo grid ends with an add tile
 * that opens an image picker; the picked path is resolved in onActivityResult and inserted in
 * onResume.
 */
package com.wt.wutang.main.ui.mine.view.order;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore.MediaColumns;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wt.wutang.R;
import com.wt.wutang.main.api.CommentRepository;
import com.wt.wutang.main.api.ReceiptRepository;
import com.wt.wutang.main.entity.GridImageEntity;
import com.wt.wutang.main.entity.SFCommentEntity;
import com.wt.wutang.main.entity.SFGymEntity;
import com.wt.wutang.main.entity.SFReceiptEntity;
import com.wt.wutang.main.event.ReceiptEvent;
import com.wt.wutang.main.ui.adapter.GridImageAdapter;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.widget.roundimg.RoundedImageView;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * 课程回访页面
 */
public class ReceiptCommentActivity extends BaseActivity implements
		View.OnClickListener {

	ReceiptCommentActivity activity;
	private LinearLayout backLayout;
	private CheckBox gymStarCheckBox;
	private RatingBar lessonRatingBar;
	private EditText commentInput;
	private TextView submitButton;
	private RoundedImageView gymLogo;
	private TextView gymName;
	private GridView imageGrid;

	/**
	 * Comes from the saved state or the "RECEIPT_ID" extra; the extra wins because loadReceipt
	 * reads it after the bundle.
	 */
	private Integer receiptId;
	SFReceiptEntity receipt;
	/**
	 * Lesson rating on a doubled scale: the bar's star value times two, so 3.5 stars is stored as
	 * 7.
	 */
	Integer rating;
	private SFGymEntity gym;

	/**
	 * Set by onActivityResult, then consumed and cleared by onResume.
	 */
	private String imagePath;// 照片的file
	/**
	 * Always ends with addEntity; the click listener treats the last position as the add tile.
	 */
	ArrayList<GridImageEntity> images;
	private GridImageEntity addEntity;
	private GridImageAdapter imageAdapter;
	private int imageCount;

	/**
	 * The gym placeholder shows while loading, on failure and for a null URL, which logoUrlOf
	 * returns for an empty logo.
	 */
	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.gymlogo)
			.showImageOnFail(R.drawable.gymlogo)
			.showImageForEmptyUri(R.drawable.gymlogo).cacheInMemory(true)
			.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

	/**
	 * onActivityResult compares against the literal 1, which equals this value.
	 */
	private final int requestCode = 1;

	@Override
	protected void onCreate(final Bundle bundle) {
		activity = this;
		super.onCreate(bundle);
		setContentView(R.layout.activity_receipt_comment);
		initViews();
		if (bundle != null) {
			// getInt returns 0 if the key is absent.
			receiptId = bundle.getInt("receiptId");
		}
		loadReceipt(getIntent());
		EventBus.getDefault().register(activity);
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		outState.putInt("receiptId", receiptId);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {
		receiptId = savedInstanceState.getInt("receiptId");
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(activity);
	}

	// 收到同一回执的事件时关闭页面
	public void onEventMainThread(final ReceiptEvent event) {
		// equals is called on the event's id, so ids are compared by value, and the event's id
		// must not be null.
		if (event.receiptId.equals(receiptId)) {
			finish();
		}
	}

	// 初始化控件和监听事件--------------------
	private void initViews() {

		backLayout = (LinearLayout) findViewById(R.id.ll_back);
		gymStarCheckBox = (CheckBox) findViewById(R.id.cb_gym_start);
		lessonRatingBar = (RatingBar) findViewById(R.id.rb_lesson_star);
		commentInput = (EditText) findViewById(R.id.et_lesson_comment);
		submitButton = (TextView) findViewById(R.id.tv_comment_bn);
		gymLogo = (RoundedImageView) findViewById(R.id.riv_gym_logo);
		gymName = (TextView) findViewById(R.id.tv_gym_name);
		backLayout.setOnClickListener(activity);
		submitButton.setOnClickListener(activity);

		imageGrid = (GridView) findViewById(R.id.noScrollgridview);
		images = new ArrayList<GridImageEntity>();
		addEntity = new GridImageEntity();
		// The "add" path marks the placeholder tile.
		addEntity.setImagePath("add");
		addEntity.setGridBitmap(NBSBitmapFactoryInstrumentation.decodeResource(
		getResources(), R.drawable.add));
		images.add(addEntity);
		imageAdapter = new GridImageAdapter(this,
				R.layout.item_published_grida, images);
		imageGrid.setAdapter(imageAdapter);

		imageCount = 1;
		imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only the trailing add tile opens the picker; taps on photos already picked do
				// nothing.
				if (position == images.size() - 1) {
					Intent intent = new Intent();
					// From API 19 GET_CONTENT may answer with a document URI, which has no file path
					// column; a gallery pick answers with a media URI that has one.
					if (Build.VERSION.SDK_INT < 19) {
						intent.setAction(Intent.ACTION_GET_CONTENT);
					} else {
						intent.setAction(Intent.ACTION_PICK);
					}
					// Only JPEG images are requested from the picker.
					intent.setType("image/jpeg");
					startActivityForResult(intent, requestCode);
				}
			}

		});

	}

	// 处理图片数据----------------------------
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				Uri uri = data.getData();
				// A URI without an authority is ignored and imagePath stays unchanged.
				if (!TextUtils.isEmpty(uri.getAuthority())) {
					Cursor cursor = getContentResolver().query(uri,
							new String[] { MediaColumns.DATA }, null, null,
							null);
					if (cursor != null) {
						// The moveToFirst result is not checked; the cursor is closed after reading.
						cursor.moveToFirst();
						// The DATA column holds the file path that decodeFile in onResume needs.
						imagePath = cursor.getString(cursor
								.getColumnIndex(MediaColumns.DATA));
						cursor.close();
					}
				}
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Android delivers onActivityResult before onResume when returning from the picker, so a
		// newly picked path is handled here.
		if (!TextUtils.isEmpty(imagePath)) {
			// Removes the add tile, appends the photo and re-adds the add tile so it stays last:
			// [add] becomes [photo, add].
			images.remove(images.size() - 1);
			GridImageEntity t = new GridImageEntity();
			t.setImagePath("" + imagePath);
			t.setGridBitmap(NBSBitmapFactoryInstrumentation
					.decodeFile(imagePath));
			images.add(t);
			images.add(addEntity);
			imageAdapter.notifyDataSetChanged();
			// Clearing the path stops the next onResume from adding the same photo again.
			imagePath = null;
		}
	}

	final void onImageAdded(String path, int imageCount) {
	}

	// 加载数据
	private void loadReceipt(final Intent intent) {
		if (intent.hasExtra("RECEIPT_ID")) {
			// -1 when the extra exists but holds no int.
			receiptId = intent.getIntExtra("RECEIPT_ID", -1);
		}
		showLoading();
		new ReceiptRepository(activity).getReceipt(receiptId,
				new Listener<SFReceiptEntity>() {
					@Override
					public void onSuccess(final SFReceiptEntity entity) {
						dismiss();
						receipt = entity;
						// A null receipt leaves the page unbound.
						if (receipt != null) {
							gym = receipt.getGym();
							bindViews();
						}
					}
				}, new ErrorListener() {
					@Override
					public void onError(Error error) {
						showMessage(error.getMessage());
						dismiss();
					}
				});
	}

	final void bindViews() {
		bindStatus(receipt);
		ImageLoader.getInstance().displayImage(logoUrlOf(gym), gymLogo,
				imageOptions);
		gymName.setText(gymNameOf(gym));
	}

	private String logoUrlOf(final SFGymEntity entity) {
		// Null and empty logos both map to null, so the image loader falls back to the empty-URI
		// placeholder.
		if (entity != null && entity.getLogo() != null
				&& !entity.getLogo().equals("")) {
			return entity.getLogo();
		} else {
			return null;
		}
	}

	private String gymNameOf(final SFGymEntity entity) {
		// Returns null for a missing or empty name; setText(null) shows empty text.
		if (entity != null && entity.getName() != null
				&& !entity.getName().equals("")) {
			return entity.getName();
		} else {
			return null;
		}
	}

	// 判断是否喜欢这个课程以及评论过
	private boolean isLiked(final SFReceiptEntity receipt) {
		return receipt != null && receipt.getComment() != null
				&& receipt.getComment().getLiked() != null
				&& receipt.getComment().getLiked() == SFCommentEntity.LIKE;
	}

	// 初始化评论显示
	private void bindStatus(final SFReceiptEntity receipt) {
		// Only status 4 changes the views; for any other status the layout's defaults stay.
		switch (receipt.getStatus()) {
		case 4:
			if (receipt.getComment() == null) {
				submitButton.setVisibility(View.VISIBLE);
				// Default sent if the user never touches the bar; the listener replaces it with
				// stars times two, e.g. 4.5 stars gives 9.
				rating = 10;
				lessonRatingBar.setIsIndicator(false);
				lessonRatingBar.setRating(rating);
				lessonRatingBar
						.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

							@Override
							public void onRatingChanged(RatingBar ratingBar,
									float rating, boolean fromUser) {
								ReceiptCommentActivity.this.rating = (int) (rating * 2);
							}
						});
				gymStarCheckBox.setChecked(false);
				gymStarCheckBox.setEnabled(true);
				gymStarCheckBox.setClickable(true);
			} else {
				submitButton.setVisibility(View.GONE);
				commentInput.setFocusable(false);
				commentInput.setFocusableInTouchMode(false);
				commentInput.setClickable(false);

				// A comment without text hides the input rather than showing an empty box.
				if (contentOf(receipt) == null) {
					commentInput.setVisibility(View.GONE);
				} else {
					commentInput.setText(contentOf(receipt));
					commentInput.setVisibility(View.VISIBLE);
				}

				lessonRatingBar.setIsIndicator(true);
				lessonRatingBar.setRating(ratingOf(receipt));
				gymStarCheckBox.setEnabled(false);
				gymStarCheckBox.setClickable(false);
				if (isLiked(receipt)) {
					gymStarCheckBox.setChecked(true);
				} else {
					gymStarCheckBox.setChecked(false);
				}
			}
			break;
		default:
			break;
		}

	}

	private Float ratingOf(final SFReceiptEntity receipt) {
		if (receipt != null && receipt.getComment() != null
				&& receipt.getComment().getRate() != null) {
			// Reverses the doubled scale: a rate of 7 gives 3.5 stars, and a missing comment or
			// rate gives 0.
			return (float) receipt.getComment().getRate().intValue() / 2.0f;
		} else {
			return 0f;
		}
	}

	private String contentOf(final SFReceiptEntity receipt) {
		if (receipt != null && receipt.getComment() != null) {
			return receipt.getComment().getContent();
		} else {
			return null;
		}
	}

	// 监听点击事件
	@Override
	public void onClick(final View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.ll_back: {
			finish();
			break;
		}
		case R.id.tv_comment_bn: {
			String content = commentInput.getText().toString();// 获取评论的内容
			// Empty text is sent as null. The emptiness test runs before trimming, so
			// whitespace-only input is sent as an empty string.
			if (content == null || content.equals("")) {
				content = null;
			}

			if (content != null) {
				content = content.trim();
			}

			final CommentRepository repository = new CommentRepository(activity);
			showLoading();
			final Integer liked = (gymStarCheckBox.isChecked() ? SFCommentEntity.LIKE
					: SFCommentEntity.UNLIKE);
			// Local copy of the submitted values, attached to the receipt only after the server
			// accepts the comment.
			final SFCommentEntity comment = new SFCommentEntity();
			comment.setLiked(liked);
			comment.setRate(rating);
			comment.setContent(content);
			repository.submitComment(null, receiptId, liked, rating, content,
					new Listener<SFCommentEntity>() {
						@Override
						public void onSuccess(final SFCommentEntity response) {
							dismiss();
							receipt.setComment(comment);
							// Re-binding now that a comment is present switches the form to
							// read-only and hides the submit button.
							bindStatus(receipt);
						}
					}, new ErrorListener() {
						@Override
						public void onError(Error error) {
							showMessage(error.getMessage());
							dismiss();
						}
					});
			break;
		}
		}
	}
}
