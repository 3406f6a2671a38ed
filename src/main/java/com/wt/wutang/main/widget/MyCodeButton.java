/*
 * A countdown text button. beginNumber disables it and starts a Timer that posts a message each
 * second to a Handler. The Handler shows the remaining seconds, subtracts 1000 ms and, once the
 * count drops below zero, re-enables the button and the optional parent and stops the timer.
 * onDestroy saves the remaining time and the current clock in the shared
 * GlobalApplication.lastActionTimes map, and onCreate reads them back to resume an unfinished
 * count. The host has to call both methods from its own lifecycle.
 */
package com.wt.wutang.main.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wt.wutang.main.app.GlobalApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MyCodeButton extends TextView {

	RelativeLayout myparent;
	private final String TIME = "time";
	private final String CTIME = "ctime";

	public MyCodeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTextBefore(textbefore);
	}

	public MyCodeButton(Context context) {
		super(context);
		setTextBefore(textbefore);
	}

	Map<String, Long> map = new HashMap<>();

	private void initTimer() {
		// The count restarts from lenght, which defaults to 60000 ms.
		time = lenght;
		timer = new Timer();
		timerTask = new TimerTask() {
			@Override
			public void run() {
				Log.e("wmm", (time / 1000) + "");
				// The timer thread only sends a message; the text is changed by the Handler on the
				// thread that created it.
				handler.sendEmptyMessage(1);
			}
		};
	}

	private TimerTask timerTask;
	private Timer timer;
	long time;
	private long lenght = 60 * 1000;
	String textafter = "s后再次获取";
	private String textbefore = "获取验证码";
	String texttwo = "重新获取";

	/**
	 * If no count is running, time is 0 or already below zero, so a later onCreate computes l > 0
	 * and resumes nothing.
	 */
	public void onDestroy() {
		if (GlobalApplication.lastActionTimes == null) {
			GlobalApplication.lastActionTimes = new HashMap<>();
		}
		GlobalApplication.lastActionTimes.put(TIME, time);
		GlobalApplication.lastActionTimes.put(CTIME, System.currentTimeMillis());
		clearTimer();
		Log.e("wmm", "onDestroy");
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			MyCodeButton.this.setText(time / 1000 + textafter);
			time -= 1000;
			// With 60000 ms the text goes from 60 down to 0, and the tick after 0 makes time
			// -1000, which shows texttwo and stops the timer.
			if (time < 0) {
				if (myparent != null) {
					myparent.setClickable(true);
				}
				MyCodeButton.this.setEnabled(true);
				MyCodeButton.this.setText(texttwo);
				clearTimer();
			}
		};
	};

	public void onCreate(Bundle savedInstanceState) {
		if (GlobalApplication.lastActionTimes == null
				|| GlobalApplication.lastActionTimes.size() <= 0) {
			return;
		}
		long now = System.currentTimeMillis();
		// l is elapsed time minus the time that was left: 30000 ms left and 10000 ms elapsed gives
		// -20000, so the count resumes at 20 s.
		long l = now - GlobalApplication.lastActionTimes.get(CTIME)
				- GlobalApplication.lastActionTimes.get(TIME);
		// Cleared so that a saved state is used only once.
		GlobalApplication.lastActionTimes.clear();

		if (l <= 0) {
			initTimer();
			time = Math.abs(l);
			timer.schedule(timerTask, 000, 1000);
			setText(time / 1000 + textafter);
			this.setEnabled(false);
		}
	}

	final void clearTimer() {
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		if (timer != null) {
			timer.cancel();
		}
		// Nulled so that a later beginNumber or onCreate always builds a fresh Timer.
		timer = null;
	}

	public void beginNumber() {
		initTimer();
		setText(time / 1000 + textafter);
		this.setEnabled(false);
		timer.schedule(timerTask, 0, 1000);
		if (myparent != null) {
			myparent.setClickable(false);
		}
	}

	public void setmyparent(RelativeLayout myparent) {
		this.myparent = myparent;
	}

	public MyCodeButton setTextAfter(String text) {
		this.textafter = text;
		return this;
	}

	public MyCodeButton setTextBefore(String text) {
		this.textbefore = text;
		setText(textbefore);
		return this;
	}

	public MyCodeButton setLenght(long lenght) {
		this.lenght = lenght;
		return this;
	}
}
