/*
 * Makes a click on its view check alipayRadio, just as tapping the radio itself would.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class SelectPayTypeOneListener implements View.OnClickListener {
	final WebViewActivity activity;

	SelectPayTypeOneListener(WebViewActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.alipayRadio.setChecked(true);
	}

}
