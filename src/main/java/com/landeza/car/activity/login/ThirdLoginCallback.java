/*
 * Handles the third-party login response sent by LoginRequestHandler. Error code 701 sends the
 * user to mobile binding with the stored third-party data. Code s_ok with a non-empty result sets
 * App.currentUser, saves the uid, then opens mobile binding or the main screen depending on
 * whether the user has a mobile number. Other codes toast the server msg, and JSON errors or
 * request failures toast a generic failure.
 */
package com.landeza.car.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.User;

import org.json.JSONException;
import org.json.JSONObject;

class ThirdLoginCallback implements TextSelectCallback {
	final LoginRequestHandler loginHandler;
	ThirdLoginCallback(LoginRequestHandler handler){
		loginHandler = handler;
	}

	@Override
	public void onTextSelected(String jsonStr) {
		try {
			JSONObject resObj = new JSONObject(jsonStr);
			// The 701 check runs before code is read, so that response needs no code field.
			if (resObj.has("error_code") && TextUtils.equals("701", resObj.getString("error_code"))) {
				Intent intent = new Intent(loginHandler.loginActivity, ThirdBandMobileActivity.class);
				intent.putExtra("thirdData", loginHandler.loginActivity.thirdData);
				loginHandler.loginActivity.startActivity(intent);
				loginHandler.loginActivity.finish();
				return;
			}
			// getString throws when code is missing, which lands in the catch branch and its
			// failure toast.
			String code = resObj.getString("code");
			if ("s_ok".equals(code)) {
				// An s_ok response with a missing or empty result does nothing, leaving the login
				// screen open with no message.
				if (resObj.has("result") && !TextUtils.isEmpty(resObj.getString("result"))) {
					String result = resObj.getString("result");
					Gson gson = new Gson();
					App.currentUser = gson.fromJson(result, User.class);
					// memberId is filled from id only when the server left it empty.
					if(TextUtils.isEmpty(App.currentUser.memberId)){
						App.currentUser.memberId = App.currentUser.id;
						Constant.currentCity = App.currentUser.memberId;
					}
					App.serverUrl = App.currentUser.token;
					loginHandler.loginActivity.getSharedPreferences(App.currentUser.memberId, Context.MODE_PRIVATE).edit().putString("isRegist", "").commit();
					// Two editors are used, a fresh one for UID and the activity's mEditor for
					// token, and each is committed separately.
					SharedPreferences.Editor editor = loginHandler.loginActivity.mSp.edit();
					editor.putString("UID", loginHandler.loginActivity.userId);
					loginHandler.loginActivity.mEditor.putString("token", "");
					loginHandler.loginActivity.mEditor.commit();
					editor.commit();
					Constant.hasPendingOrder = true;
					App.initialized = true;
					// A user without a mobile number is sent to bind one; this path passes the uid
					// rather than thirdData.
					if (TextUtils.isEmpty(App.currentUser.mobile)) {
						Intent intent = new Intent(loginHandler.loginActivity.mContext, ThirdBandMobileActivity.class);
						intent.putExtra("uid", loginHandler.loginActivity.userId);
						loginHandler.loginActivity.startActivity(intent);
						loginHandler.loginActivity.finish();
					} else {
						Intent intent = new Intent(loginHandler.loginActivity.mContext, MainActivity.class);
						loginHandler.loginActivity.startActivity(intent);
						loginHandler.loginActivity.finish();
					}
				}
			} else {
				if (resObj.has("msg")) {
					Toast.makeText(loginHandler.loginActivity.mContext, resObj.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(loginHandler.loginActivity.mContext, "登录失败，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onIndexedTextSelected(int id, String message) {
		Toast.makeText(loginHandler.loginActivity.mContext, "登录失败，请稍后重试", Toast.LENGTH_SHORT).show();
	}
}
