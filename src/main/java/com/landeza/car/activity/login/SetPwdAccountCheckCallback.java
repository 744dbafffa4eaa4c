/*
 * Handles the account-check reply for SetPwdAActivity. A true success stores data_login through
 * markSeriesLoaded and goes to the main screen. Otherwise the exists code picks which field is
 * already taken.
 */
package com.landeza.car.activity.login;

import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号检测结果回调
 * 
 */
class SetPwdAccountCheckCallback implements TextSelectCallback {
	/** 注册页面 */
	private final SetPwdAActivity activity;

	SetPwdAccountCheckCallback(SetPwdAActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String text) {
		activity.closeLoadingDialog();
		try {
			JSONObject json = new JSONObject(text);
			if (json.getBoolean("success")) {// 登录成功
				activity.markSeriesLoaded(json.getString("data_login"));
				activity.goToMain();
			} else {
				// exists 1 is the user name, 2 the email and 3 the phone number. Any other value
				// shows the generic HTTP error, and so does a missing key, through JSONException.
				switch (json.getInt("exists")) {
				case 1:
					Toast.makeText(activity.mContext, "用户名已存在",
							Toast.LENGTH_SHORT).show();
					break;
				case 2:
					Toast.makeText(activity.mContext, "邮箱已存在",
							Toast.LENGTH_SHORT).show();
					break;
				case 3:
					Toast.makeText(activity.mContext, "手机已存在",
							Toast.LENGTH_SHORT).show();
					break;
				default:
					Toast.makeText(activity.mContext, R.string.http_error,
							Toast.LENGTH_SHORT).show();
					break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(activity.mContext, R.string.http_error,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onIndexedTextSelected(int i, String text) {
		// Request errors also close the loading dialog before showing the generic toast.
		activity.closeLoadingDialog();
		Toast.makeText(activity.mContext, R.string.http_error,
				Toast.LENGTH_SHORT).show();
	}
}
