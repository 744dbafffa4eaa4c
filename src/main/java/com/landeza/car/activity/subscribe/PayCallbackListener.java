/*
 * Handles the server's reply to a wallet payment. On s_ok it broadcasts an account refresh, then
 * either posts the remaining amount to the pay sheet and starts the online payment with the
 * order's bill number and the activity's shared params, or opens the success screen.
 */
package com.landeza.car.activity.subscribe;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer to a wallet payment. result is the amount (in fen) still to pay: a positive amount is
 * shown in the sheet (message 100) and paid online; nothing left opens the success screen.
 */
class PayCallbackListener implements TextSelectCallback {
	final SubscribeOrderActivity activity;

	PayCallbackListener(SubscribeOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (TextUtils.equals(jsonObject.getString("code"), "s_ok")) {
				// The broadcast is sent before result is read, so it goes out even when result is
				// missing.
				activity.sendBroadcast(new Intent("com.landeza.car.account.refresh"));
				if (jsonObject.has("result")) {
					int result = jsonObject.getInt("result");
					// For example, a result of 1250 shows ￥12.50 through message 100 and charges
					// 1250 fen online; 0 or less counts as fully paid.
					if (result > 0) {
						Message message = new Message();
						message.what = 100;
						message.obj = result;
						activity.handler.sendMessage(message);
						// With any payMode other than 0 or 1, only the sheet is updated.
						if (activity.payMode == 0) {
							cn.beecloud.i.a(activity).a("示例应用-在线支付", result, activity.reservation.payBillNo,
									activity.params, activity.payCallback);
						} else if (activity.payMode == 1) {
							cn.beecloud.i.a(activity).b("示例应用-在线支付", result, activity.reservation.payBillNo,
									activity.params, activity.balanceCallback);
						}
					} else {
						Intent successIntent = new Intent(activity, PaySuccessActivity.class);
						successIntent.putExtra("maintenanceId", activity.reservation.id);
						activity.startActivity(successIntent);
					}
				}
			} else if (jsonObject.has("msg") && !TextUtils.isEmpty(jsonObject.getString("msg"))) {
				Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String response) {
		// A failed request only shows the network error and leaves the reservation state
		// unchanged.
		Toast.makeText(activity, R.string.network_link_failed, Toast.LENGTH_SHORT).show();
	}
}
