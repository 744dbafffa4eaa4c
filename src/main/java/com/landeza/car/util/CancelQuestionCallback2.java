/*
 * Handles the reply to a cancel-question request. If the JSON "code" is "s_ok", it shows the
 * success toast and then passes an empty string to the wrapped callback. Any other code, text that
 * does not parse, or an indexed result shows the cancel-failure toast instead. The wrapped
 * callback is only called on success and is not null-checked, so it must be set.
 */
package com.landeza.car.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class CancelQuestionCallback2 implements TextSelectCallback {

	final TextSelectCallback delegate;
	
	CancelQuestionCallback2 (final TextSelectCallback delegate) {
		this.delegate = delegate;
	}

	@Override
	public void onTextSelected(String cotent) {
		try {
			JSONObject json = new JSONObject(cotent);
			if (TextUtils.equals("s_ok", json.getString("code")))
					{
						Toast.makeText(App.appContext, "提问已取消", Toast.LENGTH_SHORT).show();
						delegate.onTextSelected("");
					}else{
					Toast.makeText(App.appContext,R.string.quesiton_cancle_fail, Toast.LENGTH_SHORT).show();
						
					}
				} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(App.appContext,R.string.quesiton_cancle_fail, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onIndexedTextSelected(int cotentIndex, String cotent) {
		Toast.makeText(App.appContext,R.string.quesiton_cancle_fail, Toast.LENGTH_SHORT).show();
	}

}
