/*
 * Passes the time string to DateUtils.relativeTime and returns its text.
 */
package com.landeza.car.common.util;

import com.landeza.car.util.DateUtils;

/**
 * 时间显示为“刚刚”“x分钟前”等相对时间
 */
public class TimeUtils {

	public static String formatTime(String time) {
		return DateUtils.relativeTime(time);
	}
}
