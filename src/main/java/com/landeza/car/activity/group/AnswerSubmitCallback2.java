/*
 * Handles the server reply when an answer is submitted from the trouble-project screen. When the
 * code is s_ok it shows success and clears the selection state shared through static fields on
 * both screens. It then broadcasts two refresh actions and finishes the answer screen and this
 * one. For any other code it shows the server's msg, or a default failure text when msg is empty.
 */
package com.landeza.car.activity.group;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AnswerSubmitCallback2 implements TextSelectCallback {
	final TroubleProjectActivity activity;


	AnswerSubmitCallback2(TroubleProjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String message) {
		// The loading dialog is closed before parsing, so it goes away even when the reply is not
		// valid JSON.
		activity.closeLoadingDialog();
		try {
			JSONObject json = new JSONObject(message);
			if ("s_ok".equals(json.getString("code"))) {
				Toast.makeText(activity.mContext, "回答成功", Toast.LENGTH_SHORT)
						.show();
				TroubleProjectActivity.selectedParts.clear();
				AnswerActivity.partNames.clear();
				AnswerActivity.questionAnswer = null;
				
				Intent intent = new Intent();
				intent.setAction("com.landeza.car.activity.troubleInfo");
				activity.sendBroadcast(intent);
				// The same Intent is reused, so only its action changes between the two
				// broadcasts.
				intent.setAction("com.landeza.car.activity.group.QuestionFragment");
				activity.sendBroadcast(intent);
				AnswerActivity.activity.finish();
				activity.finish();
			} else {
				// A reply with no msg key makes getString throw; the catch below only prints it,
				// so no toast appears.
				if (TextUtils.isEmpty(json.getString("msg"))) {
					Toast.makeText(activity.mContext, "回答失败",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activity.mContext, json.getString("msg"),
							Toast.LENGTH_SHORT).show();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String message) {
		// An indexed reply is treated as a network failure.
		activity.closeLoadingDialog();
		Toast.makeText(activity.mContext, "网络异常，请稍后重试",
				Toast.LENGTH_SHORT).show();
	}
}
