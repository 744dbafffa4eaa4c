package com.landeza.car.activity.login;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.b.a.a.ag;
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
		ag params = (ag) msg.obj;
		if (!TextUtils.isEmpty(App.deviceId)) {
			params.a("deviceId", App.deviceId);
		}
		params.a("lng", Double.valueOf(Constant.longitude));
		params.a("lat", Double.valueOf(Constant.latitude));
		AccountApi api = new AccountApi(new ThirdLoginCallback(this));
		Logger.logInfo("HttpRequest", params.toString());
		api.loginByUid(params);
	}
}
