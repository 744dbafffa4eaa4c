/*
 * Makes a click on its view check wechatRadio, the counterpart of SelectPayTypeOneListener.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class SelectPayTypeTwoListener implements View.OnClickListener {
	final WebViewActivity activity;

	SelectPayTypeTwoListener(WebViewActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.wechatRadio.setChecked(true);
	}

}
