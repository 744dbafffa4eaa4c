/*
 * Logs each page start and finish in the group web view. The loading dialog is shown only on the
 * first page start, guarded by isFirst, but it is closed on every page finish.
 */
package com.landeza.car.activity.group;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.landeza.car.util.Logger;

class GroupWebViewClient extends WebViewClient {
	final WebViewGroupActivity activity;

	GroupWebViewClient(WebViewGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		Logger.logInfo("HttpReqeust", "webview onPageStarted url:" + url);
		if (activity.isFirst) {
			// isFirst is cleared before the dialog is shown, so later navigations never show it
			// again.
			activity.isFirst = false;
			activity.showLoadingDialog("请稍后");
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		Logger.logInfo("HttpReqeust", "webview onPageFinished url:" + url);
		activity.closeLoadingDialog();

	}

}
