/*
 * Handler that takes a RequestParams object from msg.obj. It adds the device id when one is known,
 * plus the current longitude and latitude, logs the parameters and sends a login-by-uid request
 * whose response goes to ThirdLoginCallback.
 */
package com.landeza.car.activity.login;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.landeza.car.action.Constant;
import com.landeza.car.api.AccountApi;
import com.landeza.car.app.App;
import com.landeza.car.util.Logger;

class LoginRequestHandler extends Handler {
	final LoginActivity loginActivity;
	LoginRequestHandler(LoginActivity activity){
		loginActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		RequestParams params = (RequestParams) msg.obj;
		if (!TextUtils.isEmpty(App.deviceId)) {
			params.put("deviceId", App.deviceId);
		}
		params.put("lng", String.valueOf(Constant.longitude));
		params.put("lat", String.valueOf(Constant.latitude));
		// Passing this handler lets the callback reach the login activity through its
		// loginActivity field.
		AccountApi api = new AccountApi(new ThirdLoginCallback(this));
		Logger.logInfo("HttpRequest", params.toString());
		api.loginByUid(params);
	}
}
