/*
 * Retries the page: loads activity.url again and hides frameLayout, the view WebPageClient shows
 * on a load error.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	final WebViewActivity activity;

	ReloadClickListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.webView.loadUrl(activity.url);
		activity.frameLayout.setVisibility(View.GONE);
	}

}
