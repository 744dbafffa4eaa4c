/*
 * Handles the member-car list reply for the reserve screen. It hides the loading indicator, saves
 * the decoded cars through MemberCarHelper, picks a default car and posts message 0. On a failure
 * code or bad JSON it posts message 3 instead.
 */
package com.landeza.car.activity.store;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.entitys.MemberCar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CarListCallback implements TextSelectCallback {

	final StoreMainReserveActivity activity;
	
	CarListCallback(StoreMainReserveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String value) {
		activity.hideLoading();
		List<MemberCar> carList = new ArrayList<MemberCar>();
		try {
			JSONObject object = new JSONObject(value);
			if ("s_ok".equals(object.getString("code"))) {
				// The server reports "no cars" through this msg text. An empty list is then saved
				// and no handler message is sent, so the screen is neither refreshed nor marked as
				// failed.
				if ("暂无任何车辆".equals(object.getString("msg"))) {
					carList.clear();
					MemberCarHelper.saveMemberCarList(carList);
				} else {
					JSONArray array = object.getJSONArray("result");
					
					carList = App.getGson().fromJson(array.toString(),
								new CarListTypeToken(this).getType());
					MemberCarHelper.saveMemberCarList(carList);
					activity.selectDefaultCar(carList);
					activity.handler.sendEmptyMessage(0);
				}
			} else {
				activity.handler.sendEmptyMessage(3);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(3);
		}
	}

	/**
	 * On a request-level failure, message 3 puts the mileage field into its tap-to-reload state,
	 * and the server text is shown as a toast.
	 */
	@Override
	public void onIndexedTextSelected(int type, String value) {
		activity.hideLoading();
		activity.handler.sendEmptyMessage(3);
		activity.showToast(value);
	}

}
