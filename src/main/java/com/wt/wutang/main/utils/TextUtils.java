/*
 * Builds spannables that draw one string in two absolute text sizes, split at the first occurrence
 * of a marker, and underlines TextView text.
 */
package com.wt.wutang.main.utils;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

public class TextUtils {

	/**
	 * Text before the first occurrence of replace is drawn at 16sp, and from there to the end at
	 * 10sp: "99.00" with "." shows "99" large and ".00" small. If replace is absent, the whole
	 * text is drawn at 16sp.
	 */
	public static Spannable replaceText(String val,String replace) {
		int start = val.indexOf(replace); //首次出现的第一个字符
		int end = val.length();
		if (start < 0) start = end;
		Spannable textSpan = new SpannableStringBuilder(val);
//		 创建字体大小(第一个属性)
		int pxVal = DensityUtils.sp2px(16);
		int pxVal2 = DensityUtils.sp2px(10);
		textSpan.setSpan(new AbsoluteSizeSpan( pxVal), 0, start, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		textSpan.setSpan(new AbsoluteSizeSpan(pxVal2), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		return textSpan;
	}

    /**
     * Same split with sizes chosen by the caller in sp, converted to pixels by DensityUtils.sp2px.
     */
    public static Spannable replaceText(String val, String replace, int valText1, int valText2) {
        int start = val.indexOf(replace); //首次出现的第一个字符
        int end = val.length();
        if (start < 0) start = end;
        Spannable textSpan = new SpannableStringBuilder(val);
//		 创建字体大小(第一个属性)
        int pxVal = DensityUtils.sp2px(valText1);
        int pxVal2 = DensityUtils.sp2px(valText2);
        textSpan.setSpan(new AbsoluteSizeSpan( pxVal), 0, start, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textSpan.setSpan(new AbsoluteSizeSpan(pxVal2), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return textSpan;
    }

	public static void  TextLink(TextView tv){
		// setFlags replaces every paint flag with the underline flag, which is why anti-aliasing
		// has to be set again afterwards.
		tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv.getPaint().setAntiAlias(true);
	}

}
