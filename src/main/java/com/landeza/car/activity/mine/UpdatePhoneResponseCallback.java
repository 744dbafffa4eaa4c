/*
 * Handles the reply to UpdatePhoneActivity's request. The loading dialog is closed first on every
 * path. A success logs the user in with the returned data_login and goes to the main screen, and a
 * failure is explained by its exists code.
 */
package com.landeza.car.activity.mine;

import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UpdatePhoneResponseCallback implements TextSelectCallback {
	
	final UpdatePhoneActivity activity;
	
	UpdatePhoneResponseCallback(UpdatePhoneActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextSelected(String result) {
		activity.closeLoadingDialog();
		
		try {
			JSONObject json = new JSONObject(result);
			boolean success = json.getBoolean("success");
			if (success) {
				String dataLogin = json.getString("data_login");
				activity.setLoggedIn(dataLogin);
				activity.gotoMain();
			} else {
				int exists = json.getInt("exists");
				// exists 1 means the user name is taken, 2 the email and 3 the phone; any other
				// number falls back to the server-busy toast.
				switch (exists) {
				case 1:
					Toast.makeText(activity.mContext, "用户名已存在", Toast.LENGTH_SHORT).show();
					break;
				case 2:
					Toast.makeText(activity.mContext, "邮箱已存在", Toast.LENGTH_SHORT).show();
					break;
				case 3:
					Toast.makeText(activity.mContext, "手机已存在", Toast.LENGTH_SHORT).show();
					break;
				default:
					Toast.makeText(activity.mContext, R.string.server_busy, Toast.LENGTH_SHORT).show();
				}
			}
		} catch (JSONException e) {
			// A reply missing success, data_login or exists ends here, so the user still sees a
			// server-busy message.
			e.printStackTrace();
			Toast.makeText(activity.mContext, R.string.server_busy, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
		activity.closeLoadingDialog();
		Toast.makeText(activity.mContext, R.string.server_busy, Toast.LENGTH_SHORT).show();
	}

}
