/*
 * A process-wide singleton that fills a three-slot day strip with yesterday, today and tomorrow.
 * setMyDate stores the six TextViews, fixes today, and computes the neighbouring days through a
 * shared Calendar. resetDate then writes month and day text into each slot, plus either the today
 * label or the weekday. resetDate uses the views from the last setMyDate call, so setMyDate must
 * run first.
 */
package com.wt.wutang.main.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyDate {
	private static MyDate myDate = null;
	private Date Myleftday = null;
	private Date Mycenterday = null;
	private Date Myrightday = null;
	private Date today = new Date();
	private Calendar ca = null;
	private TextView rightday;
	private TextView rightweek;
	private TextView leftday;
	private TextView leftweek;
	private TextView centerday;
	private TextView centerweek;
	private Context context;

	private MyDate() {
		ca = Calendar.getInstance();
	}

	public static MyDate getInstance() {
		if (myDate == null) {
			myDate = new MyDate();
		}
		return myDate;
	}

	@SuppressWarnings("deprecation")
	public String getWeekDay(Date date) {

		// Date.getDay() gives 0 for Sunday through 6 for Saturday, which matches the cases in
		// getBigWord.
		return getBigWord(date.getDay());

	}

	/**
	 * Values outside 0 to 6 give an empty string.
	 */
	public String getBigWord(int week) {
		String bigonenum;
		switch (week) {
		case 0:
			bigonenum = "天";
			break;
		case 1:
			bigonenum = "一";
			break;
		case 2:
			bigonenum = "二";
			break;
		case 3:
			bigonenum = "三";
			break;
		case 4:
			bigonenum = "四";
			break;
		case 5:
			bigonenum = "五";
			break;
		case 6:
			bigonenum = "六";
			break;
		default:
			bigonenum = "";
			break;
		}
		return bigonenum;
	}

	public Date getTomoDate(Date date) {
		// The shared Calendar is reset from date on each call, so the result crosses month and
		// year ends; January 31 gives February 1.
		ca.setTime(date);
		ca.add(Calendar.DATE, 1);
		return ca.getTime();
	}

	public Date getyestData(Date date) {
		ca.setTime(date);
		ca.add(Calendar.DATE, -1);
		return ca.getTime();
	}

	@SuppressLint("SimpleDateFormat")
	public String[] getDateStrs(Date date) {
		String temp = getDateStr(date);
		// Splitting the yyyy-MM-dd text gives three parts: year, two-digit month and two-digit
		// day; the day-strip setters use parts 1 and 2.
		return temp.split("-");
	}

	@SuppressLint("SimpleDateFormat")
	public String getDateStr(Date date) {
		// A new formatter on each call, using the default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(date);
	}

	@SuppressLint("DefaultLocale")
	public void setTextDate(TextView textView, String[] date) {
		textView.setText(String
				.format("%s月%s日", date[1], date[2]));
	}

	public void setBtnDate(RadioButton button, String[] date) {
		button.setText(String.format("%s月%s日",date[1], date[2]));
	}

	public String getDate(String[] date) {
		// Returns null for null input.
		return (date != null && date.length > 1) ? String.format("%s月%s日",date[1], date[2])
				: null;
	}

	@SuppressLint("SimpleDateFormat")
	public void SetDate(TextView textview, TextView weekview, Date date, boolean today) {
		setTextDate(textview, getDateStrs(date));
		if (today) {
			weekview.setText("今天");
		} else {
			weekview.setText("星期" + getWeekDay(date));
		}

	}

	private int[] threeID = null;

	public void setMyDate(TextView right, TextView rightWeek, TextView left,
			TextView leftWeek, TextView center, TextView centerWeek,
			Context context, int[] threeID, View[] views) {
		this.threeID = threeID;
		// Today is read again on each call, so the slots match the current day rather than the day
		// the singleton was created.
		this.today = new Date();
		this.Mycenterday = today;
		this.Myleftday = getyestData(today);
		this.Myrightday = getTomoDate(today);
		this.rightday = right;
		this.rightweek = rightWeek;
		this.leftday = left;
		this.leftweek = leftWeek;
		this.centerday = center;
		this.centerweek = centerWeek;
		this.context = context;
		resetDate(Myleftday, Mycenterday, Myrightday);

	}

	public void resetDate(final Date leftdate, final Date centerdate,
			final Date rightdate) {
		// Slots are compared as formatted day strings, so the time of day is ignored; any slot
		// whose date is today gets the today label instead of a weekday.
		final String todays = getDateStr(today);
		if (todays.equals(getDateStr(leftdate))) {
			SetDate(leftday, leftweek, leftdate, true);
		} else {
			SetDate(leftday, leftweek, leftdate, false);
		}
		if (todays.equals(getDateStr(centerdate))) {
			SetDate(centerday, centerweek, centerdate, true);
		} else {
			SetDate(centerday, centerweek, centerdate, false);
		}
		if (todays.equals(getDateStr(rightdate))) {
			SetDate(rightday, rightweek, rightdate, true);
		} else {
			SetDate(rightday, rightweek, rightdate, false);
		}
	}
}
