/*
 * Forwards the point key to NetUtils.logPoint, as StatUtil and StatisticsUtil also do.
 */
package com.landeza.car.common.util;

import com.landeza.car.util.NetUtils;

/**
 * 统计日志点
 */
public class StatHelper {

	public static void logPoint(String pointKey) {
		NetUtils.logPoint(pointKey);
	}
}
