/*
 * Listener for the advert image download started by MainHandler. It logs each stage and, on
 * success, writes the bitmap as bytes to the path held in the activity's currentTag.
 */
package com.landeza.car.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.landeza.car.util.Logger;
import com.landeza.car.util.StoragePaths;

import java.io.IOException;

class AdvertImageLoadingListener implements ImageLoadingListener{
	
	MainHandler handler;
	
	AdvertImageLoadingListener(MainHandler handler) {
		this.handler=handler;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		Logger.logHttp("开始广告图片加载");
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		Logger.logHttp("广告图片加载失败");
	}

	@Override
	public void onLoadingComplete(String imageUri, final View view, Bitmap loadedImage) {
		try {
			// currentTag is set by MainHandler before the load starts; an empty tag or a null
			// bitmap skips saving and logs a failure.
			if (!TextUtils.isEmpty(handler.activity.currentTag) && loadedImage != null) {						
				StoragePaths.saveBytes(handler.activity.currentTag, StoragePaths.bitmapToBytes(loadedImage));
				Logger.logHttp("保存图片成功");
			} else {
				Logger.logHttp("保存图片失败");
			}
		} catch (IOException e) {
			// A write error is printed and logged as a failed save instead of being thrown.
			e.printStackTrace();
			Logger.logHttp("保存图片失败");
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		Logger.logHttp("取消广告图片加载");
		
	}
}
