/*
 * Parses a rows array of master records into MasterInfo objects on the evaluation activity and
 * notifies its handler with message 1.
 */
package com.landeza.car.activity.mine;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.MasterInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的车辆，师傅信息回调
 */
class MasterInfoCallback implements TextSelectCallback {

	final MasterEvaluateActivity activity;

	MasterInfoCallback(MasterEvaluateActivity masterEvaluateActivity) {
		this.activity = masterEvaluateActivity;
	}

	@Override
	public void onTextSelected(String t) {
		try {
			JSONObject json = new JSONObject(t);
			JSONArray jsonArray = json.getJSONArray("rows");
			// Each row overwrites masterInfo and posts its own message, so three rows run the
			// handler three times and leave the last row in place; an empty array posts nothing.
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject info = jsonArray.getJSONObject(i);
				// 师傅信息
				Gson gson = new Gson();
				activity.masterInfo = gson.fromJson(info.toString(),MasterInfo.class);
				activity.handler.sendEmptyMessage(1);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
	}

}
