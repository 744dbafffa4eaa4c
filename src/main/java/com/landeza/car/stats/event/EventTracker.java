/*
 * Forwards a numeric event value to NetUtils.logPointValue and does nothing else.
 */
package com.landeza.car.stats.event;

import com.landeza.car.util.NetUtils;

/**
 * 统计事件，上报为日志点
 */
public class EventTracker {

	public static void onEvent(double pointValue) {
		NetUtils.logPointValue(pointValue);
	}
}
