/*
 * Handles the violation query response. Both callback paths close the loading dialog and reload
 * saved history first. A resultcode of "200" then stores the parsed VoilateResult, records any
 * pending query in history and opens the result page, while other codes toast a non-empty reason.
 */
package com.landeza.car.activity.model;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.VoilateResult;

import org.json.JSONException;
import org.json.JSONObject;

class VoilateResultCallback implements TextSelectCallback {
	final VoilateActivity activity;
	
	VoilateResultCallback(VoilateActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onTextSelected(String text) {
		activity.closeLoadingDialog();
		activity.loadSavedVoilate();
		try {
			final JSONObject object = new JSONObject(text);
			if ("200".equals(object.getString("resultcode"))) {
				final Gson gson = new Gson();
				activity.voilateResult = gson.fromJson(text, VoilateResult.class);
				
				if (activity.pendingVoilate != null) {
					// pendingVoilate is cleared after use so the same query is not added to
					// history twice; message 0 then saves the trimmed list.
					activity.voilateList.add(activity.pendingVoilate);
					activity.handler.sendEmptyMessage(0);
					activity.pendingVoilate = null;
				}
				
				activity.openResultPage();
			} else if (object.has("reason")) {
				final String error = object.getString("reason");
				if (!TextUtils.isEmpty(error)) {
					Toast.makeText(activity.mContext, error, Toast.LENGTH_SHORT).show();
				}
			}
		} catch (JSONException e) {
			// Malformed JSON or a missing resultcode lands here and shows the generic
			// unknown-error toast.
			e.printStackTrace();
			Toast.makeText(activity.mContext, R.string.unknow_error, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
		activity.closeLoadingDialog();
		activity.loadSavedVoilate();
	}
}
