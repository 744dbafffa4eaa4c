/*
 * Sends the given point key to NetUtils.logPoint and does nothing else.
 */
package com.landeza.car.common.utils;

import com.landeza.car.util.NetUtils;

/**
 * 统计日志点
 */
public class StatUtils {

	public static void logPoint(String pointKey) {
		NetUtils.logPoint(pointKey);
	}
}
