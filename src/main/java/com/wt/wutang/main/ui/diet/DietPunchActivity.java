/*
 * Collects one photo and a text note and submits them as a diet check-in. The user picks an image
 * through PickOrTakeImageActivity. On submit the image is compressed, an upload token is fetched,
 * the file is uploaded and the resulting URL is stored in imageUrl; only then does submitPunch
 * send the check-in. These steps run as a chain of callbacks (PunchTokenCallback,
 * PunchUploadCompleteHandler, PunchResponseCallback) that read and write this activity's
 * package-visible fields, so each step depends on the one before it having filled them. tokenTime
 * and fileUploadTime hold timestamps that are used only for timing logs.
 */
package com.wt.wutang.main.ui.diet;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiniu.android.storage.UploadManager;
import com.wt.wutang.R;
import com.wt.wutang.main.entity.TokenEntity;
import com.wt.wutang.main.http.TokenClient;
import com.wt.wutang.main.http.diet.PunchService;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.utils.BitmapCompressor;
import com.wt.wutang.main.utils.ImageLoader2;
import com.wt.wutang.main.widget.album.PickOrTakeImageActivity;

import java.io.File;
import java.util.ArrayList;

public class DietPunchActivity extends BaseActivity {

    private LinearLayout submitLayout;

    private EditText contentEdit;

    public TextView checkNumberText;

    private FrameLayout photoFrame;

    ImageView addPictureView;

    ImageView closeView;

    // Intent Data
    private int day;

    private String memberSchemeId;

    private int signItem;

    private String contentText;

    ArrayList<String> selectedImages;
    /**
     * Set only by PunchUploadCompleteHandler after a successful upload, and sent by submitPunch.
     */
    String imageUrl;

    /**
     * Null or empty means no photo is chosen; PunchPhotoClickListener and PunchSubmitListener both
     * branch on this.
     */
    String localImagePath;
    String itemTitle;

    /**
     * Stays 0 when the launch intent has no "itemScheduleId" extra, as with
     * DietDetailPunchListener, and is then submitted as "0".
     */
    private int itemScheduleId;

    long fileUploadTime = 0;

    /**
     * Set when the token arrives; the upload handler subtracts it to log how long the upload took.
     */
    long tokenTime;

    @Override
    public void initView(Bundle savedInstanceState) {

        titleBar.setTitleContent("打卡");
        titleBar.setLeftOnClickListener(new PunchBackListener(this));
        bindViews();
        readIntentExtras();

        bindListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diet_punch;
    }

    private void bindListeners() {
        photoFrame.setOnClickListener(new PunchPhotoClickListener(this));

        submitLayout.setOnClickListener(new PunchSubmitListener(this));
    }

    /**
     * Passes extra_nums 1 and request code 102, and onActivityResult checks for that same code.
     */
    final void pickImage() {
        Intent intent = new Intent(this, PickOrTakeImageActivity.class);
        intent.putExtra("extra_nums", 1);
        startActivityForResult(intent, 102);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or other request code leaves the previous selection untouched.
        if (requestCode == 102 && resultCode == RESULT_OK && data != null) {
            selectedImages = (ArrayList<String>) data.getSerializableExtra("data");
            // Expects the "data" extra to be a non-empty list of local paths; only the first path
            // is kept.
            localImagePath = selectedImages.get(0);
            closeView.setVisibility(View.VISIBLE);
            ImageLoader2.getDefault().loadImageCenterCropSDCard(this, addPictureView, localImagePath);
        }
    }

    /**
     * Compression runs synchronously on the calling thread, the click handler, before the progress
     * dialog is shown; the token request that follows is asynchronous.
     */
    void compressAndUpload(String path) {
        long timeSmallStart = System.currentTimeMillis();
        Log.d("Updatetime", "timeSmallStart=" + timeSmallStart);
        File file = BitmapCompressor.getSmallBitmap(path);
        long timeSmallEnd = System.currentTimeMillis();
        Log.d("Updatetime", "timeSmallEnd=" + (timeSmallEnd - timeSmallStart));
        try {
            showDialog();
            TokenClient client = new TokenClient(context);
            client.getToken(new PunchTokenCallback(this, timeSmallEnd, file), new PunchTokenFailCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The token entity is handed to the completion handler so it can build the image URL from the
     * token's domain.
     */
    final void uploadImage(TokenEntity entity, File file) {
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(file, null, entity.getToken(), new PunchUploadCompleteHandler(this, entity), null);
    }

    /**
     * The note is read at submit time. day, signItem and itemScheduleId become strings by
     * concatenation, so day 3 is sent as "3".
     */
    final void submitPunch() {
        PunchService service = new PunchService(context);
        contentText = contentEdit.getText().toString();
        service.getNewPunch(memberSchemeId, day + "", signItem + "", imageUrl, contentText, itemScheduleId + "", new PunchResponseCallback(this));
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        memberSchemeId = intent.getStringExtra("memberSchemeId");
        signItem = intent.getIntExtra("signitem", 0);
        String dayStr = intent.getStringExtra("day");
        itemScheduleId = intent.getIntExtra("itemScheduleId", 0);
        itemTitle = intent.getStringExtra("itemTitle");
        // Integer.valueOf throws NumberFormatException when "day" is missing or not numeric; "3"
        // gives 3.
        day = Integer.valueOf(dayStr);
    }

    private void bindViews() {

        submitLayout = (LinearLayout) findViewById(R.id.ll_submit);
        contentEdit = (EditText) findViewById(R.id.et_content);
        checkNumberText = (TextView) findView(R.id.checkeNumber);
        addPictureView = (ImageView) findView(R.id.add_picture);
        closeView = (ImageView) findView(R.id.diet_punsh_close);
        photoFrame = (FrameLayout) findView(R.id.diet_punsh_Frame);

        // Attached only after both the counter and the edit text are bound, since the watcher
        // takes both.
        contentEdit.addTextChangedListener(new TextLimitWatcher(checkNumberText, contentEdit));
    }


}
