/*
 * Handles the server reply when an answer is edited from the trouble-project screen. When the code
 * is s_ok it shows success and clears the static selection state on both screens. It then
 * broadcasts the troubleInfo refresh and finishes the answer screen and this one. For any other
 * code it shows the server's Msg, or a default failure text when Msg is empty.
 */
package com.landeza.car.activity.group;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ModifyTroubleCallback implements TextSelectCallback {
	final TroubleProjectActivity activity;

	ModifyTroubleCallback(TroubleProjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String message) {
		// The loading dialog is closed first, so it goes away even when parsing fails.
		activity.closeLoadingDialog();
		try {
			JSONObject json = new JSONObject(message);
			if ("s_ok".equals(json.getString("code"))) {
				Toast.makeText(activity.mContext, "修改成功", Toast.LENGTH_SHORT)
						.show();
				TroubleProjectActivity.selectedParts.clear();
				AnswerActivity.partNames.clear();
				AnswerActivity.questionAnswer = null;

				Intent intent = new Intent();
				intent.setAction("com.landeza.car.activity.troubleInfo");
				activity.sendBroadcast(intent);
				AnswerActivity.activity.finish();
				activity.finish();
			} else {
				// The key here is Msg with a capital M. If it is absent, getString throws and no
				// toast appears.
				if (TextUtils.isEmpty(json.getString("Msg"))) {
					Toast.makeText(activity.mContext, "修改失败",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activity.mContext, json.getString("Msg"),
							Toast.LENGTH_SHORT).show();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String message) {
		// An indexed reply only closes the loading dialog and shows no message.
		activity.closeLoadingDialog();
	}
}
