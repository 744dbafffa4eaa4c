/*
 * Routes a tap on the activity popup. Web addresses open in WebViewActivity, titled with the first
 * activity's name. Anything else is parsed as a Uri for DeepLinkHandler, after defaultStr is
 * stored in App.defaultText.
 */
package com.landeza.car.activity.question2;

import android.content.Intent;
import android.net.Uri;

import com.landeza.car.activity.menu.WebViewActivity;
import com.landeza.car.app.App;
import com.landeza.car.callback.StringPairCallback;
import com.landeza.car.util.DeepLinkHandler;

class ActivityLinkListener implements StringPairCallback {
	final ActivityDialog owner;
	ActivityLinkListener(ActivityDialog owner) {
		this.owner = owner;
	}
	
	
	@Override
	public void submit(String url, String defaultStr) {
		// The prefix test also matches https; activeDatas must hold at least one entry on this
		// path.
		if (url.startsWith("http")) {
			Intent intent = new Intent(owner.activity, WebViewActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("titleName", owner.activeDatas.get(0).name);
			owner.activity.startActivity(intent);
		} else {
			App.defaultText = defaultStr;
			Uri uri = Uri.parse(url);
			DeepLinkHandler.handleUri(owner.activity, uri);
		}
	}
}
