/*
 * Handles the close-question response: a "s_ok" code shows a short question-cancelled toast, any
 * other code stays silent, a parse error is only printed, and the failure path shows the generic
 * unknown-error toast.
 */
package com.landeza.car.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问题取消回调
 *
 */
final class CancelQuestionCallback implements TextSelectCallback {
	@Override
	public void onTextSelected(String result) {
		try {
			JSONObject json = new JSONObject(result);
			String code = json.getString("code");
			if (TextUtils.equals("s_ok", code)) {
				Toast.makeText(App.appContext, "提问已取消", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String result) {
		Toast.makeText(App.appContext, R.string.unknow_error, Toast.LENGTH_SHORT).show();
	}
}
