/*
 * Handles the reply to a mileage update from the car status page. Only isSuccess "1" together with
 * isMileageTrue 1 counts as accepted: the entered mileage is shown with its unit, copied into the
 * first cached car, the save time recorded, and the car test started.
 */
package com.landeza.car.activity.car;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车况页里程更新的结果：成功后记下今天已填过里程，进入用车评测；不成功时提示服务端给的原因
 */
class MileageUpdateCallback implements TextSelectCallback {
	final CarFragment fragment;

	MileageUpdateCallback(CarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextSelected(String text) {
		try {
			JSONObject result = new JSONObject(text).getJSONObject("result");
			if ("1".equals(result.getString("isSuccess")) && 1 == result.getInt("isMileageTrue")) {
				String mileage = fragment.mileageInput.getText().toString().trim();
				fragment.dialog.dismiss();
				fragment.mileageView.setText(mileage + "公里");
				if (App.userInfo != null && App.userInfo.cars != null && App.userInfo.cars.size() > 0) {
					App.userInfo.cars.get(0).mileage = mileage;
				}
				SharedPreferences.Editor editor = fragment.getActivity()
						.getSharedPreferences(App.currentUser.id, Context.MODE_PRIVATE).edit();
				// The current time goes under key "time" in preferences named by the user id;
				// commit writes it before the car test starts.
				editor.putLong("time", System.currentTimeMillis());
				editor.commit();
				fragment.startCarTest();
			} else if (result.has("mileageErrorMessage")) {
				Toast.makeText(fragment.getActivity(), result.getString("mileageErrorMessage"),
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int code, String msg) {
		fragment.showNetErrorToast();
	}
}
