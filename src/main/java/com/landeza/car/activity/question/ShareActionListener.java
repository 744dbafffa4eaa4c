/*
 * Listens for the result of a share. Success and failure each show a toast. Every outcome, cancel
 * included, reloads the page and closes the share popup if one is open.
 */
package com.landeza.car.activity.question;

import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareActionListener implements PlatformActionListener {

	final RadiersFindWebViewActivity activity;
	
	ShareActionListener(RadiersFindWebViewActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
		Toast.makeText(activity.mContext,"分享成功", Toast.LENGTH_SHORT).show();
		activity.reloadPage();
		if(activity.sharePopup != null){
			activity.sharePopup.dismiss();
		}
	}

	@Override
	public void onError(Platform platform, int i, Throwable throwable) {
		Toast.makeText(activity.mContext,"分享失败", Toast.LENGTH_SHORT).show();
		throwable.printStackTrace();
		activity.reloadPage();
		if(activity.sharePopup != null){
			activity.sharePopup.dismiss();
		}
	}

	@Override
	public void onCancel(Platform platform, int i) {
		activity.reloadPage();
		if(activity.sharePopup != null){
			activity.sharePopup.dismiss();
		}
	}
}
