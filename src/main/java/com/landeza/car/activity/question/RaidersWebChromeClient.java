/*
 * Ties the web view's load progress to the activity's loading dialog and keeps the latest page
 * title in shareText for sharing.
 */
package com.landeza.car.activity.question;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class RaidersWebChromeClient extends WebChromeClient {

	final RadiersFindWebViewActivity activity;
	
	RaidersWebChromeClient(RadiersFindWebViewActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Any progress below 100 shows the dialog again; only 100 closes it.
		if (newProgress < 100) {
			activity.showLoadingDialog("");
		} else {
			activity.closeLoadingDialog();
		}
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		activity.shareText = title;
	}
	
	
    
	
}
