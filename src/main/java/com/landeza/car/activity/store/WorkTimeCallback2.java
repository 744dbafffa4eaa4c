/*
 * Decodes a master work-time list from the reply's result array onto the reserve screen and posts
 * message 6 to its handler.
 */
package com.landeza.car.activity.store;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.MasterWorkTime;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class WorkTimeCallback2 implements TextSelectCallback {

	final StoreMainReserveActivity activity;

	WorkTimeCallback2(StoreMainReserveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String value) {
		try {
			JSONObject object = new JSONObject(value);
			// A missing result skips everything. Because the catch takes any Exception, a result
			// that is not an array, or a Gson failure, is logged and also leaves masterWorkTimes
			// unchanged.
			if (object.has("result")) {
				JSONArray array = object.getJSONArray("result");
				Gson gson = new Gson();
				List<MasterWorkTime> workTimes = gson.fromJson(array.toString(),
						new WorkTimeTypeToken2(this).getType());
				activity.masterWorkTimes = workTimes;
				activity.handler.sendEmptyMessage(6);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onIndexedTextSelected(int type, String value) {

	}

}
