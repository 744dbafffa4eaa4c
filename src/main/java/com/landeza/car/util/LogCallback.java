/*
 * Reports whether an operation-log upload succeeded or failed only through Logger.logHttp, which
 * prints nothing unless debug logging is on.
 */
package com.landeza.car.util;

import com.landeza.car.callback.TextSelectCallback;

/**
 * 日志回调
 *
 */
final class LogCallback implements TextSelectCallback {
	@Override
	public void onTextSelected(String result) {
		Logger.logHttp("addLog success");
	}

	@Override
	public void onIndexedTextSelected(int index, String result) {
		Logger.logHttp("addLog failure");
	}
}
