/*
 * Handles the password login response. On code s_ok it stores the credentials, builds
 * App.currentUser from the result JSON, caches the member's car list, blanks the third-party login
 * keys, opens the main screen and finishes the login activity. Other codes show the server's msg
 * if one is present, and JSON errors are uploaded and shown as a generic failure toast.
 */
package com.landeza.car.activity.login;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.User;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class PasswordLoginCallback implements TextSelectCallback {
	final LoginActivity loginActivity;
	final String username;
	final String password;
	PasswordLoginCallback(LoginActivity activity, String u, String p){
		loginActivity = activity;
		username = u;
		password = p;
	}

	@Override
	public void onTextSelected(String jsonStr) {
		// The loading dialog closes before parsing, so it goes away on every path, including
		// exceptions.
		loginActivity.closeLoadingDialog();
		try {
			JSONObject resObj = new JSONObject(jsonStr);
			String code = resObj.getString("code");
			if ("s_ok".equals(code)) {
				loginActivity.mEditor.putString("username", username);
				loginActivity.mEditor.putString("password", password);
				loginActivity.commitEditor();
				Gson gson = new Gson();
				App.currentUser = gson.fromJson(resObj.getString("result"), User.class);
				// Unlike the third-party path, this path always overwrites memberId with the user
				// id.
				App.currentUser.memberId = App.currentUser.id;
				Constant.currentCity = App.currentUser.memberId;
				// An empty list is saved when memberCar is null, so memberCarList is always
				// written for this member.
				if (App.currentUser.memberCar != null) {
					CommonUtils.saveToPrefs(App.currentUser.memberId,
							App.currentUser.memberCar, "memberCarList");
				} else {
					CommonUtils.saveToPrefs(App.currentUser.memberId,
							new ArrayList<MemberCar>(), "memberCarList");
				}
				App.serverUrl = App.currentUser.token;
				Constant.hasPendingOrder= false;
				loginActivity.getSharedPreferences(App.currentUser.memberId, Context.MODE_PRIVATE).edit().putString("isRegist", "").commit();
				// Blank token and UID are written so values left by an earlier third-party login
				// are not kept.
				loginActivity.mEditor.putString("token", "");
				loginActivity.mEditor.putString("UID", "");
				loginActivity.commitEditor();
				Intent intent = new Intent(loginActivity.mContext, MainActivity.class);
				loginActivity.startActivity(intent);
				App.initialized = true;
				loginActivity.finish();
			} else {
				// A non-success response without a msg field ends silently, with no toast.
				if (resObj.has("msg")) {
					Toast.makeText(loginActivity.mContext, resObj.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			CommonUtils.uploadException("login 登录返回json字符串解析异常", e);
			e.printStackTrace();
			Toast.makeText(loginActivity.mContext, "登录失败，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onIndexedTextSelected(int id, String message) {
		loginActivity.closeLoadingDialog();
		Toast.makeText(loginActivity.mContext, R.string.login_error, Toast.LENGTH_SHORT).show();
	}
}
