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
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		System.out.println("分享失败！");
	}
	@Override
	public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
		System.out.println("分享成功");
	}
	@Override
	public void onCancel(Platform arg0, int arg1) {
		System.out.println("取消分享");
	}
}
