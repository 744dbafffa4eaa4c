/*
 * Turns an image path into a full URL through CommonUtils.getFullUrl.
 */
package com.landeza.car.common.util;

import com.landeza.car.util.CommonUtils;

/**
 * 图片地址：相对路径拼接图片服务器地址
 */
public class UrlUtils {

	public static String getImageUrl(String imgUrl) {
		return CommonUtils.getFullUrl(imgUrl);
	}
}
