/*
 * Hosts the body-test screen, which is built from three fragments declared in the layout, and
 * saves their shared member data and the avatar. initView reads a MemberEntity from the intent, or
 * asks MemberDiagnoseClient for the data if there is none, then passes the detail to all three
 * fragments. The fragments report back through the Sync callbacks. The commit button checks five
 * required fields before sending the detail with updateDiagnose. The avatar moves through request
 * codes 101, 102 and 103. The image lands in tempFile and is cropped to a 300-pixel square. It is
 * then saved again and uploaded with a token from UploadTokenClient through the Qiniu
 * UploadManager. openOverview opens DGOverviewActivity with a response.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiniu.android.storage.UploadManager;
import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.common.AppPaths;
import com.wt.wutang.main.entity.DGOverivewEntity;
import com.wt.wutang.main.entity.MemberDetail;
import com.wt.wutang.main.entity.MemberEntity;
import com.wt.wutang.main.entity.TokenEntity;
import com.wt.wutang.main.http.UploadTokenClient;
import com.wt.wutang.main.http.diagnose.MemberDiagnoseClient;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.ui.base.PhotoPicker;
import com.wt.wutang.main.ui.home.Diagnose.DGOverviewActivity;
import com.wt.wutang.main.widget.roundimg.RoundedImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BodyTestActivity extends BaseActivity implements View.OnClickListener {

    private RoundedImageView avatarImage;
    private TextView birthdayText,heightText;
    private LinearLayout heightLayout;
    private Button commitButton;
    TextView physicalExamText;

    /**
     * Found in the activity layout with findFragmentById in bindViews; they are not created in
     * code.
     */
    BodyOneFragment oneFragment;
    BodyTwoFragment twoFragment;
    BodyThreeFragment threeFragment;

    /**
     * One scratch file on external storage. The picked image, the crop source and the cropped
     * result are all written to or read from this path.
     */
    private File tempFile = new File(Environment.getExternalStorageDirectory(), "2016_05_09_temp.jpg");
    /**
     * Null when the intent carries no member; onClick does nothing but show a toast while it is
     * null.
     */
    MemberDetail memberDetail;
    private ImageView backButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_body_test;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar.setTitleContent("体测");
        titleBar.setLeftOnClickListener(this);
        // Order matters. The intent must be read before fillData, and bindViews must find the
        // fragments before bindListeners registers callbacks on them.
        readIntentData();
        bindViews();
        bindListeners();
        fillData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is keyed by the class name, and the start and end calls are paired across
        // onResume and onPause.
        MobclickAgent.onPageStart(this.getLocalClassName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getLocalClassName());
        MobclickAgent.onPause(this);
    }


    private void bindListeners() {
        // Each fragment gets a callback object that holds this activity.
        oneFragment.setMyClick(new BodyOneDetailSync(this));
        twoFragment.setMyClick(new BodyTwoDetailSync(this));
        threeFragment.setMyClick(new BodyThreeDetailSync(this));
        commitButton.setOnClickListener(this);
    }

    /**
     * Launches the system crop action for a 1:1 square scaled to 300 by 300 pixels. return-data
     * asks for the bitmap in the result's "data" extra, which handleCropResult reads. The result
     * comes back with request code 103.
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, 103);
    }


    private void bindViews() {
        backButton = (ImageView) findViewById(R.id.img_back);
        avatarImage = (RoundedImageView) findViewById(R.id.riv_person_avatar);
        physicalExamText = (TextView) findViewById(R.id.Physical_examination);
        birthdayText = (TextView) findViewById(R.id.tv_person_birthday);
        heightText = (TextView) findViewById(R.id.tv_person_height);
        heightLayout = (LinearLayout) findViewById(R.id.ll_person_height);
        commitButton = (Button) findViewById(R.id.btn_commit);
        oneFragment = (BodyOneFragment) getSupportFragmentManager().findFragmentById(R.id.fragment1);
        twoFragment = (BodyTwoFragment) getSupportFragmentManager().findFragmentById(R.id.fragment2);
        threeFragment = (BodyThreeFragment) getSupportFragmentManager().findFragmentById(R.id.fragment3);

    }

    /**
     * Runs only when the extra is present. The receipt id sits on the outer entity and is copied
     * onto the detail, so it is part of the object later sent by updateDiagnose.
     */
    private void readIntentData() {
        Intent intent = getIntent();
        if (intent.getSerializableExtra("memberentity") != null) {
            MemberEntity memberEntity = (MemberEntity) intent.getSerializableExtra("memberentity");
            memberDetail = memberEntity.memberDetail;
            memberDetail.receiptId = memberEntity.receiptId;
        }
    }
    /**
     * Asks the server for the member's diagnose data; the reply goes to a MemberInfoCallback that
     * holds this activity.
     */
    private void loadDiagnose() {
        MemberDiagnoseClient diagnoseClient = new MemberDiagnoseClient(this);
        diagnoseClient.getDiagnose(new MemberInfoCallback(this));
    }
    /**
     * When the detail did not come from the intent, it is fetched instead. Otherwise the same
     * MemberDetail object goes to all three fragments, so they share one instance.
     */
    private void fillData() {
        if (memberDetail == null)
            loadDiagnose();
        else {
            oneFragment.setData(memberDetail);
            twoFragment.setData(memberDetail);
            threeFragment.setData(memberDetail);
        }
    }
    @Override
    public void onClick(View v) {
        // While no member data is loaded, every click, including the back arrow, only shows the
        // error toast.
        if (memberDetail == null) {
            showToast(AppPaths.errorMessage);
            return;
        }
        switch (v.getId()) {
            case R.id.rl_person_avatar:
                PhotoPicker picker = new PhotoPicker(context);
                picker.setPhoto();
                break;

            case R.id.btn_commit:
                submitInfo();
                break;
            case R.id.left_LL:
                finish();
                break;
        }

    }
    /**
     * The checks run in a fixed order: last period date, cycle, weight, height, birthday. Each
     * stops at the first field that is null or empty, so only one prompt shows at a time. The
     * detail is sent only when all five are set, with separate success and failure callbacks.
     */
    private void submitInfo() {
        if (memberDetail.physiology == null || "".equals(memberDetail.physiology)) {
            showToast("请设置最近一次生理日期");
            return;
        }
        if (memberDetail.cycle == null || "".equals(memberDetail.cycle)) {
            showToast("请设置生理周期");
            return;
        }
        if (memberDetail.weight == null || "".equals(memberDetail.weight)) {
            showToast("请设置体重");
            return;
        }
        if (memberDetail.height == null||"".equals(memberDetail.height)) {
            showToast("请设置身高");
            return;
        }
        if (memberDetail.birthday == null || "".equals(memberDetail.birthday)) {
            showToast("请设置生日");
            return;
        }
        MemberDiagnoseClient diagnoseClient = new MemberDiagnoseClient(context);
        diagnoseClient.updateDiagnose(memberDetail, new DiagnoseSuccessCallback(this), new DiagnoseFailCallback(this));
    }

    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 101 is a gallery pick: the image is copied into tempFile first, so the crop always reads
		// from the same file. If the picked image cannot be loaded, no crop is started.
		if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
			try {
				Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
				saveBitmap(bitmap);
				cropImage(Uri.fromFile(tempFile));
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (requestCode == 102 && resultCode == RESULT_OK) {
			// Request 102 crops tempFile as it is and does not read the returned intent.
			cropImage(Uri.fromFile(tempFile));
		} else if (requestCode == 103) {
			// Handled for any result code; the check for a missing intent happens inside
			// handleCropResult.
			String tempDiskPath = tempFile.getAbsolutePath();
			handleCropResult(data, tempDiskPath);
		}
		// The base class still receives every result, after this activity has handled it.
		super.onActivityResult(requestCode, resultCode, data);

	}
    /**
     * Overwrites tempFile with the bitmap as PNG. Failures are only printed and are not reported
     * to the caller.
     */
    public void saveBitmap(Bitmap bm) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(tempFile);
            // The quality value 70 has no effect on PNG output. The stream is always closed.
            if (bm.compress(Bitmap.CompressFormat.PNG, 70, out)) {
                out.flush();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
	private void handleCropResult(Intent result, String tempDiskPath) {
        // a cancelled crop delivers no intent
        if (result == null) {
            return;
        }
        // The cropped bitmap is written to tempFile before uploadImage runs, because the upload
        // reads that path; tempDiskPath is tempFile's own path. The avatar view shows the bitmap
        // straight away.
        Bundle extras = result.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            if (photo != null) {
                this.saveBitmap(photo);
                uploadImage(tempDiskPath);
                avatarImage.setImageBitmap(photo);
            }
        }
    }

    /**
     * Shows a progress dialog, then requests an upload token. The success callback gets the file
     * path along with this activity. Exceptions thrown while starting the request are only
     * printed.
     */
    private void uploadImage(final String tempDiskPath) {
        try {
            showDialog();
            UploadTokenClient uploadClient = new UploadTokenClient(context);
            uploadClient.uptoken(new DiagnoseTokenCallback(this, tempDiskPath), new AvatarTokenFailCallback(this));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Package-private, so callback classes in this package can call it. put receives a null key,
     * and the handler gets the token as well as this activity.
     */
    void doUpload(final TokenEntity token, String tempDiskPath) {
    	UploadManager uploadManager = new UploadManager();
        String key = null;
        uploadManager.put(tempDiskPath, key, token.getToken(), new DiagnoseAvatarUploadHandler(this,token), null);
    }

    <T> void openOverview(T response){
        // The generic response is cast without a check, so anything other than a DGOverivewEntity
        // throws ClassCastException. The entity is passed under the extra key "DGOverivewEntity".
        DGOverivewEntity dgOverivewEntity = (DGOverivewEntity) response;
        Intent intent = new Intent(context, DGOverviewActivity.class);
        intent.putExtra("DGOverivewEntity", dgOverivewEntity);
        startActivity(intent);
    }

}
