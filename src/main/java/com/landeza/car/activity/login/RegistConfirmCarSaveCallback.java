/*
 * Handles the reply to saving one member car. On code s_ok it stores the save time under the car's
 * id in preferences named after the member id. It then sends message 0 so the handler advances,
 * and adds the current car to the activity's memberCars. Other codes show the reply's msg if
 * present.
 */
package com.landeza.car.activity.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.MemberCar;

import org.json.JSONException;
import org.json.JSONObject;

class RegistConfirmCarSaveCallback implements TextSelectCallback {
	private final RegistConfirmCarActivity activity;
	private final MemberCar car;

	RegistConfirmCarSaveCallback(RegistConfirmCarActivity activity,
			MemberCar car) {
		this.activity = activity;
		this.car = car;
	}

	@Override
	public void onTextSelected(String text) {
		activity.hideLoading();
		try {
			// A missing "code" key throws JSONException. That prints the error, shows an error
			// message and leaves the loading view hidden.
			JSONObject json = new JSONObject(text);
			String code = json.getString("code");
			if ("s_ok".equals(code)) {
				// The timestamp is written only when a user and member id exist; commit writes
				// synchronously before message 0 is sent.
				if (App.currentUser != null && App.currentUser.memberId != null) {
					SharedPreferences sp = activity.getSharedPreferences(
							App.currentUser.memberId, Context.MODE_PRIVATE);
					Long time = System.currentTimeMillis();
					SharedPreferences.Editor editor = sp.edit();
					editor.putLong(car.getCarId(), time);
					editor.commit();
				}
				activity.handler.sendEmptyMessage(0);
				Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT)
						.show();
				activity.memberCars.add(App.currentUser.memberCar
						.get(activity.carIndex));
			} else {
				// A failed save without a msg key shows nothing.
				if (json.has("msg")) {
					Toast.makeText(activity, json.getString("msg"),
							Toast.LENGTH_SHORT).show();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(activity, R.string.http_error, Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void onIndexedTextSelected(int i, String text) {
		activity.hideLoading();
		// The error path shows the generic HTTP error text, not the text it receives.
		Toast.makeText(activity, R.string.http_error, Toast.LENGTH_SHORT)
				.show();
	}

}
