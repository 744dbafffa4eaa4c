/*
 * Sends the given point key to NetUtils.logPoint and does nothing else.
 */
package com.landeza.car.common.util;

import com.landeza.car.util.NetUtils;

/**
 * 统计事件，上报为日志点
 */
public class EventTracker {

	public static void onEvent(String pointKey) {
		NetUtils.logPoint(pointKey);
	}
}
