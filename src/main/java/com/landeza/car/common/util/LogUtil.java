/*
 * Writes the message through util.Logger.logHttp without any extra formatting.
 */
package com.landeza.car.common.util;

/**
 * 调试日志
 */
public class LogUtil {

	public static void log(String message) {
		com.landeza.car.util.Logger.logHttp(message);
	}
}
