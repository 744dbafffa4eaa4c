/*
 * Parses the car list reply for the car detail screen, stores the list in the activity and through
 * MemberCarHelper, and posts message 1 to the activity's handler. A reply whose code is not s_ok
 * is ignored once the loading dialog has closed.
 */
package com.landeza.car.activity.mine;

import android.widget.Toast;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.util.MemberCarHelper;

class CarListLoadCallback implements TextSelectCallback {

	final MyCarDetailActivity activity;

	CarListLoadCallback(MyCarDetailActivity myCarDetailActivity) {
		this.activity = myCarDetailActivity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onTextSelected(String text) {
		activity.closeLoadingDialog();
		try {
			JSONObject json = new JSONObject(text);
			if ("s_ok".equals(json.getString("code"))) {
				String msg = json.getString("msg");
				// A success reply carrying the no-cars message has no result array, so the list is
				// cleared instead of parsed.
				if ("暂无任何车辆".equals(msg)) {
					activity.cars.clear();
					activity.handler.sendEmptyMessage(1);
					MemberCarHelper.saveMemberCarList(activity.cars);
				} else {
					JSONArray result = json.getJSONArray("result");
					Gson gson = new Gson();
					// The list object is replaced rather than refilled, so references taken
					// earlier keep the previous list.
					activity.cars = (List<MemberCar>) gson.fromJson(result.toString(), new CarListTypeToken2(this).getType());
					MemberCarHelper.saveMemberCarList(activity.cars);
					activity.handler.sendEmptyMessage(1);
				}
			}
		} catch (JSONException e) {
			// Bad JSON is only logged, and no message is posted.
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
		activity.closeLoadingDialog();
		// Posts message 2 and shows the error text in a toast.
		activity.handler.sendEmptyMessage(2);
		Toast.makeText(activity.mContext, "加载失败 错误信息:" + text, Toast.LENGTH_SHORT).show();
	}

}
