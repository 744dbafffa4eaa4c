/*
 * Reads whether a phone number is already registered and, when it is free, starts the 60-second
 * resend countdown on VolidateCodeActivity.
 */
package com.landeza.car.activity.mine;

import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PhoneRegisteredCheckCallback implements TextSelectCallback {

	final VolidateCodeActivity activity;
	
	PhoneRegisteredCheckCallback(VolidateCodeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextSelected(String result) {
		try {
			JSONObject json = new JSONObject(result);
			String isExsite = json.getString("is_exsite");
			
			// "0" marks the number as free; any other value shows a toast saying the phone number
			// is already registered. A missing key only prints the JSON error.
			if ("0".equals(isExsite)) {
				activity.isRetry = true;
				// The countdown starts only when canSendCode is true; CountdownHandler sets it
				// false while ticks are shown.
				if (activity.canSendCode) {
					activity.countdownSeconds = 60;
					activity.startCountdown();
				}
			} else {
				Toast.makeText(activity.mContext, "当前手机号已被注册", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {

	}

}
