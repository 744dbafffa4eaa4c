/*
 * Two overloads forward either an event key or a numeric value to the matching NetUtils logging
 * call.
 */
package com.landeza.car.tracking.event;

import com.landeza.car.util.NetUtils;

/**
 * 统计事件，上报为日志点
 */
public class EventTracker {

	public static void track(String pointKey) {
		NetUtils.logPoint(pointKey);
	}

	public static void track(double pointValue) {
		NetUtils.logPointValue(pointValue);
	}
}
