/*
 * ShareSDK platform listener that prints one line to standard output on error, completion or
 * cancel; it never touches the login activity or reads the platform, action or result.
 */
package com.landeza.car.activity.login;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareListener implements PlatformActionListener {
	final LoginActivity loginActivity;
	ShareListener(LoginActivity activity){
		loginActivity = activity;
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		System.out.println("分享失败！");
	}
	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
		System.out.println("分享成功");
	}
	@Override
	public void onCancel(Platform platform, int action) {
		System.out.println("取消分享");
	}
}
