/*
 * Static helpers that start activities from a Context, plus one that sets the push-left transition
 * animations on an Activity.
 */
package com.wt.wutang.main.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wt.wutang.R;

public class ActivityUtils {

	public static void openPendingTransitionActivity(Context context,Intent intent){
		context.startActivity(intent);
	}

	public static void ClosePendingTransitionActivity(Context context,Intent intent){
		context.startActivity(intent);
	}
	
	/**
	 * Throws ClassCastException unless context is an Activity; it only has effect right after
	 * startActivity or finish.
	 */
	public static void ClosePendingTransitionActivity(Context context){
		((Activity)context).overridePendingTransition(
				R.anim.push_left_out, R.anim.push_left_in);
	}
}
