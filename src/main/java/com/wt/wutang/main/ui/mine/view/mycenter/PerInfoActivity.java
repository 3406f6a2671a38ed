/*
 * Shows a profile taken from the launching intent and lets each row edit one field through a
 * dialog or picker. The avatar, name, gender, birthday, height and weight are shown, together with
 * a BMI computed from height and weight. A new avatar comes back through onActivityResult from the
 * gallery or camera, is shown locally, and is then handed to uploadAvatar, which requests an
 * upload token with listener objects that receive this activity. The package-visible final methods
 * have no caller inside this class. The result code is 0 from creation and becomes 1 once
 * updatePerson runs. Every click is refused while no profile is loaded.
 */
package com.wt.wutang.main.ui.mine.view.mycenter;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qiniu.android.storage.UploadManager;
import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.api.UploadTokenRequest;
import com.wt.wutang.main.api.request.PersonRequest;
import com.wt.wutang.main.api.request.UpdatePersonRequest;
import com.wt.wutang.main.entity.me.PersonEntity;
import com.wt.wutang.main.entity.me.TokenEntity;
import com.wt.wutang.main.ui.adapter.SingleChoiceAdapter;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.ui.base.PhotoPickerDialog;
import com.wt.wutang.main.util.BitmapUtils;
import com.wt.wutang.main.util.PhotoUtils;
import com.wt.wutang.main.widget.MCustomDialog;
import com.wt.wutang.main.widget.roundimg.RoundedImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 个人中心
 * 
 */
