/*
 * Checks the reply to a verification-code submission from VolidateCodeActivity. The phone and code
 * given at construction are kept until the answer arrives and are passed on only if the server
 * accepts them. A rejection is explained by the exists code.
 */
package com.landeza.car.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.action.Constant;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ValidateCodeCallback implements TextSelectCallback {
	
	final VolidateCodeActivity activity;
	final String phone;
	final String verifyCode;
	
	ValidateCodeCallback(VolidateCodeActivity activity, String phone, String verifyCode) {
		this.activity = activity;
		this.phone = phone;
		this.verifyCode = verifyCode;
	}
	
	@Override
	public void onTextSelected(String result) {
		activity.closeLoadingDialog();

		try {
			JSONObject json = new JSONObject(result);
			boolean success = json.getBoolean("success");
			// The phone and code are stored in shared Constant fields only on success, and the
			// password screen that reads them opens.
			if (success) {
				Constant.userPhone = phone;
				Constant.verifyCode = verifyCode;
				activity.startActivity(new Intent(activity, UpdatePhoneActivity.class));
			} else {
				// exists "4" means the code does not match and "5" that it has expired; empty or
				// any other value shows the generic wrong-code toast. A missing key throws and is
				// only printed.
				String exists = json.getString("exists");
				if (TextUtils.isEmpty(exists)) {
					Toast.makeText(activity.mContext, "验证码输入错误", Toast.LENGTH_SHORT).show();
				} else if (exists.equals("4")) {
					Toast.makeText(activity.mContext, "验证码不匹配", Toast.LENGTH_SHORT).show();
				} else if (exists.equals("5")) {
					Toast.makeText(activity.mContext, "验证码过期，请重新获取", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activity.mContext, "验证码输入错误", Toast.LENGTH_SHORT).show();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
		// The loading dialog is closed on a failed request too, before the server-busy toast.
		activity.closeLoadingDialog();

		Toast.makeText(activity.mContext, "服务器忙请稍后再试", Toast.LENGTH_SHORT).show();
	}
	
}
