/*
 * Handles the reply for one month of refuel records in OilCurveActivity. Each reply first closes
 * the loading dialog and clears monthLoaded. A s_ok reply stores the parsed MainOilData and its
 * refuel list on the activity and sends message 0, or message 1 when the result, the data or the
 * list is missing. A failed request shows the network tip and sends message 2 carrying
 * requestParam, which the handler turns into a retry for the same month.
 */
package com.landeza.car.activity.car;

import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.app.App;
import com.landeza.car.entitys.MainOilData;
import com.landeza.car.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class MonthOilLoadCallback implements com.landeza.car.callback.TextSelectCallback {
	final OilCurveActivity activity;
	final String requestParam;

	MonthOilLoadCallback(OilCurveActivity activity, String requestParam) {
		this.activity = activity;
		this.requestParam = requestParam;
	}

	@Override
	public void onTextSelected(String result) {
		activity.closeLoadingDialog();
		activity.monthLoaded = false;
		JSONObject js;
		try {
			js = new JSONObject(result);
			String resultCode = js.getString("code");
			if ("s_ok".equals(resultCode)) {
				if (!js.has("result")) {
					activity.handler.sendEmptyMessage(1);
				} else {
					String resultObj = js.getString("result");
					activity.mainOilData = App.getGson().fromJson(resultObj,
							MainOilData.class);
					if (activity.mainOilData != null) {
						if (activity.mainOilData.refuel != null) {
							activity.monthOilList = activity.mainOilData.refuel;
							activity.handler.sendEmptyMessage(0);
						} else {
							// The existing list is emptied in place rather than replaced, so the
							// activity keeps the same list object.
							activity.monthOilList.clear();
							activity.handler.sendEmptyMessage(1);
						}
					} else {
						activity.handler.sendEmptyMessage(1);
					}
				}
			} else {
				// A non-s_ok reply only shows the server's msg as a toast, when present and
				// non-empty, and sends no handler message.
				if (js.has("msg") && !TextUtils.isEmpty(js.getString("msg"))) {
					Toast.makeText(activity.context, js.getString("msg"),
							Toast.LENGTH_SHORT).show();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			CommonUtils.uploadException("获取某月所有油耗记录", e);
		}
	}

	@Override
	public void onIndexedTextSelected(int code, String msg) {
		activity.closeLoadingDialog();
		activity.monthLoaded = false;
		Toast.makeText(activity, R.string.out_network_tip, Toast.LENGTH_SHORT)
				.show();
		Message message = new Message();
		message.what = 2;
		message.obj = requestParam;
		activity.handler.sendMessage(message);
	}
}
