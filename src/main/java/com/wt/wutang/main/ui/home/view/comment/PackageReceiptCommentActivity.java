/*
 * Lets the user rate a lesson receipt, write a comment and attach pictures, then sends them to the
 * server. onCreate reads the receipt, gym and course extras, builds the views and puts the form
 * into its editable state. The rating, the text box and the picture list live in fields that the
 * click handler, the picker result handler and onResume all share. A picture arrives in two steps:
 * onActivityResult stores the picked file path, and onResume turns that path into a grid tile.
 * Submitting builds an SFCommentEntity, and postComment checks it before handing it to CommentApi
 * with callback objects that receive this activity.
 */
package com.wt.wutang.main.ui.home.view.comment;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wt.wutang.R;
import com.wt.wutang.main.api.ImageUploader;
import com.wt.wutang.main.api.comment.CommentApi;
import com.wt.wutang.main.entity.GridImageEntity;
import com.wt.wutang.main.entity.SFCommentEntity;
import com.wt.wutang.main.event.ReceiptEvent;
import com.wt.wutang.main.ui.adapter.GridImageAdapter;
import com.wt.wutang.main.ui.base.BaseActivity;

import java.util.ArrayList;

public class PackageReceiptCommentActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Set to this in initViews and passed as context to listeners and API objects, so it is null
     * until initViews has run.
     */
    PackageReceiptCommentActivity activity;

    private LinearLayout backButton;
    private RatingBar ratingBar;
    private EditText commentEdit;
    private TextView commitButton;
    private TextView gymNameView;
    private TextView courseNameView;
    /**
     * Replaced by the intent extra in readIntentExtras, so it becomes null when the extra is
     * missing; it is sent with the comment and with every image upload.
     */
    private String receiptId = "";
    private String gymName = "";
    private String courseName = "";
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.gymlogo)
            .showImageOnFail(R.drawable.gymlogo)
            .showImageForEmptyUri(R.drawable.gymlogo)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
    /**
     * The value sent as the comment's rate. applyComment starts it at 10, and ratingOf halves a
     * stored rate for display, so a rate of 8 shows as 4 stars.
     */
    Integer rating;
    private GridView imageGrid;
    /**
     * Kept as a single instance so onResume can remove it and append it again, which keeps the add
     * tile last in imageEntities.
     */
    private GridImageEntity addEntity;
    /**
     * Backing list of GridImageAdapter: the picked images in pick order, followed by addEntity as
     * the final entry.
     */
    ArrayList<GridImageEntity> imageEntities;
    GridImageAdapter imageAdapter;
    /**
     * Request code for the picture picker; onActivityResult ignores results with any other code.
     */
    private final int imagePickCode =1;
    /**
     * Written in onActivityResult and consumed in onResume, which adds the picture to the grid and
     * then clears this field.
     */
    private String pendingImagePath;
    int pickerIndex;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_comment);

        // The extras must be read before initViews, which copies gymName and courseName into their
        // views. loadComment comes last because applyComment uses views that initViews looks up.
        readIntentExtras();
        initViews();
        loadComment();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        receiptId = intent.getStringExtra("receiptID");
        gymName = intent.getStringExtra("gymName");
        courseName = intent.getStringExtra("courseName");
    }

    private void loadComment() {
        showComment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onEventMainThread(ReceiptEvent event) {
        if (event.receiptId.equals(receiptId)) {
        }
    }

    private void initViews() {
        activity = this;
        backButton = (LinearLayout) findViewById(R.id.ll_back);
        ratingBar = (RatingBar) findViewById(R.id.rb_lesson_star);
        commentEdit = (EditText) findViewById(R.id.et_lesson_comment);
        commitButton = (TextView) findViewById(R.id.tv_comment_bn);
        gymNameView = (TextView) findViewById(R.id.tv_gym_name);
        courseNameView = (TextView) findViewById(R.id.tv_course_name);
        backButton.setOnClickListener(activity);
        commitButton.setOnClickListener(activity);
        gymNameView.setText(gymName + "");
        courseNameView.setText(courseName + "");

        //初始化image
        imageGrid=(GridView)findViewById(R.id.noScrollgridview);
        // The grid starts with only the add tile, marked by the image path "add" and using the add
        // drawable as its bitmap.
        imageEntities = new ArrayList<>();
        addEntity = new GridImageEntity();
        addEntity.setImagePath("add");
        addEntity.setGridBitmap(NBSBitmapFactoryInstrumentation.decodeResource(this.getResources(), R.drawable.add));
        imageEntities.add(addEntity);
        imageAdapter = new GridImageAdapter(this,R.layout.item_published_grida, imageEntities);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(new ImageItemClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or a different request code leaves pendingImagePath untouched.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode != imagePickCode) {
            return;
        }

        Uri uri = data.getData();
        // Only a URI with an authority is resolved, and the file path comes from the MediaStore
        // DATA column of the first row. For a URI without an authority no path is stored, so
        // onResume adds nothing.
        if (!TextUtils.isEmpty(uri.getAuthority())) {
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (null == cursor) {
                return;
            }
            cursor.moveToFirst();
            pendingImagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            cursor.close();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When the picker returns, onActivityResult runs before onResume, so the new path is
        // applied here. Example: [add] becomes [img1, add], and a second pick makes it [img1,
        // img2, add].
        if (!TextUtils.isEmpty(pendingImagePath)) {
            // Removes the trailing add tile so the new picture lands before it; addEntity is
            // appended again two lines below.
            imageEntities.remove(imageEntities.size()-1);
            GridImageEntity entity = new GridImageEntity();
            entity.setImagePath(pendingImagePath + "");
            entity.setGridBitmap(NBSBitmapFactoryInstrumentation.decodeFile(pendingImagePath));
            imageEntities.add(entity);
            imageEntities.add(addEntity);
            imageAdapter.notifyDataSetChanged();
            // Cleared so that a later resume does not add the same picture a second time.
            pendingImagePath = null;
        }
    }

    private void showComment() {
        applyComment(null);
    }

    /**
     * With null the form is editable: the submit button is shown and the rating bar is interactive
     * at the starting value. With an entity the form is read-only: submit is hidden, the text box
     * cannot take focus, and the bar only displays the stored rate.
     */
    private void applyComment(SFCommentEntity sfCommentEntity) {
        if (sfCommentEntity == null) {
            commitButton.setVisibility(View.VISIBLE);
            rating = 10;
            ratingBar.setIsIndicator(false);
            ratingBar.setRating(rating);
            ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));

            return;
        }

        commitButton.setVisibility(View.GONE);
        commentEdit.setFocusable(false);
        commentEdit.setFocusableInTouchMode(false);
        commentEdit.setClickable(false);

        //隐藏文本
        String comment = sfCommentEntity.getContent();
        // A stored comment with no text hides the box rather than showing it empty.
        if (comment == null) {
            commentEdit.setVisibility(View.GONE);
        } else {
            commentEdit.setText(comment);
            commentEdit.setVisibility(View.VISIBLE);
        }

        ratingBar.setIsIndicator(true);
        ratingBar.setRating(ratingOf(sfCommentEntity));
    }

    /**
     * Converts a stored rate to stars by halving it, so a rate of 7 gives 3.5; a null entity or a
     * null rate gives 0.
     */
    private Float ratingOf(SFCommentEntity entity2) {
        if (entity2 != null && entity2.getRate() != null) {
            return Float.valueOf(Float.valueOf(entity2.getRate()) / 2);
        }

        return Float.valueOf(0);
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_comment_bn:
                String comment = commentEdit.getText().toString();
                // Empty or blank input becomes null so postComment rejects it. Other text is
                // trimmed.
                if (comment == null || comment.trim().equals("")) {
                    comment = null;
                }
                if (comment != null) {
                    comment = comment.trim();
                }

                // The rate is taken from the rating field at click time, not read back from the
                // bar.
                SFCommentEntity commentEntity = new SFCommentEntity();
                commentEntity.setRate(rating);
                commentEntity.setContent(comment);
                postComment(commentEntity);
                break;
        }
    }

    /**
     * Missing text is checked before a missing rate, so at most one toast appears. Only an entity
     * that passes both checks starts the loading indicator and the request.
     */
    private void postComment(SFCommentEntity commentEntity) {
        Log.e(TAG, "postComment: ");
        String content = commentEntity.getContent();
        Integer rate = commentEntity.getRate();
        if (content == null) {
            showToast("内容不能为空");
            return;
        }
        if (rate == null) {
            showToast("评星不能为空");
            return;
        }

        // The loading indicator is shown before the asynchronous request, and nothing in this
        // method hides it again.
        showLoading();
        CommentApi api = new CommentApi(activity);
        api.postComment(receiptId, commentEntity, new CommentSuccessCallback(this), new CommentErrorCallback(this));
    }

    final void uploadImages() {
        // The bound size()-1 skips the final add tile. Example: [img1, img2, add] has size 3, so i
        // runs over 0 and 1; entries with a null or empty path are skipped.
        for (int i = 0; i < imageEntities.size()-1; i++) {
            String path = imageEntities.get(i).getImagePath();
            if (path == null || path.equals("")) {
                continue;
            }

            uploadImage(path);
        }
    }

    /**
     * Each path gets its own ImageUploader and its own request tied to receiptId, with callbacks
     * that receive this activity.
     */
    private void uploadImage(String path) {
        ImageUploader uploader = new ImageUploader(activity);
        uploader.upload(receiptId, path, new UploadSuccessCallback(this), new UploadErrorCallback(this));
    }
}
