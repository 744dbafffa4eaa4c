/*
 * Retry button for the network error state. With no connection it keeps the error layout visible
 * and shows the loading dialog, which a runnable closes 500 ms later. With a connection it reloads
 * the activity's url and hides the layout.
 */
package com.landeza.car.activity.question;

import android.view.View;

import com.landeza.car.util.NetUtils;

//网络错误状态下重连
class NetworkRetryClickListener implements View.OnClickListener {

	final RadiersFindWebViewActivity activity;
	
	NetworkRetryClickListener(RadiersFindWebViewActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (!NetUtils.isNetworkAvailable()) {
			activity.progressLayout.setVisibility(View.VISIBLE);
			activity.showLoadingDialog("");
			activity.messageHandler.postDelayed(new DelayedDismissLoadingRunnable(this), 500);
		} else {
			activity.webView.loadUrl(activity.url);
			activity.progressLayout.setVisibility(View.GONE);
		}
	}

}
