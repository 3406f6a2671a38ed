/*
 * A title bar with a left area, a title text and a right area, built by inflating one layout into
 * this LinearLayout. Each side holds an image and a text, and the setters choose which of them
 * shows and set its content. Click listeners go on the whole side container, so a tap on either
 * child triggers them.
 */
package com.wt.wutang.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wt.wutang.R;

public class TitleView extends LinearLayout {

	private LinearLayout left_LL;
	private LinearLayout right_LL;
	private ImageView title_left_bt;
	private TextView title_left_tv;
	private TextView titleContext;
	private ImageView title_right_bt;
	private TextView title_right_tv;

	public TitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with this as root attaches the layout's views as children, so the findViewById
		// lookups below search them.
		LayoutInflater.from(context).inflate(R.layout.widget_view_title, this);
		left_LL = (LinearLayout) findViewById(R.id.left_LL);
		right_LL = (LinearLayout) findViewById(R.id.right_LL);
		title_left_bt = (ImageView) findViewById(R.id.title_left_bt);
		titleContext = (TextView) findViewById(R.id.titleContext);
		title_left_tv = (TextView) findViewById(R.id.title_left_tv);
		title_right_bt = (ImageView) findViewById(R.id.title_right_bt);
		title_right_tv = (TextView) findViewById(R.id.title_right_tv);
	}

	public void setTitleContent(String context) {
		titleContext.setText(context);
	}
	
	public void setLeftOnClickListener(OnClickListener lis){
		left_LL.setOnClickListener(lis);
	}

	/**
	 * Always hides the left text; true shows the back image, and false makes it INVISIBLE so it
	 * keeps its space.
	 */
	public void setLetBack(boolean f) {
		title_left_tv.setVisibility(View.GONE);
		title_left_bt.setVisibility(f ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Swaps the left side from image to text; the image becomes GONE and gives up its space.
	 */
	public void setLeftTextView(String s) {
		title_left_bt.setVisibility(View.GONE);
		title_left_tv.setVisibility(View.VISIBLE);
		title_left_tv.setText(s);
	}
	
	public void setRightOnClickListener(OnClickListener l){
		right_LL.setOnClickListener(l);
	}
	
	/**
	 * INVISIBLE rather than GONE keeps the side's space in the layout while hiding it.
	 */
	public void setLeftVisibility(boolean visibility){
		left_LL.setVisibility(visibility ? View.VISIBLE:View.INVISIBLE);
	}
	
	public void setRightVisibility(boolean visibility){
		right_LL.setVisibility(visibility ? View.VISIBLE:View.INVISIBLE);
	}

	/**
	 * Only makes the image visible; the right text's visibility is untouched, so calling both
	 * setters shows both.
	 */
	public void setRight_image(int res) {
		title_right_bt.setVisibility(View.VISIBLE);
		title_right_bt.setImageResource(res);
	}
	
	public void setRight_tv(String text){
		title_right_tv.setVisibility(View.VISIBLE);
		title_right_tv.setText(text);
	}

}