public class PerInfoActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Self-reference set in initViews and used as the context and click listener.
	 */
	PerInfoActivity activity;
	/**
	 * Avatar display falls back to the launcher icon while loading, on failure and for an empty
	 * URI; RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4.
	 */
	DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_launcher)
			.showImageOnFail(R.drawable.ic_launcher)
			.showImageForEmptyUri(R.drawable.ic_launcher).cacheInMemory(true)
			.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	/**
	 * Profile read from the intent; while null, onClick shows a toast and does nothing else.
	 */
	PersonEntity person;

	private LinearLayout backLayout;
	private RoundedImageView avatarView;
	private TextView nameView;
	private TextView sexView;
	private TextView birthView;
	private TextView heightView;
	private TextView weightView;
	private TextView bmiView;
	private LinearLayout avatarLayout;
	private LinearLayout nameLayout;
	private LinearLayout sexLayout;
	private LinearLayout birthLayout;
	private LinearLayout heightLayout;
	private LinearLayout weightLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pinfo);
		initViews();
		loadPerson();
		// Default result code 0; updatePerson switches it to 1 so the caller can tell an update
		// was attempted.
		setResult(0, getIntent());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng page tracking, paired with the matching calls in onPause.
		MobclickAgent.onPageStart(getLocalClassName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getLocalClassName());
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initViews(){
		activity = this;
		backLayout = (LinearLayout)findViewById(R.id.ll_back);
		avatarView = (RoundedImageView)findViewById(R.id.riv_person_avatar);
		nameView = (TextView)findViewById(R.id.tv_person_name);
		sexView = (TextView)findViewById(R.id.tv_person_sex);
		birthView = (TextView)findViewById(R.id.tv_person_birth);
		heightView = (TextView)findViewById(R.id.tv_person_height);
		weightView = (TextView)findViewById(R.id.tv_person_weight);
		bmiView = (TextView)findViewById(R.id.tv_person_bmi);
		
		avatarLayout = (LinearLayout)findViewById(R.id.rl_person_avatar);
		nameLayout = (LinearLayout)findViewById(R.id.ll_person_name);
		sexLayout = (LinearLayout)findViewById(R.id.ll_person_sex);
		birthLayout = (LinearLayout)findViewById(R.id.ll_person_birth);
		heightLayout = (LinearLayout)findViewById(R.id.ll_person_height);
		weightLayout = (LinearLayout)findViewById(R.id.ll_person_weight);
		
		avatarLayout.setOnClickListener(activity);
		nameLayout.setOnClickListener(activity);
		sexLayout.setOnClickListener(activity);
		birthLayout.setOnClickListener(activity);
		heightLayout.setOnClickListener(activity);
		weightLayout.setOnClickListener(activity);
		
		backLayout.setOnClickListener(activity);
	}
	
	private void loadPerson() {
		// Requires a "personBundle" bundle extra; without it getBundleExtra returns null and this
		// line throws. A missing "personEntity" leaves person null instead.
		person = (PersonEntity) getIntent().getBundleExtra("personBundle").getSerializable("personEntity");
		showPerson(person);
	}

	private void showPerson(PersonEntity person) {
		if (person != null) {
			ImageLoader.getInstance().displayImage(person.getAvatar(),
					avatarView, avatarOptions);
			nameView.setText(person.getName());
			sexView.setText(genderText(person));
			birthView.setText(person.getBirthday());
			// A null height shows "未设置"; otherwise the unit is appended, so 175 becomes "175 cm".
			heightView.setText((person.getHeight()==null) ? "未设置" : person.getHeight()+" cm");
			weightView.setText((person.getWeight()==null) ? "未设置" : person.getWeight()+" kg");
			bmiView.setText(computeBmi(person));
		}
	}
	
	/**
	 * Converts centimetres to metres and divides the weight by the square of the height, formatted
	 * with two decimals. For 175 cm and 70 kg this gives 70 / (1.75 × 1.75) ≈ 22.857, shown as
	 * "22.86". A result below 1 has no leading zero, so 0.5 shows as ".50".
	 */
	private String computeBmi(PersonEntity person) {
		String bmi;
		if (person == null || person.getHeight() == null) {
			bmi = "身高未设置";
			return bmi;
		}
		if (person == null || person.getWeight()==null) {
			bmi = "体重未设置";
			return bmi;
		}
		
		double height = Float.valueOf(person.getHeight()) * 0.01;
		double weight = Float.valueOf(person.getWeight());
		// Double division by zero would give Infinity rather than throw, so a zero height returns
		// a message instead.
		if (height == 0) {
			bmi = "身高不能为0cm";
			return bmi;
		}
		double Bmi = weight/(height * height);
		DecimalFormat df = new DecimalFormat("#.00");
		bmi = df.format(Bmi) + "";
		return bmi;
	}
	
	private String genderText(PersonEntity p) {
		// Only "0" maps to 女; every other value, null included, shows 男.
		return "0".equals(p.getGender()) ? "女" : "男";
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Applies to the back row too, so the screen cannot be left through it without a profile.
		if(person==null){
			showToast("请检查网络后，重新登录");
		}else{
			switch (v.getId()) {
			case R.id.ll_back:
				finish();
				break;
			case R.id.rl_person_avatar:
				new PhotoPickerDialog(activity).show();
				break;
			case R.id.ll_person_name:
				showNameDialog();
				break;
			case R.id.ll_person_sex:
				showGenderDialog();
				break;
			case R.id.ll_person_birth:
				showBirthPicker();
				break;
			case R.id.ll_person_height:
				showHeightDialog();
				break;
			case R.id.ll_person_weight:
				showWeightDialog();
				break;
			default:
				break;
			}
		}
		
	}
	
	private void showBirthPicker() {
		Calendar mBirthDate;
		int mYear;
		int mMonth;
		int mDay;
		try {
			// Expects the birthday as "yyyy/MM/dd"; "1990/05/20" gives 1990, month index 4 and day
			// 20. Calendar months are zero-based, as DatePickerDialog expects.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
			Date birthDate = formatter.parse(person.getBirthday());
			mBirthDate = Calendar.getInstance();
			mBirthDate.setTime(birthDate);
			mYear = mBirthDate.get(Calendar.YEAR);
			mMonth = mBirthDate.get(Calendar.MONTH);
			mDay = mBirthDate.get(Calendar.DATE);
			
		} catch (Exception e) {
			// A null or unparsable birthday opens the picker on today's date instead.
			mBirthDate = Calendar.getInstance();
			mYear = mBirthDate.get(Calendar.YEAR);
			mMonth = mBirthDate.get(Calendar.MONTH);
			mDay = mBirthDate.get(Calendar.DATE);
		}
		
		DatePickerDialog dpd = new DatePickerDialog(
				activity, new BirthDateSetListener(this), mYear, mMonth, mDay);
		dpd.show();
	}

	private void showWeightDialog() {
		// Prefills the current weight, or an empty field when none is set; the three text dialogs
		// share the same fragment tag.
		new ChangePersonInfoFragment.Builder()
				.setTitle("请输入您的体重")
				.setValue(person==null ? "" : ((person.getWeight()==null) ? "" : person.getWeight()+""))
				.setHint("单位:kg").setListener(new WeightChangeListener(this))
				.build().show(getSupportFragmentManager(), "ChangePersonInfoFragment");
	}

	private void showHeightDialog() {
		new ChangePersonInfoFragment.Builder()
				.setTitle("请输入您的身高")
				.setValue(person==null ? "" : ((person.getHeight()==null) ? "" : person.getHeight()+""))
				.setHint("单位:cm").setListener(new HeightChangeListener(this))
				.build().show(getSupportFragmentManager(), "ChangePersonInfoFragment");

	}

	private void showNameDialog() {
		new ChangePersonInfoFragment.Builder()
				.setTitle("请输入您的名字")
				.setValue(person==null ? "" : ((person.getName()==null) ? "" : person.getName()))
				.setHint("请输入长度为1-18个字符作为您的名字")
				.setListener(new NameChangeListener(this))
				.build().show(getSupportFragmentManager(), "ChangePersonInfoFragment");
	}

	private void showGenderDialog() {
		List<String> genderList = new ArrayList<String>();
		// List order matters: index 0 is 女 and index 1 is 男, matching the preselection below.
		genderList.add("女");
		genderList.add("男");
		View v = View.inflate(activity, R.layout.item_gender, null);
		final MCustomDialog.Builder builder = new MCustomDialog.Builder(activity);
		builder.setContentView(v);
		ListView lv_Gender = (ListView) v.findViewById(R.id.lv_gender);
		final SingleChoiceAdapter<String> adapter = new SingleChoiceAdapter<String>(activity, genderList, R.drawable.select_selector);
		lv_Gender.setAdapter(adapter);
		// Preselects from the displayed text; if it matches neither label, nothing is selected.
		if("女".equals(sexView.getText().toString())){
			adapter.setSelectedPosition(0);
		}else if("男".equals(sexView.getText().toString())){
			adapter.setSelectedPosition(1);
		}
		final MCustomDialog dialog = builder.create();
		// The listener gets both the adapter and the dialog, so it can act on the chosen row and
		// the open dialog.
		lv_Gender.setOnItemClickListener(new GenderItemClickListener(this, adapter, dialog));
		dialog.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 65281: picked from gallery, 65282: taken with camera
		if (requestCode == 65281 && resultCode == RESULT_OK
				&& data != null) {
			handleGalleryResult(data);
		} else if (requestCode == 65282 && resultCode == RESULT_OK
				&& data != null) {
			handleCameraResult(data);
		}
		// The superclass sees every result, including those handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void handleGalleryResult(Intent data){
		try {
			// 这是根据本地的照片获取图片的路径，并且显示图片
			String photoUrl = "";
			Uri photoUri = data.getData();
			// file: URIs use the path directly, passed through PhotoUtils.readPictureDegree and
			// rotateImage; other URIs are looked up in the MediaStore DATA column.
			if(photoUri.getScheme().equals("file")){
				int degree = PhotoUtils.readPictureDegree(photoUri.getPath());
				photoUrl = PhotoUtils.rotateImage(photoUri.getPath(), degree);
			}else{
				String[] pojo = { MediaStore.Images.Media.DATA };
				Cursor cursor = managedQuery(data.getData(), pojo, null, null,
						null);
				int columnIndex = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				photoUrl = cursor.getString(columnIndex);
				// Closed by hand only below API 14; managedQuery leaves the cursor to the activity
				// otherwise.
				if (Integer.parseInt(Build.VERSION.SDK) < 14) {
					cursor.close();
				}
				photoUrl = PhotoUtils.normalizeImage(photoUrl);
			}
			// The decoded picture is shown at once, before the upload starts; any exception in
			// this method ends in the failure toast.
			Bitmap photo = BitmapUtils.decodeFile(photoUrl);

			// 这里可以通过服务器上传到服务。
			avatarView.setImageBitmap(photo);
			uploadAvatar(photoUrl);
		} catch (Exception e) {
			e.printStackTrace();
			showToast("获取图片失败");
		}
	}
	
	@SuppressLint("SimpleDateFormat")
	private void handleCameraResult(Intent data){
		try {
			// File names are the current time to the millisecond, 17 digits plus ".jpg".
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
			String fileName = sdf.format(System.currentTimeMillis()) + ".jpg";
			// Reads the camera's "data" extra bitmap; missing extras throw here and are rethrown
			// unchecked by the outer catch.
			final Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
			final String sdcard = Environment.getExternalStorageDirectory()
					.getPath();
			File file = new File(sdcard + "/myImage/");
			// Creates the "myImage" folder on external storage only when it is missing; the result
			// of mkdirs is not checked.
			if (!file.exists() && !file.isDirectory()) {
				file.mkdirs();
			}
			final String filename = file.getPath() + "/" + fileName;
			Log.i("dev.tester", "camera file path:" + filename);
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(filename);
				// Written as JPEG at quality 100, then decoded back from the saved file for
				// display and upload.
				thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, fos);

				Bitmap photo = BitmapUtils.decodeFile(filename);
				avatarView.setImageBitmap(photo);
				uploadAvatar(filename);

			} catch (FileNotFoundException e) {
				e.printStackTrace();
				showToast("获取图片失败");
			} finally {
				// The stream is flushed and closed whether or not the write succeeded.
				if (fos != null) {
					try {
						fos.flush();
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Throwable e) {
			// Rethrows any failure as-is, without wrapping it in a checked exception.
			throw sneakyThrow(e);
		}
	}
	
	private void uploadAvatar(final String avatarPath) {
		try {
			// The loading indicator is shown before the token request; both response and error
			// listeners get this activity.
			showLoading();
			new UploadTokenRequest(activity).send(new TokenResponseListener(this, avatarPath), new TokenErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	final void uploadToQiniu(final TokenEntity token, final String avatarPath) {
		UploadManager uploadManager = new UploadManager();
		// The server token authorises the upload; the handler receives the token entity along with
		// this activity.
		uploadManager.put(avatarPath, null, token.getToken(), new AvatarUploadHandler(this, token), null);
	}
	
	final void fetchUploadToken(){
		// Sends a PersonRequest whose response and error listeners receive this activity.
		new PersonRequest(activity).send(new PersonResponseListener(this), new PersonErrorListener(this));
	}
	
	final void updatePerson(final PersonEntity p){
		// The result is set to 1 before the null check, so the caller sees 1 even when the update
		// is refused.
		setResult(1, getIntent());
		if(p==null){
			showToast("更新资料失败");
		}else{
			showLoading();
			new UpdatePersonRequest(activity).send(p, new UpdatePersonListener(this), new UpdatePersonErrorListener(this));
		}
	}

	/**
	 * Because the generic cast is erased, the original Throwable propagates unchanged without
	 * being declared; the return type lets callers write "throw sneakyThrow(e)".
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
