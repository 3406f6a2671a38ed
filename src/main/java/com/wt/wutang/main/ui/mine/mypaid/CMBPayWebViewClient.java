/*
 * Watches navigation inside the payment WebView. A load of exactly MerchantRetURL + "?" +
 * MerchantRetPara ends the flow by opening SugarFreeActivity. Other URLs are offered to the
 * keyboard helper first, and each finished page closes the activity's loading dialog.
 */
package com.wt.wutang.main.ui.mine.mypaid;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cmb.pb.util.CMBKeyboardFunc;

import com.wt.wutang.main.entity.CMBPay;
import com.wt.wutang.main.ui.home.SugarFreeActivity;

/**
 * 一网通支付交互页面
 */
class CMBPayWebViewClient extends WebViewClient {
    final CMBPayActivity activity;
	final CMBPay pay;
	 CMBPayWebViewClient(CMBPayActivity activity, CMBPay pay){
		this.activity = activity;
		this.pay = pay;
	}
	
	@Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
    	// 跳转到商户返回地址时，说明支付流程结束
        if (url.equals(pay.MerchantRetURL +"?"+ pay.MerchantRetPara))
        {
        	Intent intent = new Intent(activity, SugarFreeActivity.class);
    		intent.putExtra("indexName",  "MyCenterActivity");  
    		activity.startActivity(intent);
            return true;
        
        }
        else
        {
            CMBKeyboardFunc kbFunc = new CMBKeyboardFunc(activity);
            if (kbFunc.HandleUrlCall(activity.webView, url))
            {
                return true;
            }
            else
            {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }
	@Override
  	public  void onPageFinished(WebView view, String url){
		activity.closeDialog();
      	super.onPageFinished(view, url);
      }
}
