/*
 * Screen for rating and commenting on a receipt's course, with up to nine attached pictures. A
 * picked image goes through two steps: onActivityResult stores its file path in picturePath, and
 * onResume turns it into a grid tile just before the trailing add tile. Submitting builds a
 * CommentEntity from rating and text, and postComment sends it with CommentSuccessCallback and
 * CommentFailCallback. After a successful post with pictures, uploadAllImages starts one upload
 * per picture. The helper listeners and callbacks in this package read and change imageList,
 * rating, ratingBar and uploadedCount directly, and they close the progress dialog that
 * postComment opens.
 */
package com.wt.wutang.main.ui.home.comment;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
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

import com.wt.wutang.R;
import com.wt.wutang.main.entity.CommentEntity;
import com.wt.wutang.main.entity.GridImageEntity;
import com.wt.wutang.main.http.CommentClient;
import com.wt.wutang.main.http.comment.CommentService;
import com.wt.wutang.main.ui.adapter.GridImageAdapter;
import com.wt.wutang.main.ui.base.BaseActivity;

import java.util.ArrayList;

public class PackageReceiptCommentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Self-reference set in initViews; it is used as the Context and click listener and is read by
     * the helper classes.
     */
    PackageReceiptCommentActivity activity;
    private String receiptId = "";
    private String gymName = "";
    private String courseName = "";
    private LinearLayout backLayout;
    private TextView submitButton;
    private TextView gymNameView;
    private TextView courseNameView;
    /**
     * Package-visible so RatingChangeListener can push the bar back to 1.
     */
    RatingBar ratingBar;
    /**
     * 星级分数
     */
    Integer rating;
    private final int defaultRating = 1;
    private EditText commentInput;

    private GridView imageGridView;
    /**
     * Hand-off from onActivityResult to onResume; it is set back to null once the tile is added,
     * so later resumes add nothing.
     */
    private String picturePath;
    /**
     * Placeholder tile with the path "add"; it is kept as the last element of imageList.
     */
    private GridImageEntity addImageEntity;
    /**
     * Picked pictures followed by addImageEntity, so size minus one is the picture count.
     */
    ArrayList<GridImageEntity> imageList;
    GridImageAdapter imageAdapter;

    /**
     * Number of finished uploads, successes and failures alike; the upload callbacks close the
     * dialog when it reaches the picture count.
     */
    int uploadedCount = 0;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Result 222 is set before anything else, so a caller waiting for a result receives it
        // however the screen closes.
        setResult(222);
        // Extras are read before initViews, which writes gymName and courseName into their views;
        // initRating runs last because it needs ratingBar and submitButton.
        readIntentExtras();
        initViews();
        initRating();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receipt_comment;
    }

    private void initRating() {
        submitButton.setVisibility(View.VISIBLE);
        rating = 10;
        ratingBar.setIsIndicator(false);
        ratingBar.setRating(rating);
        // The listener is attached after setRating, so the starting value of 10 stays in rating
        // until the user moves the bar.
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
    }

    /**
     * 获取参数
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        receiptId = intent.getStringExtra("receiptID");
        gymName = intent.getStringExtra("gymName");
        courseName = intent.getStringExtra("courseName");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        activity = this;
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        ratingBar = (RatingBar) findViewById(R.id.rb_lesson_star);
        commentInput = (EditText) findViewById(R.id.et_lesson_comment);
        submitButton = (TextView) findViewById(R.id.tv_comment_bn);
        gymNameView = (TextView) findViewById(R.id.tv_gym_name);
        courseNameView = (TextView) findViewById(R.id.tv_course_name);
        backLayout.setOnClickListener(activity);
        submitButton.setOnClickListener(activity);
        gymNameView.setText(gymName + "");
        courseNameView.setText(courseName + "");
        //初始化gridview
        imageGridView = (GridView) findViewById(R.id.noScrollgridview);
        imageList = new ArrayList<>();
        addImageEntity = new GridImageEntity();
        addImageEntity.setImagePath("add");
        addImageEntity.setGridBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add));
        // The grid starts with only the add tile.
        imageList.add(addImageEntity);
        imageAdapter = new GridImageAdapter(this,R.layout.item_published_grida,imageList);
        imageGridView.setAdapter(imageAdapter);
        imageGridView.setOnItemClickListener(new GridItemClickListener(this));
    }
    /**
     * 点击
     */
    @Override
    public void onClick(View v) {
        String comment;
        switch (v.getId()) {
            case R.id.ll_back: //返回按钮
                finish();
                break;
            case R.id.tv_comment_bn: //提交按钮

                // Input that is empty after trimming becomes null and fails the content check in
                // postComment.
                comment = commentInput.getText().toString().trim();
                if (comment == null || comment.equals("")) {
                    comment = null;
                }
                CommentEntity commentEntity = new CommentEntity();
                commentEntity.setRate(rating);
                commentEntity.setContent(comment);
                postComment(commentEntity);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick is handled; a cancelled picker leaves picturePath unchanged, and
        // onResume then adds nothing.
        if(resultCode == RESULT_OK){
            switch(requestCode){
                case 1:
                    Uri sdcardUri = data.getData();
                    // The returned Uri is queried only when it has an authority; otherwise no path
                    // is recorded.
                    if(!TextUtils.isEmpty(sdcardUri.getAuthority())){
                        //查询选择图片
                        Cursor cursor = getContentResolver().query(
                                sdcardUri,
                                new String[] { MediaStore.Images.Media.DATA },
                                null,
                                null,
                                null
                        );
                        if (cursor != null) {
                            cursor.moveToFirst();
                            picturePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            cursor.close();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
    @Override
    protected void onResume(){
        super.onResume();
        if(!TextUtils.isEmpty(picturePath)){
            // The add tile is removed and re-appended after the new picture so that it stays last,
            // e.g. [add] becomes [picture, add].
            imageList.remove(imageList.size()-1);
            GridImageEntity tmp = new GridImageEntity();
            tmp.setImagePath(picturePath + "");
            tmp.setGridBitmap(BitmapFactory.decodeFile(picturePath));
            imageList.add(tmp);
            imageList.add(addImageEntity);
            imageAdapter.notifyDataSetChanged();
            picturePath = null;
        }
    }
    /**
     * 发布评论
     *
     * @param commentEntity 评论实体
     */
    private void postComment(CommentEntity commentEntity) {
        Log.e(tag, "postComment: ");
        // Content is checked before rating, so empty text reports the content message whatever the
        // rating.
        if (commentEntity.getContent() == null) {
            showToast("内容不能为空");
        } else if (commentEntity.getRate() == null) {
            showToast("评星不能为空");
        } else {
            // The dialog stays open until a comment or upload callback closes it.
            showDialog();
            CommentService commentService = new CommentService(activity);
            commentService.getComment(receiptId,commentEntity,new CommentSuccessCallback(this),new CommentFailCallback(this));
        }
    }

    final void uploadAllImages(){
        // Stops before the last index to skip the add tile; entries with a null or empty path are
        // not uploaded.
        for(int i = 0 ; i < imageList.size()-1 ; i++){
            String path = imageList.get(i).getImagePath();
            if(path != null && !path.equals("")){
                uploadImage(path);
            }
        }
    }

    private void uploadImage(String path){
        CommentClient api = new CommentClient(activity);
        // Each picture gets its own client and callbacks; completion is counted in uploadedCount
        // rather than awaited here.
        api.uptoken(receiptId, path, new UploadSuccessCallback(this),new UploadFailCallback(this));
    }
}
