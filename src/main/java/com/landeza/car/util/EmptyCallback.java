/*
 * Ignores both the success and the failure result; NetUtils.postLog sends its log requests with
 * it, so no reply is acted on.
 */
package com.landeza.car.util;

import com.landeza.car.callback.TextSelectCallback;

/**
 * 空操作回调
 *
 */
final class EmptyCallback implements TextSelectCallback {
	@Override
	public void onTextSelected(String result) {
		//do nothing
	}

	@Override
	public void onIndexedTextSelected(int index, String result) {
		//do nothing
	}
}
