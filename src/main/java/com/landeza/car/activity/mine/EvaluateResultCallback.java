/*
 * Handles the server reply to an evaluation submission, closing the loading dialog first on both
 * paths. On result "success" it sends two broadcasts and finishes the evaluation screen. On any
 * failure it sets canSubmit back to true so another submission can be made.
 */
package com.landeza.car.activity.mine;

import android.content.Intent;
import android.widget.Toast;

import com.landeza.car.activity.subscribe.SubscribeInfoNeedPayActivity;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约信息评价回调
 */
class EvaluateResultCallback implements TextSelectCallback {

	NewMasterEvaluateActivity activity;
	
	EvaluateResultCallback(NewMasterEvaluateActivity activity){
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String result) {
		activity.closeLoadingDialog();
		try {
			JSONObject resultJson = new JSONObject(result);
			if ("success".equals(resultJson.getString("result"))) {
				Toast.makeText(activity.getApplicationContext(), "评价成功",
						Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				// One Intent object is reused for both broadcasts; only its action is changed
				// between the two sends.
				intent.setAction(SubscribeInfoNeedPayActivity.SUBSCRIBE_PACKAGE);
				activity.sendBroadcast(intent);
				
				intent.setAction("com.landeza.car.activity.mine.MaintenanActivity" );
				activity.sendBroadcast(intent);
				activity.finish();
	
			} else {
				// canSubmit is restored on every failure path: an unsuccessful result, a JSON
				// error, and onIndexedTextSelected.
				activity.canSubmit = true;
				Toast.makeText(activity.getApplicationContext(), "评价失败",
						Toast.LENGTH_SHORT).show();
			}
	
		} catch (JSONException e) {
			activity.canSubmit = true;
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
		activity.canSubmit = true;
		activity.closeLoadingDialog();
	}

}
