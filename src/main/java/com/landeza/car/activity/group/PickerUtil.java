package com.landeza.car.activity.group;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Names the files that the camera writes pictures to.
 */
class PickerUtil {

	/** 拍照图片的后缀 */
	static final String TYPE_PHOTO_NAME = ".jpeg";

	/**
	 * A new path in the image cache directory, made unique by the current time, e.g. D + "/" + 1700000000000
	 * + ".jpeg".
	 */
	static String getDefaultFileName(String type) {
		return ImageLoader.getInstance().getDiskCache().getDirectory().getAbsolutePath() + "/"
				+ System.currentTimeMillis() + type;
	}
}
