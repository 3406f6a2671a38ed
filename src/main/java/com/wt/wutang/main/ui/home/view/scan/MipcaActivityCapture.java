/*
 * Runs a camera code scanner and passes the decoded text on to SignActivity. onCreate initialises
 * the shared CameraManager and an InactivityTimer. Each onResume opens the camera at once if the
 * preview surface survived, or otherwise waits for surfaceCreated; initCamera then builds a
 * CaptureActivityHandler. handleDecode takes each Result and finishes the activity. onPause quits
 * the handler and closes the driver, so every resume opens them again. onDestroy releases the
 * timer and the beep player.
 */
package com.wt.wutang.main.ui.home.view.scan;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.util.DateFormatter;
import com.wt.wutang.main.widget.camera.CameraManager;
import com.wt.wutang.main.widget.decoding.CaptureActivityHandler;
import com.wt.wutang.main.widget.decoding.InactivityTimer;
import com.wt.wutang.main.widget.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

/**
 * This activity opens the camera and scans a code. It draws a viewfinder to
 * help the user place the code correctly, and opens the sign-in page for the
 * scanned gym.
 */
public class MipcaActivityCapture extends BaseActivity implements
		SurfaceHolder.Callback, View.OnClickListener {

	private CaptureActivityHandler handler;
	private ViewfinderView viewfinderView;
	/**
	 * Set in surfaceCreated and cleared in surfaceDestroyed; onResume reads it to choose how the
	 * camera starts.
	 */
	private boolean hasSurface;
	/**
	 * Only ever null in this class, as is characterSet, so every handler is built with null
	 * formats and a null character set.
	 */
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	/**
	 * Reset to true on each resume, then turned off outside normal ringer mode; initBeepSound
	 * builds a player only when it is true.
	 */
	private boolean playBeep;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		CameraManager.init(getApplication());

		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		findViewById(R.id.ll_back).setOnClickListener(this);

		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	/**
	 * Null or empty text shows a failure toast. Any other text starts SignActivity with whatever
	 * DateFormatter.parse returns, converted to text by concatenation.
	 */
	private void handleScanText(String contactLink, Bitmap barcode){
		if(TextUtils.isEmpty(contactLink))
			Toast.makeText(MipcaActivityCapture.this, "Scan failed!", Toast.LENGTH_SHORT).show();
		else {
			Intent intent = new Intent(this, SignActivity.class);
			// The gym id read from the code goes on as text; SignActivity parses it as a number.
			intent.putExtra("gymId", "" + DateFormatter.parse(contactLink));
			startActivity(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getLocalClassName());
		MobclickAgent.onResume(this);
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
			// Old Android releases required push-buffer surfaces for camera previews; newer
			// releases ignore this setting.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Silent or vibrate mode turns the beep off.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getLocalClassName());
		MobclickAgent.onPause(this);
		// The handler is quit and dropped before the driver closes; setting it to null makes
		// initCamera create a new one on the next resume.
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	/**
	 * Handler scan result
	 */
	public void handleDecode(Result result, Bitmap barcode) {
		// Reports the decode to the InactivityTimer before the text is handled.
		inactivityTimer.onActivity();
		String resultString = result.getText();
		if (resultString.equals("")) {
			Toast.makeText(MipcaActivityCapture.this, "\u4f60\u626b\u7684\u4e8c\u7ef4\u7801\u574f\u4e86",
					Toast.LENGTH_SHORT).show();
		} else {
			handleScanText(resultString, barcode);
		}
		// This runs on both branches, so a single decode closes the scanner whether or not the
		// text was empty.
		finish();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		// If opening the camera throws an IOException or RuntimeException, the method returns with
		// handler still null, so getHandler keeps returning null.
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		// At most one handler exists; a new one is created only after onPause has set it to null.
		if (handler == null) {
			handler = new CaptureActivityHandler(this, decodeFormats,
					characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;

	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	/**
	 * Returns null while paused or after the camera failed to open.
	 */
	public Handler getHandler() {
		return handler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();

	}

	private void initBeepSound() {
		// Builds the player at most once, and only while playBeep is true. setVolumeControlStream
		// makes the hardware volume keys adjust the music stream while this screen is in front.
		if (playBeep && mediaPlayer == null) {
			// The beep is played on the music stream.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(onCompletionListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				// The descriptor is closed once the player holds the data source; both channels
				// are then set to 0.1 before prepare.
				file.close();
				mediaPlayer.setVolume(0.1f, 0.1f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				// A failed load leaves mediaPlayer null, so the next onResume tries again.
				mediaPlayer = null;
			}
		}
	}

	/**
	 * Field initialisers run at construction, so this listener exists before any onResume calls
	 * initBeepSound.
	 */
	private final MediaPlayer.OnCompletionListener onCompletionListener = new BeepCompletionListener(this);

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		}

	}
}
