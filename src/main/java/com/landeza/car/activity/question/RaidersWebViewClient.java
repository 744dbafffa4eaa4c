/*
 * Web view client for the raiders pages. It sends phone links to an ACTION_VIEW intent and drops
 * mail links. It redirects a voucher url to VoucherActivity, shows the loading dialog while
 * non-asset pages load, and falls back to a bundled error page when loading fails.
 */
package com.landeza.car.activity.question;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.landeza.car.activity.mine.VoucherActivity;
import com.landeza.car.util.Logger;

class RaidersWebViewClient extends WebViewClient {

	final RadiersFindWebViewActivity activity;
	
	RaidersWebViewClient(RadiersFindWebViewActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean result;
		if (url.startsWith("tel:")) {
			Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
			activity.startActivity(intent);
			result = true;
		} else if (url.startsWith("mailto:")) {
			// Returning true stops the web view from loading mailto: links, and nothing else opens
			// them.
			result = true;
		} else {
			result = super.shouldOverrideUrlLoading(view, url);
		}
		return result;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		Logger.logInfo("HttpReqeust", "webview onPageStarted " + "url:" + url);
		
		if (url.contains("toMyVocherVc")) {
			Intent intent = new Intent(activity,VoucherActivity.class);
			activity.startActivity(intent);
			// The activity finishes, but this method still runs the step below.
			activity.finish();
		}
		
		// Pages from the app's assets, such as the error page loaded on failure, get no loading
		// dialog.
		if (!url.contains("android_asset")) {
			activity.showLoadingDialog("请稍后");
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		Logger.logInfo("HttpReqeust", "webview onPageFinished " + "url:" + url);
		activity.closeLoadingDialog();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// Shows progressLayout, which NetworkRetryClickListener hides again once a reload is
		// started with a connection.
		activity.progressLayout.setVisibility(View.VISIBLE);
		activity.webView.loadUrl("file:///android_asset/index.html");
	}
	
	
    
	
}
