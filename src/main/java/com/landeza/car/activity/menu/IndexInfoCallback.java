/*
 * Loads IndexInfo for WebViewActivity, then sends message 0 to payHandler however the request
 * ends, so the next step runs with or without the data.
 */
package com.landeza.car.activity.menu;

import com.google.gson.Gson;
import com.landeza.car.app.App;
import com.landeza.car.entitys.IndexInfo;
import com.landeza.car.entitys.Response;
import com.landeza.car.callback.TextSelectCallback;

class IndexInfoCallback implements TextSelectCallback {
	final WebViewActivity activity;

	IndexInfoCallback(WebViewActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onTextSelected(String text) {
		activity.closeLoadingDialog();
		try {
			Gson gson = App.getGson();
			Response<IndexInfo> response = gson.fromJson(text,new IndexInfoResponseTypeToken(this).getType());
			// When isOK is false, indexInfo keeps its previous value.
			if (response.isOK()) {
				activity.indexInfo = response.getResult();
			}
			activity.payHandler.sendEmptyMessage(0);
		} catch (Exception e) {
			// Catches any exception, including a NullPointerException when Gson returns null, and
			// still sends message 0.
			e.printStackTrace();
			activity.payHandler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
		activity.closeLoadingDialog();
		activity.payHandler.sendEmptyMessage(0);
	}
}
