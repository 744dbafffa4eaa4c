/*
 * Handles a repeat part-price reply. Rather than replacing activity.partPrice, it copies five
 * price totals from the decoded PartPrice into the existing object and then sends message 0, so
 * every other field of the current partPrice is kept.
 */
package com.landeza.car.activity.subscribe;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.PartPrice;

import org.json.JSONException;
import org.json.JSONObject;

class SubscribePartPriceUpdateCallback implements TextSelectCallback {
	final SelelctSubscribePartsActivity activity;

	SubscribePartPriceUpdateCallback(SelelctSubscribePartsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String text) {
		activity.closeLoadingDialog();
		// priceRequested is reset on every path, including error responses and parse errors, because
		// it is cleared before the try.
		activity.priceRequested = false;
		try {
			JSONObject json = new JSONObject(text);
			if (TextUtils.equals("s_ok", json.getString("code"))) {
				String result = json.getString("result");
				PartPrice partPrice = App.getGson().fromJson(result, PartPrice.class);
				if (partPrice != null) {
					// activity.partPrice must already be set, for example by
					// SubscribePartPriceCallback, because its fields are written in place.
					activity.partPrice.beforDiscountPrice = partPrice.beforDiscountPrice;
					activity.partPrice.workNowPrice = partPrice.workNowPrice;
					activity.partPrice.totalNowPrice = partPrice.totalNowPrice;
					activity.partPrice.totalOrgPrice = partPrice.totalOrgPrice;
					activity.partPrice.totalNowPriceNoDiscount = partPrice.totalNowPriceNoDiscount;
					activity.handler.sendEmptyMessage(0);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Unlike the first-load callback, a parse error here also shows the network-error
			// toast.
			activity.handler.sendEmptyMessage(2);
			Toast.makeText(activity, R.string.text_network_error, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
		activity.closeLoadingDialog();
		// The failure path clears priceRequested as well, so both outcomes release it.
		activity.priceRequested = false;
		activity.handler.sendEmptyMessage(2);
		Toast.makeText(activity, R.string.text_network_error, Toast.LENGTH_SHORT).show();
	}

}
