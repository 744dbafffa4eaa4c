/*
 * Parses the car list reply for the my-cars screen, saves it through MemberCarHelper, and posts
 * message 0 so the handler shows either the list or the empty layout. Transport errors and bad
 * JSON post message 1 instead.
 */
package com.landeza.car.activity.mine;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.util.MemberCarHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的车辆列表回调
 */
class MyCarListCallback implements TextSelectCallback {

	final MyCarActivity activity;

	MyCarListCallback(MyCarActivity myCarActivity) {
		this.activity = myCarActivity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onTextSelected(String text) {
		activity.closeLoadingDialog();
		try {
			JSONObject json = new JSONObject(text);
			// A code other than s_ok posts nothing, so the views keep their previous state.
			if ("s_ok".equals(json.getString("code"))) {
				String msg = json.getString("msg");
				// A no-cars reply has no result array, so the list is cleared and the empty state
				// is shown.
				if ("暂无任何车辆".equals(msg)) {
					activity.cars.clear();
					activity.handler.sendEmptyMessage(0);
					MemberCarHelper.saveMemberCarList(activity.cars);
				} else {
					JSONArray result = json.getJSONArray("result");
					Gson gson = new Gson();
					// The activity's list reference is replaced with a newly parsed list.
					activity.cars = (List<MemberCar>) gson.fromJson(result.toString(), new MyCarListTypeToken(this).getType());
					MemberCarHelper.saveMemberCarList(activity.cars);
					activity.handler.sendEmptyMessage(0);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
		activity.closeLoadingDialog();
		activity.handler.sendEmptyMessage(1);
	}

}
