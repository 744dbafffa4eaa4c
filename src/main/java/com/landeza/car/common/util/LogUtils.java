/*
 * Forwards the message unchanged to util.Logger.logHttp.
 */
package com.landeza.car.common.util;

import com.landeza.car.util.Logger;

public class LogUtils {

	public static void logHTTP(String message) {
		Logger.logHttp(message);
	}
}
