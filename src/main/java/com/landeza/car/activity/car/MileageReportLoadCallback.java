/*
 * Receives the mileage report response for MileageLineActivity and always closes the loading
 * dialog first. On code s_ok it decodes the result field into activity.reportData with a Gson
 * built around MileageReportTypeAdapter, then sends message 0. A failed request sends message 3
 * and shows the network tip toast.
 */
package com.landeza.car.activity.car;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.landeza.car.R;
import com.landeza.car.entitys.MileageReprotData;
import com.landeza.car.util.Logger;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

class MileageReportLoadCallback implements com.landeza.car.callback.TextSelectCallback {
	final MileageLineActivity activity;

	MileageReportLoadCallback(MileageLineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String result) {
		Logger.logHttp(result);
		activity.closeLoadingDialog();
		JSONObject js;
		try {
			// The timestamped logs mark the start and end of each parsing stage.
			Logger.logHttp("Resolve ok startTime" + new Date().toString());
			js = new JSONObject(result);
			String resultCode = js.getString("code");
			if ("s_ok".equals(resultCode)) {
				Logger.logHttp("create GsonBuilder" + new Date().toString());
				GsonBuilder gsonBuilder = new GsonBuilder();
				// Registering the adapter makes Gson hand MileageReprotData decoding to the
				// hand-written reader instead of reflection.
				gsonBuilder.registerTypeAdapter(MileageReprotData.class, new MileageReportTypeAdapter());
				Gson gson = gsonBuilder.create();
				String resultObj;
				Logger.logHttp("Resolve object startTime" + new Date().toString());
				resultObj = js.getString("result");
				activity.reportData = gson.fromJson(resultObj, MileageReprotData.class);
				// A reply without a reports array leaves reports null. An empty list is put in so
				// the size() call in the next log line works.
				if (activity.reportData.reports == null)
					activity.reportData.reports = new java.util.ArrayList<>();
				Logger.logHttp("Resolve object endTime" + new Date().toString() + "___" + activity.reportData.reports.size());
				activity.handler.sendEmptyMessage(0);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int code, String msg) {
		activity.closeLoadingDialog();
		activity.handler.sendEmptyMessage(3);
		Toast.makeText(activity, R.string.out_network_tip, Toast.LENGTH_SHORT)
				.show();
	}
}
