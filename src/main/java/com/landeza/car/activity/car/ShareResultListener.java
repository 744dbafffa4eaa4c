/*
 * Receives ShareSDK outcomes for shares started from ViolationEditInfoActivity. On completion,
 * error or cancellation it refreshes the activity's layout and logs a message naming which of the
 * three happened.
 */
package com.landeza.car.activity.car;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.landeza.car.util.Logger;

import java.util.HashMap;

class ShareResultListener implements PlatformActionListener {
	
	final ViolationEditInfoActivity activity;
	
	ShareResultListener(ViolationEditInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		activity.refreshLayout();
		Logger.logHttp("分享成功");
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		activity.refreshLayout();
		Logger.logHttp("分享失败");
	}

	@Override
	public void onCancel(Platform platform, int action) {
		activity.refreshLayout();
		Logger.logHttp("分享取消");
	}
}
