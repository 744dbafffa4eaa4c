/*
 * Picks image display options by delegating to ImageLoaderHelper: rounded options for avatars,
 * plain options for other images.
 */
package com.landeza.car.common.util;

import com.landeza.car.util.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片显示参数：头像为圆形，其余为普通图片
 */
public class ImageOptions {

	/**
	 * avatarOptions and forAvatar return the same rounded options; forImage and defaultOptions
	 * below both return the same plain ones.
	 */
	public static DisplayImageOptions avatarOptions(int loadingResId) {
		return ImageLoaderHelper.getRoundedDisplayOptions(loadingResId);
	}

	public static DisplayImageOptions forAvatar(int loadingResId) {
		return ImageLoaderHelper.getRoundedDisplayOptions(loadingResId);
	}

	public static DisplayImageOptions forImage(int loadingResId) {
		return ImageLoaderHelper.getDisplayOptions(loadingResId);
	}

	public static DisplayImageOptions defaultOptions(int loadingResId) {
		return ImageLoaderHelper.getDisplayOptions(loadingResId);
	}
}
