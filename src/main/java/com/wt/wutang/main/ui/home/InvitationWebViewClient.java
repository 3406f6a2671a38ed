/*
 * Watches the invitation WebView. A finished url that differs from the activity's pageUrl and
 * contains a comma replaces pageUrl and triggers shareInvitation. Link taps are not followed, and
 * load errors replace the page body with a text message.
 */
package com.wt.wutang.main.ui.home;

import android.webkit.WebView;

import com.wt.wutang.main.widget.webview.MyWebViewClient;

class InvitationWebViewClient extends MyWebViewClient {

	final InvitationActivity invitationActivity;

	InvitationWebViewClient(InvitationActivity activity) {

		invitationActivity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {

		if(!url.equals(invitationActivity.pageUrl)) {
			// the part after the first comma becomes the new page url
			String[] arr = url.split(",");
			// For "a,b,c" arr[1] is "b"; a url with no comma splits into one element and is
			// ignored.
			if(arr.length >= 2) {
				invitationActivity.pageUrl = arr[1];
				invitationActivity.shareInvitation();
			}
		}
		super.onPageFinished(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

		invitationActivity.webView.loadUrl("javascript:document.body.innerHTML=" + "\"" + "网络异常！" + "\"");
	}
}
