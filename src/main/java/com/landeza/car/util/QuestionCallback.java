/*
 * Turns a question response into a bare success signal: on code "s_ok" the wrapped callback gets
 * an empty string, while any other code, an unparseable body or the failure path shows the generic
 * unknown-error toast instead.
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
 * 问题回调
 *
 */
final class QuestionCallback implements TextSelectCallback {
	/**
	 * Must be non-null, since the success path calls it directly.
	 */
	final TextSelectCallback delegate;

	QuestionCallback(TextSelectCallback delegate) {
		this.delegate = delegate;
	}

	@Override
	public void onTextSelected(String result) {
		try {
			JSONObject json = new JSONObject(result);
			String code = json.getString("code");
			if (TextUtils.equals("s_ok", code)) {
				delegate.onTextSelected("");
			}
			else {
				Toast.makeText(App.appContext, R.string.unknow_error, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(App.appContext, R.string.unknow_error, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String result) {
		Toast.makeText(App.appContext, R.string.unknow_error, Toast.LENGTH_SHORT).show();
	}
}
