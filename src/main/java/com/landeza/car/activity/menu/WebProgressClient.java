/*
 * Mirrors load progress in the loading dialog: every update below 100 calls showLoadingDialog with
 * an empty message, and 100 closes it.
 */
package com.landeza.car.activity.menu;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressClient extends WebChromeClient {
	final WebViewActivity activity;

	WebProgressClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress < 100) {
			activity.showLoadingDialog("");
		} else {
			activity.closeLoadingDialog();
		}
		super.onProgressChanged(view, newProgress);
	}

}
