/*
 * Derives the app's start time from the server clock and stores it in DateUtils.appStartTime;
 * failures are only printed or logged.
 */
package com.landeza.car.activity;

import android.os.SystemClock;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.DateUtils;
import com.landeza.car.util.Logger;
import com.landeza.car.entitys.ServerTime;

import java.util.Date;

//获取系统时间
class ServerTimeCallback implements TextSelectCallback{
	MainActivity activity;
	ServerTimeCallback(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onTextSelected(String response) {
		try {
			ServerTime serverTime = new Gson().fromJson(response,ServerTime.class);
			// Subtracts the time since boot from the server time. For example, server 10:00:00
			// with 3,600,000 ms elapsed gives 09:00:00, so adding elapsedRealtime later yields the
			// server-based current time.
			DateUtils.appStartTime = new Date(serverTime.getDate().getTime()
					- SystemClock.elapsedRealtime());
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}

	@Override
	public void onIndexedTextSelected(int index, String message) {
		Logger.logHttp("获取系统时间出错 : " + message);
	}
}
