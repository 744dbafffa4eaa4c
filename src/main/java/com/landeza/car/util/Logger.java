/*
 * Puts Android Log.i behind a debug switch and uploads operation logs for the signed-in user
 * through ShopApi, whose outcome LogCallback reports back through logHttp.
 */
package com.landeza.car.util;

import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.landeza.car.api.ShopApi;
import com.landeza.car.app.App;

public class Logger {
	/**
	 * Private and never assigned in this class, so both log methods stay silent unless this
	 * initial value is changed.
	 */
	private static boolean debugEnabled = false;
	public static void logInfo(String tag,String message){
		if(debugEnabled){
			Log.i(tag, message);
		}
	}
	public static void logHttp(String message) {
		if(debugEnabled){
			Log.i("HttpReqeust", message);
		}
	}
	
	/**
	 * 为当前登录用户上传操作日志
	 */
	public static void addOperationLog(String key, String value) {
		ShopApi api=new ShopApi(new LogCallback());
		RequestParams requestParams = new RequestParams();
		// With no signed-in user the request is built but never sent.
		if (App.currentUser != null) {
			requestParams.put("operationMember", App.currentUser.memberId);
			requestParams.put("key", key);
			requestParams.put("expand1", value);
			requestParams.put("expand2", "1");
			api.uploadBizLog(requestParams);
		}
	}
}
