/*
 * Controls navigation and loading feedback for WebViewActivity's WebView: tel: links go to an
 * ACTION_VIEW intent, mailto: links are dropped, the loading dialog follows page start and finish,
 * and load errors show the error overlay.
 */
package com.landeza.car.activity.menu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.landeza.car.activity.mine.VoucherActivity;
import com.landeza.car.util.Logger;

class WebPageClient extends WebViewClient {
	final WebViewActivity activity;

	WebPageClient(WebViewActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			activity.startActivity(intent);
		} else if (url.startsWith("mailto:")) {
			// mailto links are swallowed
		} else {
			// Other schemes take the default path, which lets the WebView load them itself.
			return super.shouldOverrideUrlLoading(view, url);
		}
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		Logger.logInfo("HttpReqeust", "webview onPageStarted url:" + url);
		// A URL containing toMyVocherVc leaves the page for VoucherActivity; the method does not
		// return here, so autoRefresh is still handled.
		if (url.contains("toMyVocherVc")) {
			Intent intent = new Intent(activity, VoucherActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
		// autoRefresh is a one-shot flag: clearing it here means only the first page start after
		// it was set shows the wait dialog.
		if (activity.autoRefresh) {
			activity.autoRefresh = false;
			activity.showLoadingDialog("请稍后");
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		Logger.logInfo("HttpReqeust", "webview onPageFinished url:" + url);
		activity.closeLoadingDialog();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// frameLayout stays visible until ReloadClickListener hides it and reloads.
		activity.frameLayout.setVisibility(View.VISIBLE);
	}
}
