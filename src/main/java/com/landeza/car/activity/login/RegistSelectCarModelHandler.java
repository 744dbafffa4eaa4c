/*
 * Switches RegistSelectCarModelActivity between its model list and empty layout. Message 0 shows
 * the list and hands the loaded models to the adapter, and message 1 shows the empty layout; other
 * codes are ignored.
 */
package com.landeza.car.activity.login;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class RegistSelectCarModelHandler extends Handler {
	/** 当前页面 */
	private final RegistSelectCarModelActivity activity;

	RegistSelectCarModelHandler(RegistSelectCarModelActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.emptyLayout.setVisibility(View.GONE);
			activity.modelList.setVisibility(View.VISIBLE);
			activity.modelAdapter.setBrands(activity.models);
			break;
		case 1:
			activity.emptyLayout.setVisibility(View.VISIBLE);
			activity.modelList.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}
