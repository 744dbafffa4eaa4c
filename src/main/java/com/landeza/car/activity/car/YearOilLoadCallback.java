/*
 * Handles the reply for one year of fuel records in OilCurveActivity. Each reply closes the
 * loading dialog and clears yearLoaded. A s_ok reply stores OilYearData and its list on the
 * activity, sending message 3 when the list has entries and message 1 when the result field or
 * list is missing or the list is empty. A failed request sends message 4 with requestParam, so the
 * handler can offer a retry for that year, then shows the network tip.
 */
package com.landeza.car.activity.car;

import android.os.Message;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.app.App;
import com.landeza.car.entitys.OilYearData;

import org.json.JSONException;
import org.json.JSONObject;

class YearOilLoadCallback implements com.landeza.car.callback.TextSelectCallback {
	final OilCurveActivity activity;
	final String requestParam;

	YearOilLoadCallback(OilCurveActivity activity, String requestParam) {
		this.activity = activity;
		this.requestParam = requestParam;
	}

	@Override
	public void onTextSelected(String result) {
		activity.closeLoadingDialog();
		activity.yearLoaded = false;
		JSONObject js;
		try {
			js = new JSONObject(result);
			String resultCode = js.getString("code");
			if ("s_ok".equals(resultCode)) {
				if (!js.has("result")) {
					activity.handler.sendEmptyMessage(1);
				} else {
					String resultObj = js.getString("result");
					activity.oilYearData = App.getGson().fromJson(resultObj, OilYearData.class);
					if (activity.oilYearData != null) {
						if (activity.oilYearData.list != null) {
							// yearOilList is replaced even when the new list is empty, before the
							// size check picks the message.
							activity.yearOilList = activity.oilYearData.list;
							if (activity.yearOilList.size() > 0) {
								activity.handler.sendEmptyMessage(3);
							} else {
								activity.handler.sendEmptyMessage(1);
							}
						} else {
							activity.handler.sendEmptyMessage(1);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int code, String msg) {
		activity.closeLoadingDialog();
		activity.yearLoaded = false;
		Message message = new Message();
		message.what = 4;
		message.obj = requestParam;
		activity.handler.sendMessage(message);
		Toast.makeText(activity, R.string.out_network_tip, Toast.LENGTH_SHORT)
				.show();
	}
}
