/*
 * Started service that sets the push alias from the current user and then stops itself, doing
 * nothing but stopping when there is no user or memberId.
 */
package com.landeza.car.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.landeza.car.app.App;
import com.landeza.car.util.Logger;

/**
 * 注册极光别名服务：以当前用户的 memberId 设置推送别名
 */
public class RegistService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (App.currentUser != null && !TextUtils.isEmpty(App.currentUser.memberId)) {
			// Spaces and hyphens are removed and letters uppercased, so "ab-12 c" becomes "AB12C".
			String alias = App.currentUser.memberId.replaceAll(" ", "").replaceAll("-", "").toUpperCase();
			Logger.logInfo("JPUSHSETALIAS", "_____regist alias =" + alias);
			JPushInterface.setAlias(getApplicationContext(), alias, new AliasResultCallback());
		}
		// stopSelf(startId) ends the service only if no later start has arrived, and
		// START_NOT_STICKY keeps the system from restarting it after being killed.
		stopSelf(startId);
		return START_NOT_STICKY;
	}
}
